/*
 * Follows the same request flow as MoPubHomeAdLoader, with its own singleton and placement. loadAd
 * picks the id and builds the listener, and requestAd sends a request only when an activity and a
 * non-empty renderer list were stored earlier and no ad is loaded. It asks for four assets,
 * leaving out the main image. A failure calls AdLoader2.getInstance().loadNextAd(), and a success
 * sets loaded and keeps the ad.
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
import app.ads.queue.AdLoader2;
import app.media.file.DebugConfig;
import app.util.LogUtils;

import java.util.EnumSet;
import java.util.List;

public class MoPubStudioAdLoader {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static MoPubStudioAdLoader instance;
    public List<MoPubAdRenderer> renderers;
    public MoPubNative.MoPubNativeNetworkListener listener;
    public boolean loaded=false;
    public MoPubNative moPubNative;
    public NativeAd nativeAd;
    public String placementId = "";
    public Context context;
    public Activity activity;

    public static MoPubStudioAdLoader getInstance() {
        if (instance == null) {
            synchronized (MoPubStudioAdLoader.class) {
                if (instance == null) {
                    instance = new MoPubStudioAdLoader();
                }
            }
        }
        return instance;
    }

    public void loadAd(Context context, String placementId) {

        String text = "==========mopubpalcement_id_versionNative=";
        // 按 1998 个字符分段遍历消息
        while (text.length() > 1998) {
            text.substring(0, 1998);
            text = text.substring(1998);
        }

        this.context =context;

        // A null or empty id falls back to the placeholder unit YOUR_MOPUB_STUDIO_AD_UNIT_ID.
        this.placementId = TextUtils.isEmpty(placementId)
                        ? "YOUR_MOPUB_STUDIO_AD_UNIT_ID" : placementId;
        // These callbacks log with context, which here means the loadAd parameter, not the field.
        listener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {


                String msg = "mopub工作室原生广告加载失败:"+MoPubStudioAdLoader.this.placementId+" " + errorCode;
                if (DebugConfig.debugEnabled && msg != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(context).logEvent("工作室广告加载失败", "工作室广告加载失败");
                // A failure leaves loaded unchanged before moving on through loadNextAd.
                AdLoader2.getInstance().loadNextAd();
            }

            @Override
            public void onNativeLoad(NativeAd ad) {

                String msg = "mopub工作室原生广告加载成功:"+MoPubStudioAdLoader.this.placementId;
                if (DebugConfig.debugEnabled && msg != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                AnalyticsTracker.getInstance(context).logEvent("工作室广告展示成功", "工作室广告展示成功");
                // Once loaded is true, requestAd returns early until the flag is cleared.
                setLoaded(true);
                MoPubStudioAdLoader.this.nativeAd = ad;
            }
        };



        // Uses the activity and renderers stored by the last requestAd call. If no such call was
        // made, activity is null and nothing is sent.
        requestAd(activity,renderers);
    }


    public void requestAd(Activity activity, List<MoPubAdRenderer> renderers) {
        this.activity = activity;
        this.renderers = renderers;
        if (activity == null || this.loaded||this.listener ==null||renderers ==null) {
            return;
        }
        if (renderers ==null || renderers.size()<=0){
            return;
        }
        // Each request builds a new MoPubNative, replacing the reference to the previous one.
        this.moPubNative = new MoPubNative(activity, this.placementId, listener);

        for (MoPubAdRenderer renderer : renderers) {
            this.moPubNative.registerAdRenderer(renderer);
        }

        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

        RequestParameters requestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        this.moPubNative.makeRequest(requestParameters);
        // Unlike the home loader, this start event is logged with the activity.
        AnalyticsTracker.getInstance(activity).logEvent("工作室广告开始加载", "工作室广告开始加载");
    }

    /**
     * The flag set here is the one requestAd checks before sending.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        String msg = "isLoaded-----" + loaded;
        if (DebugConfig.debugEnabled && msg != null) {
            LogUtils.log("Thread.currentThread()");
        }
    }
}
