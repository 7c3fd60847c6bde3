/*
 * Keeps one shared MoPub interstitial that is shown when the user taps play. The caller sets
 * activity, and adId if wanted, on the shared instance, calls loadInterstitial to create and load
 * the ad, then calls showInterstitial, which closes a showing progressDialog, records the show in
 * analytics and displays the ad. interstitial is assigned only by loadInterstitial, so it must run
 * first.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.mopub.mobileads.MoPubInterstitial;

import app.util.LogUtils;
import app.media.file.AppDebugCheck;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;
import app.analytics.AnalyticsTracker;

/**
 * 点击播放时展示的插屏广告
 */
public class PlayInterstitialAdManager {
    public Context context;
    public MoPubInterstitial interstitial;
    public boolean loaded = false;
    public ProgressDialog progressDialog;
    public Activity activity;
    public String adId = "";
    public static volatile PlayInterstitialAdManager instance;

    /**
     * volatile plus a second null check under the class lock keep concurrent first calls from
     * building two instances.
     */
    public static PlayInterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (PlayInterstitialAdManager.class) {
                if (instance == null) {
                    instance = new PlayInterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 展示插屏广告
     * moPub广告展示
     */
    public void showInterstitial(Context context) {
        if (context == null) {
            return;
        }
        // A finishing activity gets no ad and no analytics event.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // A failed dismiss is swallowed so the ad still shows; details are logged only
                // with debug logging on.
                try {
                    progressDialog.dismiss();
                } catch (Throwable e11) {
                    String msg = e11.toString();
                    if (DebugConfig.debugEnabled && msg != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
            }
        }
        //moPub广告处理
        AnalyticsTracker.getInstance(context).logEvent("点击播放插屏展示成功", "点击播放插屏展示成功");
        if (AppDebugCheck.isDebuggable(context)) {
            ToastUtil.showToast(context, "mopub插屏广告展示--AdId=" + adId);
        }
        // The loaded flag is not checked here.
        interstitial.show();
    }

    /**
     * Loads the interstitial into the stored activity; loaded is true while it waits to be shown. A
     * dismissed ad loads the next one.
     */
    public void loadInterstitial() {
        // Each call swaps in a new interstitial built against the current activity; an empty adId
        // selects the built-in unit id string, and adId must stay non-null for isEmpty.
        interstitial = new MoPubInterstitial(activity, adId.isEmpty() ? "YOUR_MOPUB_PLAY_INTERSTITIAL_AD_UNIT_ID" : adId);
        interstitial.setInterstitialAdListener(new InterstitialReload(loaded -> this.loaded = loaded, this::loadInterstitial, 1001));
        interstitial.load();
    }
}
