/*
 * Loads one unified native ad through the Google Mobile Ads AdLoader for a named slot. The most
 * recent result is kept in nativeAd, and loaded tells whether the last attempt succeeded. loadAd2
 * picks the ad unit id, registers a load listener and an AdListener, then sends the request, and
 * the results come back later through those callbacks. On failure it calls
 * SplashAdLoader.instance.loadNext(), creating that instance first if needed. Each stage logs an
 * analytics event, and a boolean preference turns on toasts that report the result.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.analytics.AnalyticsTracker;
import app.ads.queue.SplashAdLoader;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;
import app.util.LogUtils;

public class AdMobNativeLoader {
    public static AdMobNativeLoader instance;
    public UnifiedNativeAd nativeAd;
    public Context context;
    public boolean loaded = false;
    public String slot;
    public String adUnitId = "";


    public AdMobNativeLoader() {
    }

    /**
     * Creates the shared instance on the first call, without locking.
     */
    public static AdMobNativeLoader getInstance() {
        if (instance == null) {
            instance = new AdMobNativeLoader();
        }
        return instance;
    }

    /**
     * 如果输入的值为空，则用默认值
     */
    public final String firstNonEmpty(String in, String def) {
        return TextUtils.isEmpty(in) ? def : in;
    }

    /**
     * context and slot are stored before the empty-slot check, so even a call that returns early
     * replaces them.
     */
    public void loadAd2(Context context, String slot, String unit) {
        if (DebugConfig.debugEnabled) LogUtils.log("Thread.currentThread()");
        this.context = context;
        this.slot = slot;
        if (TextUtils.isEmpty(slot)) {
            return;
        }
        // A slot outside these three cases leaves adUnitId as it was, which is empty at first.
        // Example: ADMOB_MID with unit "" uses YOUR_ADMOB_MID_AD_UNIT_ID, and with unit "abc" it
        // uses "abc".
        switch (slot) {
            case "ADMOB_HIGH":
                adUnitId = firstNonEmpty(unit, "YOUR_ADMOB_HIGH_AD_UNIT_ID");
                break;
            case "ADMOB_MID":
                adUnitId = firstNonEmpty(unit, "YOUR_ADMOB_MID_AD_UNIT_ID");
                break;
            case "ADMOB_DEF":
                adUnitId = firstNonEmpty(unit, "YOUR_ADMOB_DEF_AD_UNIT_ID");
                break;
        }

        AdLoader.Builder builder = new AdLoader.Builder(this.context, adUnitId);

        // Inside these callbacks, context and slot are this call's parameters, while
        // AdMobNativeLoader.this.context is the field that a later loadAd2 call may replace.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // A null ad counts as a failed load but does not start the fallback.
                if (ad == null) {
                    loaded = false;
                    return;
                }

                if (Boolean.valueOf(context.getSharedPreferences("video_download_info", 0)
                        .getBoolean("video_download_info", false))) {
                    ToastUtil.showToast(context, slot + "下载封面原生广告：成功");
                }

                AnalyticsTracker.getInstance(AdMobNativeLoader.this.context).logEvent("视频弹窗广告加载成功", "视频弹窗广告加载成功");

                String msg = "=========下载封面原生广告========" + slot;
                if (DebugConfig.debugEnabled && msg != null) {
                    LogUtils.log("Thread.currentThread()");
                }

                // loaded and nativeAd are set only after the toast and logging succeed.
                // An ad replaced before it was shown is released here; a shown one when its dialog closes.
                if (loaded && nativeAd != null && nativeAd != ad) {
                    nativeAd.destroy();
                }
                loaded = true;
                nativeAd = ad;
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                if (Boolean.valueOf(context.getSharedPreferences("video_download_info", 0)
                        .getBoolean("video_download_info", false))) {
                    ToastUtil.showToast(context, slot + "下载封面原生广告：失败");
                }

                String msg = "=========onAdFailedToLoad=======下载封面原生广告加载失败=" + errorCode;
                if (DebugConfig.debugEnabled && msg != null) {
                    LogUtils.log("Thread.currentThread()");
                }

                AnalyticsTracker.getInstance(AdMobNativeLoader.this.context).logEvent("视频下载弹窗广告加载失败", "视频下载弹窗广告加载失败");


                // nativeAd keeps any earlier ad, and only the flag records this failure.
                loaded = false;

                // The instance is created directly rather than through a getter, so every failure
                // here reaches loadNext.
                if (SplashAdLoader.instance == null) {
                    SplashAdLoader.instance = new SplashAdLoader();
                }

                SplashAdLoader.instance.loadNext();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AnalyticsTracker.getInstance(AdMobNativeLoader.this.context).logEvent("视频弹窗广告点击", "视频弹窗广告点击");

            }
        };
        AdLoader adLoader = builder.withAdListener(
                adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged once for each call that gets past the empty-slot check.
        AnalyticsTracker.getInstance(context).logEvent("视频下载弹窗广告开始加载", "视频下载弹窗广告开始加载");
    }

}
