/*
 * Loads a MoPub native ad and logs the same three analytics event names as AdMobNativeLoader. It
 * falls back the same way, by calling SplashAdLoader.instance.loadNext() after creating that
 * instance if it is missing. loadAd picks the id and builds the listener. requestAd sends a
 * four-asset request only when an activity and non-empty renderers were stored earlier and no ad
 * is loaded. A success sets loaded and keeps the ad in nativeAd.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;

import app.analytics.AnalyticsTracker;
import app.ads.queue.SplashAdLoader;
import app.media.file.DebugConfig;
import app.util.LogUtils;

import java.util.EnumSet;
import java.util.List;

public class MoPubVideoPopupAdLoader {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile MoPubVideoPopupAdLoader instance;
    public List<MoPubAdRenderer> renderers;
    public MoPubNative.MoPubNativeNetworkListener listener;
    public boolean loaded = false;
    public MoPubNative moPubNative;
    public NativeAd nativeAd;
    public String placementId = "";
    public Context context;
    public Activity activity;

    public void loadAd(Context context, String placementId) {
        String text = "==========mopubpalcement_id_versionNative=";
        // 按 1998 个字符分段遍历消息
        while (text.length() > 1998) {
            text.substring(0, 1998);
            text = text.substring(1998);
        }


        this.context = context;

        // A null or empty id falls back to the placeholder unit YOUR_MOPUB_VIDEO_POPUP_AD_UNIT_ID.
        this.placementId = TextUtils.isEmpty(placementId) ? "YOUR_MOPUB_VIDEO_POPUP_AD_UNIT_ID" : placementId;
        // A new listener replaces the old one on every call, while a MoPubNative already built
        // keeps the listener it was given.
        listener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                String msg = "mopub下载封面原生广告加载失败:" + MoPubVideoPopupAdLoader.this.placementId + " " + errorCode;
                if (DebugConfig.debugEnabled && msg != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(MoPubVideoPopupAdLoader.this.context).logEvent("视频下载弹窗广告加载失败", "视频下载弹窗广告加载失败");

                // The instance is created directly, so every failure reaches loadNext, and loaded
                // is left unchanged.
                if (SplashAdLoader.instance == null) {
                    SplashAdLoader.instance = new SplashAdLoader();
                }

                SplashAdLoader.instance.loadNext();

            }

            @Override
            public void onNativeLoad(NativeAd ad) {

                AnalyticsTracker.getInstance(MoPubVideoPopupAdLoader.this.context).logEvent("视频弹窗广告加载成功", "视频弹窗广告加载成功");

                String msg = "mopub下载封面原生广告加载成功:" + MoPubVideoPopupAdLoader.this.placementId;
                if (DebugConfig.debugEnabled && msg != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                // The success event is logged first, then the flag is set, then the ad is stored.
                MoPubVideoPopupAdLoader.this.setLoaded(true);
                MoPubVideoPopupAdLoader.this.nativeAd = ad;


            }
        };

        // Uses the activity and renderers stored by the last requestAd call, so nothing is sent
        // until requestAd has been given both.
        requestAd(activity, renderers);
    }

    /**
     * Creates the singleton on first use under a class lock, and checks again inside the lock so
     * only one instance is built.
     */
    public static MoPubVideoPopupAdLoader getInstance() {
        if (MoPubVideoPopupAdLoader.instance == null) {
            synchronized (MoPubVideoPopupAdLoader.class) {
                if (MoPubVideoPopupAdLoader.instance == null) {
                    MoPubVideoPopupAdLoader.instance = new MoPubVideoPopupAdLoader();
                }
            }
        }
        return MoPubVideoPopupAdLoader.instance;
    }

    public void requestAd(Activity activity, List<MoPubAdRenderer> renderers) {
        // activity and renderers are saved before the checks, so a rejected call still supplies
        // them to the next loadAd.
        this.activity = activity;
        this.renderers = renderers;
        if (activity == null || this.loaded || this.listener == null || renderers == null) {
            return;
        }
        // Null renderers already returned above, so only an empty list stops here.
        if (renderers == null || renderers.size() <= 0) {

            return;
        }
        // Each request builds a new MoPubNative, replacing the reference to the previous one.
        this.moPubNative = new MoPubNative(activity, this.placementId, this.listener);

        for (MoPubAdRenderer renderer : renderers) {
            this.moPubNative.registerAdRenderer(renderer);
        }

        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

        RequestParameters requestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        this.moPubNative.makeRequest(requestParameters);
        // listener is non-null here, so loadAd has run and set the context used for this event.
        AnalyticsTracker.getInstance(context).logEvent("视频下载弹窗广告开始加载", "视频下载弹窗广告开始加载");
    }

    /**
     * requestAd reads this flag to refuse new requests while an ad is held.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        String msg = "isLoaded-----" + loaded;
        if (DebugConfig.debugEnabled && msg != null) {
            LogUtils.log("Thread.currentThread()");
        }
    }


}
