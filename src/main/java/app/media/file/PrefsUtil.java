/*
 * Thin wrappers over the video_download_info SharedPreferences file, opened in mode 0. A null
 * context makes the getter return null and the putters do nothing. A key that was never stored
 * reads as an empty string, and writes use apply, so they are saved asynchronously.
 */
package app.media.file;

import android.content.Context;

/**
 * SharedPreferences工具类
 */
public final class PrefsUtil {

    public static final String getString2(Context context, String key) {
        return context == null ? null : context.getSharedPreferences("video_download_info", 0).getString(key, "");
    }

    public static final void putString2(Context context, String key, String value) {
        if (context == null)
            return;
        context.getSharedPreferences("video_download_info", 0).edit().putString(key, value).apply();
    }


    public static final void putInt2(Context context, String key, int value) {
        if (context == null)
            return;
        context.getSharedPreferences("video_download_info", 0).edit().putInt(key, value).apply();
    }
}
