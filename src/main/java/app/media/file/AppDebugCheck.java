/*
 * Reports whether the app was built debuggable by reading the FLAG_DEBUGGABLE bit from
 * ApplicationInfo once, then caching the answer in a static tri-state int.
 */
package app.media.file;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obsavel.maincomponent.app.VideoDownApplication;

/**
 * 应用调试模式检查工具
 */
public final class AppDebugCheck extends Object {

    /**
     * 应用调试状态缓存
     * -1 未初始化
     * 0  非调试模式
     * 1  调试模式
     */
    public static int debuggableCache = -1;
    
    /**
     * 判断应用是否处于调试模式
     */
    public static boolean isDebuggable(Context context) {
        // Once the cache holds 0 or 1, the answer returns at once without touching any context.
        if (debuggableCache == 1)
            return true;
        if (debuggableCache == 0)
            return false;
        boolean isDebuggableFlag = false;
        Context appContext = context;
        // A null context falls back to the application singleton's context; if that is also null,
        // appContext stays null and the missing-info rule below applies.
        if (appContext == null) {
            Application application = VideoDownApplication.instance;
            if (application != null) {
                appContext = application.getApplicationContext();
            } else {
                appContext = null;
            }
        }

        try {
            ApplicationInfo appInfo = appContext == null ? null : appContext.getApplicationInfo();
            Integer flags = appInfo == null ? null : appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE;
            // 取不到应用信息时按调试模式处理
            isDebuggableFlag = !(flags != null && flags.intValue() == 0);
            // The cache is written only on the normal path; if the lookup throws, the cache stays
            // -1, false is returned, and the next call tries again.
            debuggableCache = isDebuggableFlag ? 1 : 0;
        } catch (Exception e) {
            String error = e.toString();
            if (DebugConfig.debugEnabled && error != null) {
                Thread currentThread = Thread.currentThread();
                currentThread.getName();
            }
        }
        return isDebuggableFlag;
    }
}
