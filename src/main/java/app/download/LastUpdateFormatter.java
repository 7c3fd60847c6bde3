package app.download;

import android.content.Context;

import app.media.file.DebugConfig;

import donwloader.fb.storysaver.fbdownloader.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns a millisecond timestamp into a single number followed by a unit string.
 */
public final class LastUpdateFormatter {
    /**
     * Reads the hour, minute and second fields of j in the device's default time zone, and returns
     * the first nonzero one. For example, 00:05:30 gives "5" plus the minute string, and 14:00:09
     * gives "14" plus the hour string. Exactly 00:00:00, or any exception, gives "".
     */
    public static final String formatLastUpdate(Context context, long j) {
        String str = "";
        try {
            StringBuilder sb = new StringBuilder();
            Date date = new Date(j);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
            String hours = simpleDateFormat.format(date);
            int parseInt = Integer.parseInt(hours);
            if (parseInt > 0) {
                sb.append(parseInt);
                sb.append(context.getResources().getString(R.string.str_last_update_hour));
                return sb.toString();
            }
            String format = new SimpleDateFormat("mm").format(date);
            int parseInt2 = Integer.parseInt(format);
            if (parseInt2 > 0) {
                sb.append(parseInt2);
                sb.append(context.getResources().getString(R.string.str_last_update_minute));
                return sb.toString();
            }
            String format2 = new SimpleDateFormat("ss").format(date);
            int parseInt3 = Integer.parseInt(format2);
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
