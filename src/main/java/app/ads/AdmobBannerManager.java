/*
 * Loads one AdMob medium-rectangle banner at a time and keeps the result in a shared singleton.
 * load picks the ad unit ID from the adType tier, builds the listener and passes control to
 * loadBanner. loadBanner sends a request only when it has both an Activity and that listener. The
 * listener sets loaded on success; on failure it clears loaded and asks BannerAdLoader for its
 * next source. load reuses the stored activity field, so loadBanner must already have run with an
 * Activity, or must run again after load, before any request goes out.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.queue.BannerAdLoader;
import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;

import app.util.LogUtils;

public class AdmobBannerManager {


    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile AdmobBannerManager instance;

    public static AdmobBannerManager getInstance() {
        if (instance == null) {
            synchronized (AdmobBannerManager.class) {
                if (instance == null) {
                    instance = new AdmobBannerManager();
                }

            }
        }

        return instance;
    }

    public Context context;
    public Activity activity;
    public String adType;

    public AdView adView;

    public AdListener listener;

    public boolean loaded = false;

    /**
     * Starts empty and keeps its last value when load gets an adType outside the three banner
     * tiers, so such a call requests with the previous ID.
     */
    public String adUnitId = "";

    /**
     * A null or empty adType returns before the listener is built, so an earlier listener and unit
     * ID stay in place even though context and adType were overwritten.
     */
    public void load(Context context, String adType, final String adId) {
        this.context = context;
        this.adType = adType;
        if (TextUtils.isEmpty(adType)) {
            return;
        }

        switch (adType) {

            case "ADMOB_BANNER_HIGH":

                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_HOME_BANNER_HIGH_UNIT_ID");
                break;
            case "ADMOB_BANNER_MID":

                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_HOME_BANNER_MID_UNIT_ID");
                break;
            case "ADMOB_BANNER_DEF":

                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_HOME_BANNER_DEF_UNIT_ID");

                break;
        }

        listener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AnalyticsTracker.getInstance(context).logEvent("首页banner广告点击", "首页banner广告点击");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);


                String message = "admob首页横幅广告加载失败:" + adUnitId + " " + loadAdError.getMessage();
                if (DebugConfig.debugEnabled && message != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(context).logEvent("首页banner广告加载失败", "首页banner广告加载失败");

                setLoaded(false);

                BannerAdLoader.getInstance().loadNext();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                String message = "admob首页横幅广告加载成功:" + adUnitId;
                if (DebugConfig.debugEnabled && message != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(context).logEvent("首页banner广告加载成功", "首页banner广告加载成功");
                setLoaded(true);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        };

        // Passes the field, not a parameter. On the very first call it is null, and loadBanner
        // returns without a request.
        loadBanner(activity);
    }

    public void loadBanner(Activity activity) {
        // Stored before the guards, so a call that returns early still leaves the Activity for a
        // later load to use.
        this.activity = activity;

        if (activity == null||listener==null) {

            return;
        }
        // A banner already marked loaded is not replaced. The flag is cleared only by the failure
        // callback or by setLoaded(false).
        if (loaded) {
            return;
        }

        // Each request builds a fresh AdView and drops the reference to any earlier one.
        adView = new AdView(activity);

        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(listener);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AnalyticsTracker.getInstance(context).logEvent("首页banner广告开始加载", "首页banner广告开始加载");
    }


    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        String message = "isLoaded-----" + loaded;
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }

    }

    /**
     * Null and empty both count as missing: a null adId with ADMOB_BANNER_MID gives the MID
     * placeholder, and any non-empty adId is used as given.
     */
    public final String valueOrDefault(String s, String defaultS) {
        return TextUtils.isEmpty(s) ? defaultS : s;
    }
}
