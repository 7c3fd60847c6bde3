/*
 * Decides on each call whether to start an interstitial ad and, if so, starts it; it also exposes
 * a LiveData list of DownloadEntity items. It keeps per-day state in shared preferences: the date
 * of the last call, the number of calls today and the number of ads counted today, resetting both
 * counts when the date changes. Non-VIP users reach the ad path on every fifth call starting from
 * the second, until two ads have been counted that day. It returns true only when one of the two
 * ad managers took the request and the show was counted.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import android.app.ProgressDialog;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obsavel.maincomponent.base.MostBaseActivity;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ads.TabInterstitialManager;
import app.ads.TabSwitchInterstitialAdManager;
import app.ads.display.DailyAdCounter;
import app.analytics.AnalyticsTracker;
import app.download2.DownloadEntity;
import app.media.file.DebugConfig;
import app.media.file.PrefsUtil;
import app.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import app.base.data.pref.VipSharePreference;

public final class MainViewModel extends ViewModel {
    public MutableLiveData<ArrayList<DownloadEntity>> tabItemsLiveData = new MutableLiveData<>();

    {
        String simpleName = MainViewModel.class.getSimpleName();
    }

    public final boolean showTabSwitchAd(final MostBaseActivity activity) {
        boolean flag;
        int timesCheck;
        if (activity.isFinishing()) {
            return false;
        }
        // VIP users never get the ad, and no counter is touched for them.
        flag = VipSharePreference.isVip(activity);
        if (flag) {
            return false;
        }
        // The day key is the date in the default time zone as yyyyMMdd, so the counters roll over
        // at local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String strDate = sdf.format(new Date());
        flag = strDate.equals(PrefsUtil.getString2(activity, "change_tab_date"));
        if (!flag) {
            PrefsUtil.putString2(activity, "change_tab_date", strDate);
            timesCheck = 0;
        } else {
            timesCheck = 1;
        }
        // A new day resets both counters
        if (timesCheck == 0) {
            PrefsUtil.putInt2(activity, "change_tab_times", 0);
            PrefsUtil.putInt2(activity, "show_change_tab_times", 0);
        }
        int showTimes = activity.getSharedPreferences("video_download_info", 0).getInt("show_change_tab_times", 0);
        // From here timesCheck is reused as the should-show flag, starting at false.
        timesCheck = 0;
        // Once two ads are counted, the switch counter stops increasing for the rest of the day.
        if (showTimes < 2) {
            int changeTimes = activity.getSharedPreferences("video_download_info", 0).getInt("change_tab_times", 0);
            int nowTimes = changeTimes + 1;
            PrefsUtil.putInt2(activity, "change_tab_times", nowTimes);
            // For nowTimes 1 the offset is -1 and Java's remainder is -1, so the first call of the
            // day never triggers.
            int offset = nowTimes - 2;
            // Triggers on the 2nd, 7th, 12th ... tab switch of the day
            if (offset % 5 == 0) {
                timesCheck = 1;
            }
        }
        if (timesCheck == 0) {
            return false;
        }
        AnalyticsTracker.getInstance(activity).logEvent("tab切换广告触发", "tab切换广告触发");
        TabInterstitialManager instA = TabInterstitialManager.getInstance();
        // While the first manager reports loading, this path shows a loading dialog and sends
        // message 0 to that manager's handler a second later. It counts the show at once and
        // returns true.
        if (instA.loading) {
            TabInterstitialManager instB = TabInterstitialManager.getInstance();
            if (!activity.isFinishing()) {
                instB.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.str_loading));
            }
            instB.handler.sendEmptyMessageDelayed(0, 1000L);
            PrefsUtil.putInt2(activity, "show_change_tab_times", activity.getSharedPreferences("video_download_info", 0).getInt("show_change_tab_times", 0) + 1);
            DailyAdCounter.recordDailyInterstitial(activity);
            return true;
        } else {
            TabSwitchInterstitialAdManager tabInst = TabSwitchInterstitialAdManager.getInstance();
            // The switch counter was already incremented above, so a trigger missed here waits for
            // the next slot five calls later.
            if (!tabInst.loaded) {
                return false;
            }
            TabSwitchInterstitialAdManager tabInstManager = TabSwitchInterstitialAdManager.getInstance();
            try {
                if (tabInstManager.interstitial != null && tabInstManager.interstitial.isReady()) {
                    if (!activity.isFinishing()) {
                        tabInstManager.progressDialog = ProgressDialog.show(activity, "", tabInstManager.interstitial.getActivity().getString(R.string.str_loading));
                    }
                    // Show the ad after the loading dialog has been up for a second
                    new Handler().postDelayed(() -> tabInstManager.showInterstitial(activity), 1000L);
                } else {
                    return false;
                }
            } catch (Exception exception) {
                String message = exception.toString();
                if (DebugConfig.debugEnabled && message != null) {
                    LogUtils.log(message);
                }
                return false;
            }
            // Counted, and true returned, only when the interstitial was ready and its show was
            // scheduled.
            PrefsUtil.putInt2(activity, "show_change_tab_times", activity.getSharedPreferences("video_download_info", 0).getInt("show_change_tab_times", 0) + 1);
            DailyAdCounter.recordDailyInterstitial(activity);
            return true;
        }
    }
}
