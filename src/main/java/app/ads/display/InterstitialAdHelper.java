/*
 * Decides whether to show a full-screen ad after a video play or after a download, and keeps a
 * separate pair of daily counters for each event. Each entry point skips a finishing activity and
 * VIP users, and resets its counters when the stored yyyyMMdd date differs from today. It then
 * increments an event counter and goes on only at a set cadence while fewer than two shows are
 * recorded for the day. Next it hands off to whichever of two ad managers is ready, shows a
 * loading dialog and triggers the ad one second later, then bumps the show counter. A true result
 * means a show was started and counted.
 */
package app.ads.display;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ads.DownloadInterstitialManager;
import app.ads.PlayInterstitialManager;
import app.ads.DownloadInterstitialAdManager;
import app.ads.PlayInterstitialAdManager;
import app.analytics.AnalyticsTracker;
import app.util.LogUtils;
import app.base.data.pref.VipSharePreference;
import app.media.file.DebugConfig;
import app.media.file.PrefsUtil;
import app.player.source.DownloadSource;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class InterstitialAdHelper {
    /**
     * showPlayInterstitial sets these fields on every call, before any check, so they hold the
     * latest play request even when no ad is shown. The activity is held through a WeakReference,
     * so it can still be garbage-collected.
     */
    public static ArrayList<VideoFileData> videoList;
    public static WeakReference<Activity> activityRef;
    public static VideoFileData currentVideo;
    public static DownloadSource listener;

    /**
     * Returns false for a null or finishing activity, for a VIP user, for a play that is off the
     * cadence, or when neither play ad manager is loading or loaded.
     */
    public static final boolean showPlayInterstitial(Activity activity, VideoFileData videoFileData, ArrayList<VideoFileData> videoList, DownloadSource listener) {
        final Context context = activity;
        currentVideo = videoFileData;
        activityRef = activity != null ? new WeakReference<>(activity) : null;
        InterstitialAdHelper.videoList = videoList;
        InterstitialAdHelper.listener = listener;
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        Boolean isVip = VipSharePreference.isVip(activity);
        Intrinsics.checkNotNullExpressionValue(isVip, "VipSharePreference.isVip(activity)");
        if (isVip) {
            return false;
        }
        String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        boolean isSameDate;
        // A missing or different stored date writes today's date and triggers the counter reset
        // below. The same date keeps both counters.
        if (!Intrinsics.areEqual((Object) currentDate, (Object) PrefsUtil.getString2(activity, "play_date"))) {
            Intrinsics.checkNotNullExpressionValue(currentDate, "nowDate");
            PrefsUtil.putString2(activity, "play_date", currentDate);
            isSameDate = false;
        } else {
            isSameDate = true;
        }
        if (!isSameDate) {
            PrefsUtil.putInt2(activity, "play_times", 0);
            PrefsUtil.putInt2(activity, "show_play_times", 0);
        }
        Intrinsics.checkNotNullParameter("show_play_times", "key");
        boolean shouldShow = false;
        // Once two shows are recorded, play_times stops advancing for the rest of the day.
        if (activity.getSharedPreferences("video_download_info", 0).getInt("show_play_times", 0) < 2) {
            Intrinsics.checkNotNullParameter("play_times", "key");
            // The playTimes > 1 guard is needed because in Java (1 - 3) % 2 is 0, which would show
            // an ad on the first play. A value of 2 gives -1 and is skipped, and 3 gives 0 and
            // shows.
            int playTimes = activity.getSharedPreferences("video_download_info", 0).getInt("play_times", 0) + 1;
            PrefsUtil.putInt2(activity, "play_times", playTimes);
            // At most two shows a day, on the 3rd, 5th, 7th ... play
            shouldShow = playTimes > 1 && (playTimes - 3) % 2 == 0;
        }
        if (!shouldShow) {
            return false;
        }
        String tag = "开始播放插屏广告触发";
        AnalyticsTracker.getInstance(activity).logEvent(tag, tag);
        PlayInterstitialManager admobInterstitialAdForPlayComplete = PlayInterstitialManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(admobInterstitialAdForPlayComplete, "PlayInterstitialManager.getInstance()");
        // The manager with loading set is tried first. Its ad is shown by message 0 on its handler
        // one second later, while the dialog covers the wait. The show is counted and true is
        // returned even when interstitialAd is null and nothing is scheduled.
        if (admobInterstitialAdForPlayComplete.loading) {
            PlayInterstitialManager instance = PlayInterstitialManager.getInstance();
            if (instance.interstitialAd != null) {
                if (!activity.isFinishing()) {
                    instance.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.str_loading));
                }
                instance.handler.sendEmptyMessageDelayed(0, 1000L);
            }
            Intrinsics.checkNotNullParameter("show_play_times", "key");
            PrefsUtil.putInt2(activity, "show_play_times",
                    activity.getSharedPreferences("video_download_info", 0).getInt("show_play_times", 0) + 1);
            return true;
        }
        PlayInterstitialAdManager mopubInterstitalAdForPlayComplete = PlayInterstitialAdManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(mopubInterstitalAdForPlayComplete, "PlayInterstitialAdManager.getInstance()");
        // The fallback manager takes its loading text from the ad's own activity. It posts
        // showInterstitial with a one-second delay on a Handler bound to the calling thread's
        // looper. Exceptions are only logged, and the show is still counted.
        if (mopubInterstitalAdForPlayComplete.loaded) {
            final PlayInterstitialAdManager instance = PlayInterstitialAdManager.getInstance();
            try {
                if (instance.interstitial != null && instance.interstitial.isReady()) {
                    if (!activity.isFinishing()) {
                        instance.progressDialog = ProgressDialog.show(activity, "", instance.interstitial.getActivity().getString(R.string.str_loading));
                    }
                    new Handler().postDelayed(() -> instance.showInterstitial(context), 1000L);
                }
            } catch (Exception e) {
                if (DebugConfig.debugEnabled && e.toString() != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
            Intrinsics.checkNotNullParameter("show_play_times", "key");
            PrefsUtil.putInt2(activity, "show_play_times",
                    activity.getSharedPreferences("video_download_info", 0).getInt("show_play_times", 0) + 1);
            return true;
        }
        return false;
    }

    /**
     * Same flow as the play path, but it keys on download_date, download_times and
     * show_download_times and stores no static state.
     */
    public static final boolean showDownloadInterstitial(Activity activity) {
        final Context context = activity;
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        Boolean isVip = VipSharePreference.isVip(activity);
        Intrinsics.checkNotNullExpressionValue(isVip, "VipSharePreference.isVip(activity)");
        if (isVip) {
            return false;
        }
        String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        boolean isSameDate;
        if (!Intrinsics.areEqual((Object) currentDate, (Object) PrefsUtil.getString2(activity, "download_date"))) {
            Intrinsics.checkNotNullExpressionValue(currentDate, "nowDate");
            PrefsUtil.putString2(activity, "download_date", currentDate);
            isSameDate = false;
        } else {
            isSameDate = true;
        }
        if (!isSameDate) {
            PrefsUtil.putInt2(activity, "download_times", 0);
            PrefsUtil.putInt2(activity, "show_download_times", 0);
        }
        Intrinsics.checkNotNullParameter("show_download_times", "key");
        boolean shouldShow = false;
        if (activity.getSharedPreferences("video_download_info", 0).getInt("show_download_times", 0) < 2) {
            Intrinsics.checkNotNullParameter("download_times", "key");
            // No extra guard is needed here: a downTime of 1 gives (1 - 2) % 3 == -1, so the first
            // download never shows, while 2, 5 and 8 give 0.
            int downTime = activity.getSharedPreferences("video_download_info", 0).getInt("download_times", 0) + 1;
            PrefsUtil.putInt2(activity, "download_times", downTime);
            // At most two shows a day, on the 2nd, 5th, 8th ... download
            shouldShow = (downTime - 2) % 3 == 0;
        }
        if (!shouldShow) {
            return false;
        }
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(activity);
        String tag = "开始下载插屏广告触发";
        analyticsTracker.logEvent(tag, tag);
        DownloadInterstitialManager admobInterstitialAdForDownComplete = DownloadInterstitialManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(admobInterstitialAdForDownComplete, "DownloadInterstitialManager.getInstance()");
        // This branch shows the dialog and schedules message 0 whenever loading is set, without
        // checking for an ad first.
        if (admobInterstitialAdForDownComplete.loading) {
            DownloadInterstitialManager instance = DownloadInterstitialManager.getInstance();
            if (!activity.isFinishing()) {
                instance.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.str_loading));
            }
            instance.handler.sendEmptyMessageDelayed(0, 1000L);
            Intrinsics.checkNotNullParameter("show_download_times", "key");
            PrefsUtil.putInt2(activity, "show_download_times",
                    activity.getSharedPreferences("video_download_info", 0).getInt("show_download_times", 0) + 1);
            return true;
        }
        DownloadInterstitialAdManager mopubInterstitalAdForDownComplete = DownloadInterstitialAdManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(mopubInterstitalAdForDownComplete, "DownloadInterstitialAdManager.getInstance()");
        if (mopubInterstitalAdForDownComplete.loaded) {
            final DownloadInterstitialAdManager instance = DownloadInterstitialAdManager.getInstance();
            try {
                if (instance.interstitial != null && instance.interstitial.isReady()) {
                    if (!activity.isFinishing()) {
                        instance.progressDialog = ProgressDialog.show(activity, "", instance.interstitial.getActivity().getString(R.string.str_loading));
                    }
                    new Handler().postDelayed(() -> instance.showInterstitial(context), 1000L);
                }
            } catch (Exception e) {
                if (DebugConfig.debugEnabled && e.toString() != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
            Intrinsics.checkNotNullParameter("show_download_times", "key");
            PrefsUtil.putInt2(activity, "show_download_times",
                    activity.getSharedPreferences("video_download_info", 0).getInt("show_download_times", 0) + 1);
            return true;
        }
        return false;
    }
}
