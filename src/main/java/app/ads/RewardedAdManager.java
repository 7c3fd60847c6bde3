/*
 * Requests and shows AdMob rewarded ads from one shared instance, created lazily with
 * double-checked locking. loadRewardedAd builds a new ad from adUnitId and reports through
 * rewardedAdLoadCallback. showRewardedAd plays the current ad through rewardedAdCallback. Both
 * callback fields and context must be assigned before use, and a load must come before a show.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.analytics.AnalyticsTracker;
import app.media.file.AppDebugCheck;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;
import app.util.LogUtils;

public class RewardedAdManager {
    /**
     * Volatile, so the locked lazy creation in getInstance publishes a fully constructed object.
     */
    public static volatile RewardedAdManager instance;

    public RewardedAd rewardedAd;
    public RewardedAdCallback rewardedAdCallback;
    public RewardedAdLoadCallback rewardedAdLoadCallback;
    public ProgressDialog progressDialog;
    public boolean loaded = false;
    public String adUnitId = "";
    public Context context;

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        return instance;
    }

    public final void loadRewardedAd(Context context) {
        // Each call replaces the previous RewardedAd, so a show made later uses the newest
        // request. adUnitId must already hold the wanted id.
        rewardedAd = new RewardedAd(context, adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, rewardedAdLoadCallback);
    }

    /**
     * Does not check loaded and assumes rewardedAd is non-null. The display event is logged before
     * show is called.
     */
    public void showRewardedAd(Activity activity) {
        if (activity.isFinishing()) return;

        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Throwable t) {
                String tag = t.toString();
                if (DebugConfig.debugEnabled && tag != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
        }

        AnalyticsTracker.getInstance(context).logEvent("选择会员与广告激励广告展示成功", "选择会员与广告激励广告展示成功");
        // The id toast appears only when AppDebugCheck reports the app as debuggable for context.
        if (AppDebugCheck.isDebuggable(context)) {
            ToastUtil.showToast(context, LogUtils.builder("激励广告展示--AdId=").append(adUnitId).toString());
        }

        rewardedAd.show(activity, rewardedAdCallback);
    }

    public void setLoaded(boolean isload) {
        loaded = isload;
        String tag = ("isLoaded-----") + isload;
        if (DebugConfig.debugEnabled && tag != null) {
            LogUtils.log("Thread.currentThread()");
        }
    }

    /**
     * Null or empty firebaseAdKey gives entry. For example, (null, "A") returns "A" and ("B", "A")
     * returns "B".
     */
    public final String valueOrDefault(String firebaseAdKey, String entry) {
        return TextUtils.isEmpty(firebaseAdKey) ? entry
                : firebaseAdKey;
    }
}
