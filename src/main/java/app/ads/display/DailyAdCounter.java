/*
 * Keeps a per-day count of interstitial shows in the "video_download_info" preferences. It reads a
 * stored millisecond timestamp, checks whether it falls on today's calendar day, keeps or resets
 * "Interstitial_Count_By_Day" to match, and then writes the count back plus one. Each preference
 * access has its own try block, so a failed step falls back to a default and the method still
 * finishes.
 */
package app.ads.display;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.LogUtils;
import app.media.file.DebugConfig;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DailyAdCounter {
    /**
     * A null context returns without touching storage. The method reads
     * "download_success_last_time" but never writes it, so the day check is always against the
     * value that key already holds.
     */
    public static final void recordDailyInterstitial(Context context) {
        if (context == null) {
            return;
        }
        // The current time is the default, so a missing key makes lastTime equal to now and the
        // count is treated as same-day.
        String currentTime = String.valueOf(System.currentTimeMillis());
        Intrinsics.checkNotNullParameter(currentTime, "defValue");
        String lastTime = currentTime;
        try {
            SharedPreferences shared = context.getSharedPreferences("video_download_info", 0);
            String storedTime = shared != null ? shared.getString("download_success_last_time", currentTime) : null;
            if (storedTime != null) {
                lastTime = storedTime;
            }
        } catch (Exception e) {
            if (DebugConfig.debugEnabled && e.toString() != null) {
                LogUtils.log("Thread.currentThread()");
            }
        }
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");
        Intrinsics.checkNotNullParameter(lastTime, "lastTime");
        boolean isSame = false;
        try {
            Calendar cNow = Calendar.getInstance();
            Calendar cDownload = Calendar.getInstance();
            // Both times are formatted and parsed with a seconds pattern, which drops the
            // milliseconds but keeps the date. A non-numeric stored value makes parseLong throw,
            // which leaves isSame false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            long longLastTime = Long.parseLong(lastTime);
            String formatLastTime = format1.format(Long.valueOf(longLastTime));
            Date nowDate = sdf.parse(sdf.format(Long.valueOf(Long.parseLong(currentTime))));
            Date downloadDate = format1.parse(formatLastTime);
            Intrinsics.checkNotNullExpressionValue(cNow, "nowCal");
            cNow.setTime(nowDate);
            Intrinsics.checkNotNullExpressionValue(cDownload, "dataCal");
            cDownload.setTime(downloadDate);
            // Fields 0, 1 and 6 are Calendar.ERA, YEAR and DAY_OF_YEAR. All three must match, so
            // 23:59 and the next day's 00:01 count as different days.
            if (cNow.get(0) == cDownload.get(0) && cNow.get(1) == cDownload.get(1) && cNow.get(6) == cDownload.get(6)) {
                isSame = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int sameDayCount = 0;
        if (isSame) {
            try {
                SharedPreferences shared2 = context.getSharedPreferences("video_download_info", 0);
                Intrinsics.checkNotNull(shared2);
                int storedCount = shared2.getInt("Interstitial_Count_By_Day", 0);
                sameDayCount = storedCount;
            } catch (Exception e) {
                if (DebugConfig.debugEnabled && e.toString() != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
        } else {
            // On a new day the count is reset to 0 here and then overwritten with 1 below.
            try {
                SharedPreferences shared3 = context.getSharedPreferences("video_download_info", 0);
                Intrinsics.checkNotNull(shared3);
                SharedPreferences.Editor editor = shared3.edit();
                Intrinsics.checkNotNull(editor);
                editor.putInt("Interstitial_Count_By_Day", 0);
                editor.apply();
                sameDayCount = 0;
            } catch (Exception e) {
                if (DebugConfig.debugEnabled && e.toString() != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                sameDayCount = 0;
            }
        }
        // For example, a stored 2 on the same day gives 3. A failed read leaves 0, so 1 is stored.
        int newCount = sameDayCount + 1;
        try {
            SharedPreferences shared4 = context.getSharedPreferences("video_download_info", 0);
            Intrinsics.checkNotNull(shared4);
            SharedPreferences.Editor editor2 = shared4.edit();
            Intrinsics.checkNotNull(editor2);
            editor2.putInt("Interstitial_Count_By_Day", newCount);
            editor2.apply();
        } catch (Exception e) {
            if (!DebugConfig.debugEnabled || e.toString() == null) {
                return;
            }
            LogUtils.log("Thread.currentThread()");
        }
    }
}
