/*
 * Singleton that configures a MoPubView for the home banner and tracks whether one has loaded;
 * HomeBannerAdListener changes that flag through setLoaded.
 */
package app.ads;

import android.content.Context;

import com.mopub.mobileads.MoPubView;

import app.util.LogUtils;
import app.media.file.DebugConfig;
import app.analytics.AnalyticsTracker;

public class HomeBannerAdManager {
    public Context context;
    public boolean loaded = false;
    public String adUnitId = "";
    public static volatile HomeBannerAdManager instance;
    public MoPubView bannerView;
    public MoPubView.BannerAdListener bannerListener;

    public static HomeBannerAdManager getInstance() {
        if (instance == null) {
            synchronized (HomeBannerAdManager.class) {
                if (instance == null) {
                    instance = new HomeBannerAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * bannerView is recorded even when the method returns early. No request is made without a view
     * or a listener, or once a banner has loaded, so bannerListener and adUnitId must be set
     * before calling.
     */
    public void loadBanner(MoPubView bv) {
        this.bannerView = bv;
        if (bv == null || loaded || bannerListener == null) {
            return;
        }

        bv.setAdUnitId(adUnitId);
        bv.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        bv.setBannerAdListener(bannerListener);
        bv.loadAd();
        AnalyticsTracker.getInstance(context).logEvent("首页banner广告开始加载", "首页banner广告开始加载");
    }

    public void setLoaded(boolean loaded) {

        // False after a failure, which lets loadBanner request again.
        this.loaded = loaded;
        String msg = "isLoaded-----" + loaded;
        if (DebugConfig.debugEnabled && msg != null) {
            LogUtils.log("Thread.currentThread()");
        }
    }
}
