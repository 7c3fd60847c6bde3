/*
 * Shows a toast only when the context passes isContextAlive, so calls made with a finishing or
 * destroyed Activity are silently dropped. The overloads differ only in duration and in taking
 * text or a string resource.
 */
package app.media.file;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public final class ToastUtil {
    /**
     * 显示Toast
     *
     * @param context 上下文
     * @param msg 文本
     */
    public static final void showToast(Context context, String msg) {
        if (isContextAlive(context)) {
            Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }


    public static final void showToast(Context context, String msg, int duration) {
        if (isContextAlive(context)) {
            android.widget.Toast.makeText(context, msg, duration).show();
        }
    }

    public static final void showToast(Context context, int msg) {
        if (isContextAlive(context)) {
            // Duration 0 is Toast.LENGTH_SHORT; msg here is a string resource ID.
            android.widget.Toast.makeText(context, msg, 0).show();
        }
    }


    /**
     * Null is not alive. A non-Activity context, such as the application context, always counts as
     * alive, and an Activity is alive until it starts finishing or is destroyed.
     */
    public static final boolean isContextAlive(Context context) {
        boolean alive;
        if (context == null) {
            alive = false;
        } else {
            alive = true;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed())
                    alive = false;
            }
        }
        return alive;
    }
}
