/*
 * Loads a single AdMob banner, reusing one shared instance from getInstance. loadBanner turns a
 * slot key into an ad unit id, preferring a non-empty remote id over a built-in one. It then
 * builds a fresh listener and requests either a smart banner or, when adSizeType is non-zero, an
 * anchored adaptive banner. The listener updates the shared loaded flag: success sets it, so later
 * loads are skipped until it is cleared. Failure clears it and asks AdLoader2 to move on to its
 * next ad.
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

import app.ads.queue.AdLoader2;
import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.util.LogUtils;

/**
 * 工作室横幅广告
 */

public class AdBannerManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public static volatile AdBannerManager instance;

    public String adKey;

    public AdListener adListener;
    public AdView adView;

    /**
     * Acts as a guard: while true, both load paths return before creating an AdView. Only the
     * listener callbacks change it, through setLoaded.
     */
    public boolean loaded = false;
    public String adUnitId = "";
    public Activity activity;
    public Context context;

    /**
     * Zero selects AdSize.SMART_BANNER. Any other value is passed as the width to the
     * adaptive-size call, e.g. 320 requests an anchored adaptive banner 320 wide.
     */
    public int adSizeType = 0;//自适应横幅宽度，0 表示使用智能横幅

    public static AdBannerManager getInstance() {
        if (instance == null) {
            synchronized (AdBannerManager.class) {
                if (instance == null) {
                    instance = new AdBannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requires the activity field to be non-null, because the AdView is built from activity rather
     * than from ctx. ctx is only stored.
     */
    public void loadBanner(final Context ctx, String key, String firebaseAdKey) {
        this.context = ctx;
        adKey = key;

        // A null or empty key returns before the unit id, listener or view change, so the previous
        // banner state is left as it was.
        if (TextUtils.isEmpty(adKey)) return;

        // A key that matches none of the three cases leaves adUnitId at its earlier value, which
        // is "" before any match.
        switch (adKey) {
            case "ADMOB_BANNER_HIGH":
                adUnitId = valueOrDefault(firebaseAdKey, "YOUR_ADMOB_BANNER_HIGH_UNIT_ID");
                break;
            case "ADMOB_BANNER_MID":
                adUnitId = valueOrDefault(firebaseAdKey, "YOUR_ADMOB_BANNER_MID_UNIT_ID");
                break;
            case "ADMOB_BANNER_DEF":
                adUnitId = valueOrDefault(firebaseAdKey, "YOUR_ADMOB_BANNER_DEF_UNIT_ID");
                break;
        }


        // A new listener is built on each call. The adListener null checks further down therefore
        // always pass once this line has run.
        adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                String tag = LogUtils.builder("admob工作室横幅广告加载失败:")
                        .append(adUnitId).append(" ").append(loadAdError.getMessage()).toString();
                if (DebugConfig.debugEnabled && tag != null) {
                    LogUtils.log(tag);
                }
                AnalyticsTracker.getInstance(activity).logEvent("工作室矩形广告加载失败", "工作室矩形广告加载失败");
                setLoaded(false);
                // Clearing loaded first lets a later loadBanner call build a new view. The retry
                // itself is left to the AdLoader2 queue.
                AdLoader2.getInstance().loadNextAd();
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
                String tag = LogUtils.builder("admob工作室横幅广告加载成功:").append(adUnitId).toString();
                if (DebugConfig.debugEnabled && tag != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(activity).logEvent("工作室矩形广告加载成功", "工作室矩形广告加载成功");
                setLoaded(true);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AnalyticsTracker.getInstance(activity).logEvent("工作室矩形广告点击", "工作室矩形广告点击");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        };

        // The smart-banner branch also logs a load-start event. The adaptive branch does not log
        // one.
        if (adSizeType == 0) {
            if (activity == null || adListener == null || loaded) return;
            adView = new AdView(activity);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(adListener);

            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            AnalyticsTracker.getInstance(activity).logEvent("工作室矩形广告开始加载", "工作室矩形广告开始加载");
        } else {

            loadAdaptiveBanner(activity, adSizeType);
        }
    }

    /**
     * Also stores the activity and size type it is given, so a later loadBanner call uses them. If
     * adListener has not yet been built by loadBanner, it returns without loading.
     */
    public void loadAdaptiveBanner(Activity context, int adSize) {
        activity = context;
        adSizeType = adSize;
        if (activity == null || adListener == null || loaded) return;
        adView = new AdView(activity);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, adSize));
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(adListener);

        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }


    public void setLoaded(boolean isload) {
        loaded = isload;
        String tag = ("isLoaded-----") + isload;
        if (DebugConfig.debugEnabled && tag != null) {
            LogUtils.log("Thread.currentThread()");
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, (null, "X") and ("", "X") return
     * "X", while ("id1", "X") returns "id1".
     */
    public final String valueOrDefault(String firebaseAdKey, String entry) {
        return TextUtils.isEmpty(firebaseAdKey) ? entry
                : firebaseAdKey;
    }
}
