package app.download;

import android.content.Context;

import app.media.file.DebugConfig;

import donwloader.fb.storysaver.fbdownloader.R;

/**
 * Turns a millisecond timestamp into a single number followed by a unit string.
 */
public final class LastUpdateFormatter {
    /**
     * Splits the time elapsed since j into hours, minutes and seconds, and returns the first nonzero
     * one. For example, 5 min 30 s ago gives "5" plus the minute string, and 14 h 0 min 9 s ago
     * gives "14" plus the hour string. Under one second, or any exception, gives "".
     */
    public static final String formatLastUpdate(Context context, long j) {
        String str = "";
        try {
            StringBuilder sb = new StringBuilder();
            long elapsed = System.currentTimeMillis() - j;
            int parseInt = (int) (elapsed / 3600000L);
            if (parseInt > 0) {
                sb.append(parseInt);
                sb.append(context.getResources().getString(R.string.str_last_update_hour));
                return sb.toString();
            }
            int parseInt2 = (int) (elapsed / 60000L % 60);
            if (parseInt2 > 0) {
                sb.append(parseInt2);
                sb.append(context.getResources().getString(R.string.str_last_update_minute));
                return sb.toString();
            }
            int parseInt3 = (int) (elapsed / 1000L % 60);
            if (parseInt3 > 0) {
                sb.append(parseInt3);
                sb.append(context.getResources().getString(R.string.str_last_update_second));
                return sb.toString();
            }
        } catch (Exception e2) {
            String message = e2.toString();
            if (DebugConfig.debugEnabled && message != null) {
                Thread.currentThread().getName();
            }
        }
        return str;
    }
}
