/*
 * Handles rewarded-ad load results for RewardedAdManager. A failure passes control to the
 * RewardAdLoader queue to try its next ad and logs it. A success marks the manager loaded.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.queue.RewardAdLoader;
import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.util.LogUtils;

public class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final RewardedAdManager manager;
    public RewardedAdLoadListener( RewardedAdManager RewardedAdManager) {
        this.manager = RewardedAdManager;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError adError) {
        // The next queued ad is requested before logging. The manager's loaded flag is not changed
        // here.
        RewardAdLoader.getInstance().loadNext();
        String tag = "激励广告加载失败:" + manager.adUnitId+adError.getMessage();
        if (DebugConfig.debugEnabled && tag != null) LogUtils.log("Thread.currentThread()");
        AnalyticsTracker.getInstance(manager.context).logEvent("选择会员与广告激励广告加载失败", "选择会员与广告激励广告加载失败");
    }

    @Override
    public void onRewardedAdLoaded() {
        // This is the only place in these files where the rewarded manager's loaded flag becomes
        // true.
        manager.setLoaded(true);
        String tag = "激励广告加载成功:" + manager.adUnitId;
        if (DebugConfig.debugEnabled && tag != null) LogUtils.log("Thread.currentThread()");
        AnalyticsTracker.getInstance(manager.context).logEvent("选择会员与广告激励广告加载成功", "选择会员与广告激励广告加载成功");
    }
}
