/*
 * Listens for the EnjoyAds splash-screen request and caches the first returned ad's screen image
 * details in shared preferences. On success it compares the ad's screen URL with the stored
 * SplashImageInfo JSON. If nothing is stored, or the stored image differs, it starts an image
 * download through the shared MainViewModel and saves new JSON holding the URL, a fixed size and
 * the ad. Errors are only logged in debug builds.
 */
package f.a.a.f.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lornelio.ads.AdError;
import com.lornelio.ads.IAdListener;
import com.lornelio.ads.NativeAd;
import com.obsavel.videodownload.ads.enjoy.bean.SplashImageInfo;
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel;

import app.util.LogUtils;
import app.analytics.AnalyticsTracker;
import app.ads.loader.ImageDownloadCoroutine;
import app.network.ViewModelExtensions;
import app.media.file.DebugConfig;
import com.google.gson.Gson;

import java.util.List;

public class SplashAdListener implements IAdListener {
    public final Context context;
    public final AdStateHolder stateHolder;

    public SplashAdListener(AdStateHolder adStateHolder, Context context) {
        this.stateHolder = adStateHolder;
        this.context = context;
    }

    @Override // com.lornelio.ads.IAdListener
    public void onAdLoadSuccess(List<NativeAd> list) {
        String message = LogUtils.builder("========onAdLoadSuccess  闪屏广告加载成功========")
                .append(list.size()).toString();
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log(message);
        }
        // Only the first ad is used. An empty list skips caching but still reaches the analytics
        // event at the end.
        if (list.size() > 0) {
            Context context = this.context;
            NativeAd nativeAd = list.get(0);
            // An ad without a screen URL caches nothing.
            if (TextUtils.isEmpty(nativeAd.getScreenUrl())) {
                if (DebugConfig.debugEnabled) {
                    LogUtils.log("Thread.currentThread()");
                }
            } else {
                String urlMessage = LogUtils.builder("========screen url is ========：")
                        .append(nativeAd.getScreenUrl()).toString();
                if (DebugConfig.debugEnabled && urlMessage != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                // Stays empty when there is no context, no stored key or a read exception, and
                // each of these forces the ad to be cached again.
                String string = "";
                try {
                    SharedPreferences sharedPreferences;
                    if (context != null) {
                        // Mode 0 is Context.MODE_PRIVATE.
                        sharedPreferences = context.getSharedPreferences("video_download_info", 0);
                    } else {
                        sharedPreferences = null;
                    }
                    if (sharedPreferences != null) {
                        String saved = sharedPreferences.getString("splash_screen_image_ad", "");
                        if (saved != null) {
                            string = saved;
                        }
                    }
                } catch (Exception e) {
                    String error = e.toString();
                    if (DebugConfig.debugEnabled && error != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
                SplashImageInfo splashImageInfo;
                // Cache the ad only when no image info is stored yet or the stored one points to another image
                if (TextUtils.isEmpty(string) || (splashImageInfo = new Gson().fromJson(string, SplashImageInfo.class)) == null
                        || TextUtils.isEmpty(splashImageInfo.getImageUrl())
                        || !splashImageInfo.getImageUrl().equals(nativeAd.getScreenUrl())) {
                    // Both listeners are set to null before the ad is embedded in the stored info
                    // below.
                    nativeAd.setiAdListener(null);
                    nativeAd.setiNativeAdListener(null);
                    // Without a MainViewModel the image is not downloaded, but the new info is
                    // still saved.
                    MainViewModel mainViewModel = AdStateHolder.mainViewModel;
                    if (mainViewModel != null) {
                        String screenUrl = nativeAd.getScreenUrl();
                        ViewModelExtensions.safeLaunch(mainViewModel,
                                new ImageDownloadCoroutine(context, screenUrl));
                    }
                    SplashImageInfo splashImageInfo2 = new SplashImageInfo();
                    splashImageInfo2.setImageUrl(nativeAd.getScreenUrl());
                    // The size is always recorded as 1080 by 1726; it is not read from the ad.
                    splashImageInfo2.setWidthHeight(1080, 1726);
                    splashImageInfo2.setNativeAd(nativeAd);
                    String json = new Gson().toJson(splashImageInfo2);
                    if (context != null) {
                        try {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("video_download_info", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("splash_screen_image_ad", json);
                            // apply writes in the background. Any exception here is caught and
                            // only logged in debug builds, leaving the old entry in place.
                            editor.apply();
                        } catch (Exception e) {
                            String error = e.toString();
                            if (DebugConfig.debugEnabled && error != null) {
                                LogUtils.log("Thread.currentThread()");
                            }
                        }
                    }
                }
            }
        }
        // Logged on every success callback, including an empty list or an unchanged image.
        AnalyticsTracker.getInstance(this.context).logEvent("ENJOYADS_SPLASH_SCREEN_LOAD_SUCCESS", "闪屏广告加载成功");
    }

    @Override // com.lornelio.ads.IAdListener
    public void onAdShowed() {
    }

    @Override // com.lornelio.ads.IAdListener
    public void onAdError(AdError adError) {
        // The failure is only logged when debug is enabled; no retry or cleanup follows.
        String message = LogUtils.builder("========自家广告闪屏广告加载失败========")
                .append(adError.getMsg()).toString();
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log(message);
        }
    }

    @Override // com.lornelio.ads.IAdListener
    public void onAdClicked() {
    }
}
