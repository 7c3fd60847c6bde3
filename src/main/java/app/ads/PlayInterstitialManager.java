/*
 * Loads and shows the AdMob interstitial tied to starting playback, kept in one lazily created
 * instance. loadAd records the context and requests an ad whose listener updates loading and
 * reloads after a close. Posting any message to handler shows the ad on the main thread once it is
 * loaded. Before that, the handler dismisses any progress dialog still showing, and it does
 * nothing when the context is null or its activity is finishing.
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
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;
import app.util.LogUtils;

//播放插屏

public class PlayInterstitialManager {

    public static PlayInterstitialManager instance;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public boolean loading = false;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Any message, whatever its what or data, leads to the same attempt, so callers only need
        // to post one.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (context == null) return;

            if (context instanceof Activity && ((Activity) context).isFinishing()) return;

            // Dismiss runs inside try so that a failure to remove the dialog never blocks showing
            // the ad below.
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

            // An unloaded ad is silently skipped. The event is logged only after show has been
            // called.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                AnalyticsTracker.getInstance(context).logEvent("点击播放插屏展示成功", "点击播放插屏展示成功");

                // Reads the boolean under the same name as the preferences file, with false as the
                // default. Only when it is true does a toast show the key.
                if (context.getSharedPreferences("video_download_info", 0)
                        .getBoolean("video_download_info", false)) {
                    ToastUtil.showToast(context, LogUtils.builder("admob==首页 ").append(adKey).toString());
                }
            }
        }
    };
    public Context context;
    public String adKey = "";

    /**
     * Created lazily without locking.
     */
    public static PlayInterstitialManager getInstance() {
        if (instance == null) {
            instance = new PlayInterstitialManager();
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
        interstitialAd.setAdUnitId(adKey.isEmpty() ? "YOUR_ADMOB_PLAY_INTERSTITIAL_AD_UNIT_ID" : adKey);
        // A close reloads through loadAd with the context captured here. Passing the setter lets
        // the listener update this instance's loading field.
        interstitialAd.setAdListener(new InterstitialReload(loading -> this.loading = loading, () -> loadAd(context), 1001));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
