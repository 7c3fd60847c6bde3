/*
 * Gates a download for non-VIP users against a reward counter kept in the "video_download_info"
 * preferences. A true result blocks the download and shows a reward dialog; false lets it go
 * ahead.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.RewardedAdManager;
import app.analytics.AnalyticsTracker;
import app.media.file.PrefsUtil;
import app.ui.dialog.DialogManager;

import app.base.data.pref.VipSharePreference;

public final class DownloadLimiter {

    /**
     * A null context or a VIP user returns false without touching the counter; for example,
     * reward_times 2 passes 1 to PrefsUtil.putInt2 and returns false, while 0 shows a dialog and
     * returns true.
     */
    public static final boolean checkDownloadLimit(Context context) {
        boolean z;
        int i = 0;
        if (context != null) {
            Boolean isVip = VipSharePreference.isVip(context);
            if (!isVip.booleanValue()) {
                String key = "reward_times";
                if (context != null) {
                    SharedPreferences sp = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                    i = sp.getInt(key, 0);
                }
                if (i <= 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    AnalyticsTracker.getInstance(context).logEvent("弹出下载次数限制弹框", "");
                    RewardedAdManager manager = RewardedAdManager.getInstance();
                    // The interstitial reward dialog is shown only when RewardedAdManager reports
                    // an ad loaded; otherwise the rewarded ad dialog is shown.
                    if (manager.loaded) {
                        DialogManager.INSTANCE.showGuideRewardInterDialog(context);
                    } else {
                        DialogManager.INSTANCE.showGuideRewardAdDialog(context);
                    }
                    return true;
                }
                PrefsUtil.putInt2(context, key, i - 1);
            }
        }
        return false;
    }
}
