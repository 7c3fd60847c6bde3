/*
 * Loads and shows the interstitial used on tab switches, from one lazily created instance. loadAd
 * keeps the context and requests an ad whose listener tracks loading and reloads after each close.
 * A message posted to handler shows the ad on the main thread if it is ready. Before that, the
 * handler dismisses the progress dialog, and it bails out when the context is null or finishing.
 * Whenever an ad object exists, it also sets RequestConfig.debugMode.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.analytics.AnalyticsTracker;
import app.init.RequestConfig;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;
import app.util.LogUtils;

public class TabInterstitialManager {

    public static TabInterstitialManager instance;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public boolean loading = false;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // context is set only by loadAd, so messages posted before the first load do nothing.
            if (context == null) return;

            if (context instanceof Activity && ((Activity) context).isFinishing()) return;

            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Throwable t) {
                    String tag = t.toString();
                    if (DebugConfig.debugEnabled && tag != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
            }

            // Unlike the other two interstitial managers, the null check is separate from the
            // loaded check. This lets the code below run even when the ad is still loading.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    AnalyticsTracker.getInstance(context).logEvent("tab切换广告展示成功", "tab切换广告展示成功");

                    if (context.getSharedPreferences("video_download_info", 0)
                            .getBoolean("video_download_info", false)) {
                        ToastUtil.showToast(context, LogUtils.builder("admob==首页 ").append(adKey).toString());
                    }
                }
                // Runs once an ad object exists, whether or not it was shown.
                RequestConfig.debugMode = true;

            }
        }
    };
    public Context context;
    public String adKey = "";

    public static TabInterstitialManager getInstance() {
        if (instance == null) {
            instance = new TabInterstitialManager();
        }

        return instance;
    }

    /**
     * Loads the interstitial; loading is true while a loaded ad waits to be shown. A closed ad
     * loads the next one.
     */
    public void loadAd(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adKey.isEmpty() ? "YOUR_ADMOB_TAB_INTERSTITIAL_AD_UNIT_ID" : adKey);
        // The reload after a close uses the context captured here. The setter passed in lets the
        // listener write this instance's loading field.
        interstitialAd.setAdListener(new InterstitialReload(loading -> this.loading = loading, () -> loadAd(context), 1002));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
