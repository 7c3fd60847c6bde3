/*
 * Receives MoPub banner callbacks for the home banner and passes the outcome to the
 * HomeBannerAdManager it was built with. A load marks the manager loaded, a failure clears that
 * flag and asks BannerAdLoader for the next banner, and a click is only recorded in analytics.
 * Expand and collapse events are ignored.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import app.util.LogUtils;
import app.media.file.DebugConfig;
import app.ads.queue.BannerAdLoader;
import app.analytics.AnalyticsTracker;

public class HomeBannerAdListener implements MoPubView.BannerAdListener {
    public final Context context;
    public final HomeBannerAdManager adManager;

    public HomeBannerAdListener(HomeBannerAdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onBannerLoaded(@NonNull MoPubView moPubView) {
        String msg = "mopub首页横幅广告加载成功:" + adManager.adUnitId;
        if (DebugConfig.debugEnabled && msg != null) {
            LogUtils.log("Thread.currentThread()");
        }
        AnalyticsTracker.getInstance(context).logEvent("首页banner广告加载成功", "首页banner广告加载成功");
        // Once set, later HomeBannerAdManager.loadBanner calls return early, so the loaded banner
        // is not requested again.
        adManager.setLoaded(true);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        String msg = "mopub首页横幅广告加载失败:" + adManager.adUnitId + " " + errorCode;
        if (DebugConfig.debugEnabled && msg != null) {
            LogUtils.log("Thread.currentThread()");
        }
        AnalyticsTracker.getInstance(context).logEvent("首页banner广告加载失败", "首页banner广告加载失败");
        // Cleared before loadNext so that a later loadBanner call is not skipped.
        adManager.setLoaded(false);
        BannerAdLoader.getInstance().loadNext();
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        AnalyticsTracker.getInstance(context).logEvent("首页banner广告点击", "首页banner广告点击");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }
}
