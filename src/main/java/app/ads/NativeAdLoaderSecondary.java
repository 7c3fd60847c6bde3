/*
 * Requests a unified native ad for the studio screen and caches the delivered ad in its own lazily
 * created singleton. load picks a unit ID from the adType tier. It then registers a delivery
 * callback plus a listener for failures and clicks, and starts the request. Success stores the ad
 * and sets loaded. Failure clears loaded and calls AdLoader2.loadNextAd so another source can be
 * tried. Nothing here checks loaded first, so every load call starts a fresh request.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;

import app.ads.queue.AdLoader2;

import app.util.LogUtils;

/**
 * Counterpart of NativeAdLoader for the studio screen. It has its own singleton state and studio
 * placeholder unit IDs, and failures advance AdLoader2 instead of BannerAdLoader.
 */
public class NativeAdLoaderSecondary {
    public Context context;
    public String adType;
    public UnifiedNativeAd nativeAd;
    public boolean loaded = false;
    /**
     * Starts empty. An adType outside the three tiers leaves the previous ID in place, so that
     * call requests with it.
     */
    public String adUnitId = "";

    public static NativeAdLoaderSecondary instance;

    public static NativeAdLoaderSecondary getInstance() {
        if (instance == null) {
            instance = new NativeAdLoaderSecondary();
        }
        return instance;
    }

    public final String valueOrDefault(String s, String defaultS) {
        return TextUtils.isEmpty(s) ? defaultS : s;
    }

    /**
     * Returns early on a null or empty adType only after storing context and adType, so those
     * fields change even when no request is made.
     */
    public void load(final Context context, final String adType, String adId) {
        if (DebugConfig.debugEnabled) {
            LogUtils.log("Thread.currentThread()");
        }
        this.context = context;
        this.adType = adType;
        if (TextUtils.isEmpty(adType)) {
            return;
        }
        switch (adType) {
            case "ADMOB_NATIVE_HIGH":
                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_STUDIO_NATIVE_HIGH_UNIT_ID");
                break;
            case "ADMOB_NATIVE_MID":
                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_STUDIO_NATIVE_MID_UNIT_ID");
                break;
            case "ADMOB_NATIVE_DEF":
                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_STUDIO_NATIVE_DEF_UNIT_ID");
                break;
        }
        // Example: adType ADMOB_NATIVE_MID with a null adId builds the loader for the studio MID
        // placeholder. A non-empty adId is used unchanged.
        AdLoader.Builder builder =
                new AdLoader.Builder(context, adUnitId);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A null ad clears loaded and does not advance AdLoader2.
                        if (unifiedNativeAd == null) {
                            loaded = false;
                            return;
                        }
                        // The result toast shows only when the video_download_info boolean in that
                        // preferences file is true. If the key is absent, it reads as false.
                        if (Boolean.valueOf(context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getBoolean("video_download_info", false))) {
                            ToastUtil.showToast(context, adType + "工作室广告：成功");
                        }
                        String str = "===工作室原生广告加载成功====" + adType;
                        if (DebugConfig.debugEnabled && str != null) {
                            LogUtils.log("Thread.currentThread()");
                        }
                        loaded = true;
                        nativeAd = unifiedNativeAd;
                        // Analytics uses the instance's context field, which a later load may have
                        // replaced. The toast uses the context captured for this request.
                        AnalyticsTracker.getInstance(NativeAdLoaderSecondary.this.context).logEvent("工作室广告加载成功", "工作室广告加载成功");
                    }
                });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (Boolean.valueOf(context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getBoolean("video_download_info", false))) {
                    ToastUtil.showToast(context, adType + "工作室广告：失败");
                }
                String str = "=========onAdFailedToLoad=======工作室原生广告加载失败=" + i;
                if (DebugConfig.debugEnabled && str != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(NativeAdLoaderSecondary.this.context).logEvent("工作室广告加载失败", "工作室广告加载失败");
                // nativeAd is not cleared here, so an ad from an earlier success stays referenced
                // while loaded is false.
                loaded = false;

                AdLoader2.getInstance().loadNextAd();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (DebugConfig.debugEnabled) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(NativeAdLoaderSecondary.this.context).logEvent("工作室广告点击", "工作室广告点击");
            }
        }).build().loadAd(new AdRequest.Builder().build());
        // Recorded as soon as the request starts, whatever its outcome.
        AnalyticsTracker.getInstance(context).logEvent("工作室广告开始加载", "工作室广告开始加载");
    }


}
