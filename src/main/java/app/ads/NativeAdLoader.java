/*
 * Requests one AdMob unified native ad for the home screen and keeps the last delivered ad in a
 * lazily created singleton. load maps the adType tier to a unit ID, registers a delivery callback
 * and a listener, starts the request and logs a start event. A delivery stores the ad and sets
 * loaded. A failure clears loaded and moves BannerAdLoader on so the next source can try. Every
 * call sends a new request, whether or not an ad is already loaded.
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

import app.ads.queue.BannerAdLoader;

import app.util.LogUtils;

public class NativeAdLoader {
    public Context context;
    public String adType;
    public UnifiedNativeAd nativeAd;
    public boolean loaded = false;
    /**
     * Starts empty and is kept from the previous call when adType matches none of the three native
     * tiers.
     */
    public String adUnitId = "";

    public static NativeAdLoader instance;

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            instance = new NativeAdLoader();
        }
        return instance;
    }

    public final String valueOrDefault(String s, String defaultS) {
        return TextUtils.isEmpty(s) ? defaultS : s;
    }

    /**
     * context and adType are stored before the null or empty adType check, so they change even
     * when no request is made.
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
                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_HOME_NATIVE_HIGH_UNIT_ID");
                break;
            case "ADMOB_NATIVE_MID":
                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_HOME_NATIVE_MID_UNIT_ID");
                break;
            case "ADMOB_NATIVE_DEF":

                adUnitId = valueOrDefault(adId, "YOUR_ADMOB_HOME_NATIVE_DEF_UNIT_ID");

                break;
        }
        AdLoader.Builder builder =
                new AdLoader.Builder(context, adUnitId);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // A null delivery clears loaded but leaves nativeAd as it was, and does
                        // not move BannerAdLoader on.
                        if (unifiedNativeAd == null) {
                            loaded = false;
                            return;
                        }
                        // The toast shows only when the boolean stored under video_download_info
                        // in that preferences file is true. A missing key reads as false.
                        if (Boolean.valueOf(context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getBoolean("video_download_info", false))) {
                            ToastUtil.showToast(context, adType + "首页原生广告：成功");
                        }
                        String str = "=========首页原生广告加载成功========" + adType;
                        if (DebugConfig.debugEnabled && str != null) {
                            LogUtils.log("Thread.currentThread()");
                        }
                        loaded = true;
                        nativeAd = unifiedNativeAd;
                        // Uses the loader's current context field, which a later load call may
                        // have replaced. The toast above uses the context this request started
                        // with.
                        AnalyticsTracker.getInstance(NativeAdLoader.this.context).logEvent("首页原生广告加载成功", "首页原生广告加载成功");
                    }
                });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (Boolean.valueOf(context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getBoolean("video_download_info", false))) {
                    ToastUtil.showToast(context, adType + "首页原生广告：失败");
                }
                String str = "=========onAdFailedToLoad=======首页原生广告加载失败=" + i;
                if (DebugConfig.debugEnabled && str != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(NativeAdLoader.this.context).logEvent("首页原生广告加载失败", "首页原生广告加载失败");
                // Only loaded reflects this failure; nativeAd still holds any ad from an earlier
                // success.
                loaded = false;

                BannerAdLoader.getInstance().loadNext();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                String str = "=========onAdOpened====首页原生广告点击====" + adType;
                if (DebugConfig.debugEnabled && str != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(NativeAdLoader.this.context).logEvent("首页原生广告点击", "首页原生广告点击");
            }
        }).build().loadAd(new AdRequest.Builder().build());
        // Logged as soon as the request goes to the SDK, before any callback reports a result.
        AnalyticsTracker.getInstance(context).logEvent("首页原生广告开始加载", "首页原生广告开始加载");
    }
}
