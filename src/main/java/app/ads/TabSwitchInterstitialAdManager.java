/*
 * Keeps one shared MoPub interstitial that is shown when the user switches tabs. Callers set
 * activity, context and optionally adId, run loadInterstitial, then showInterstitial, which closes
 * a showing progressDialog, logs analytics and shows the ad. The analytics call uses the stored
 * context field rather than the argument, and interstitial exists only after loadInterstitial.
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
 * tab页面切换插屏广告管理
 */
public class TabSwitchInterstitialAdManager {
    public Context context;
    public MoPubInterstitial interstitial;
    public boolean loaded = false;
    public ProgressDialog progressDialog;
    public Activity activity;
    public String adId = "";
    public static volatile TabSwitchInterstitialAdManager instance;

    /**
     * The second null check inside the synchronized block, with the volatile field, keeps two
     * threads from each creating an instance.
     */
    public static TabSwitchInterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (TabSwitchInterstitialAdManager.class) {
                if (instance == null) {
                    instance = new TabSwitchInterstitialAdManager();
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
        // Returns without showing or logging when the activity is finishing.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // Errors from dismiss are caught so the ad is still shown; they are logged only
                // when debug logging is enabled.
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
        AnalyticsTracker.getInstance(this.context).logEvent("tab切换广告展示成功", "tab切换广告展示成功");
        if (AppDebugCheck.isDebuggable(context)) {
            ToastUtil.showToast(context, "mopub插屏广告展示--AdId=" + adId);
        }
        // Shown whether or not loaded is true.
        interstitial.show();
    }

    /**
     * Loads the interstitial into the stored activity; loaded is true while it waits to be shown. A
     * dismissed ad loads the next one.
     */
    public void loadInterstitial() {
        // Replaces interstitial on every call using the current activity; an empty adId falls back
        // to the built-in unit id, and a null adId is not allowed because isEmpty is called on it.
        interstitial = new MoPubInterstitial(activity, adId.isEmpty() ? "YOUR_MOPUB_TAB_INTERSTITIAL_AD_UNIT_ID" : adId);
        interstitial.setInterstitialAdListener(new InterstitialReload(loaded -> this.loaded = loaded, this::loadInterstitial, 1002));
        interstitial.load();
    }
}
