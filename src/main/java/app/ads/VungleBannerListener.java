/*
 * Takes Vungle load results for a home-banner slot and records them on the shared AdConfigHolder
 * through its ready flag. On success it logs both a Vungle-specific and the generic banner success
 * event. On failure it logs the generic failure, clears ready and asks BannerAdLoader for the next
 * source, just as the AdMob banner path does.
 */
package app.ads;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import app.ads.queue.BannerAdLoader;
import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;

import app.util.LogUtils;

public class VungleBannerListener implements com.vungle.warren.LoadAdCallback {
    public final AdConfigHolder owner;
    public final Context context;

    public VungleBannerListener(AdConfigHolder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onAdLoad(String id) {
        AnalyticsTracker.getInstance(this.context).logEvent("首页banner广告位Vungle广告加载成功", "首页banner广告位Vungle广告加载成功");
        AnalyticsTracker.getInstance(this.context).logEvent("首页banner广告加载成功", "首页banner广告加载成功");
        String message = "Vungle首页横幅广告加载成功:" + this.owner.adKey;
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
        this.owner.ready = true;
    }

    @Override
    public void onError(String id, VungleException exception) {
        String message = "Vungle首页横幅广告加载失败:" + this.owner.adKey + " " + exception.getLocalizedMessage();
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
        AnalyticsTracker.getInstance(this.context).logEvent("首页banner广告加载失败", "首页banner广告加载失败");
        // Cleared before the queue advances, so the next source starts with this slot marked not
        // ready.
        this.owner.ready = false;
        BannerAdLoader.getInstance().loadNext();
    }
}
