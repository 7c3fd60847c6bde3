/*
 * Logs analytics events for the splash-screen native ad. Clicks and impressions are each logged
 * under a fixed event name, while load results and errors are ignored.
 */
package app.ui.listener;

import com.lornelio.ads.AdError;
import com.lornelio.ads.IAdListener;
import com.lornelio.ads.NativeAd;
import com.obsavel.videodownload.mvvm.ui.activity.SplashActivity;

import app.analytics.AnalyticsTracker;

import java.util.List;

public final class SplashAdListener implements IAdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdClicked() {
        AnalyticsTracker.getInstance(activity).logEvent("ENJOYADS_SPLASH_SCREEN_CLICK", "\u95ea\u5c4f\u5e7f\u544a\u70b9\u51fb");
    }

    /**
     * Errors are ignored here: no event is logged and no navigation is triggered.
     */
    @Override
    public void onAdError(AdError adError) {
    }

    /**
     * Loaded ads are not used by this listener.
     */
    @Override
    public void onAdLoadSuccess(List<NativeAd> list) {
    }

    @Override
    public void onAdShowed() {
        AnalyticsTracker.getInstance(activity).logEvent("ENJOYADS_SPLASH_SCREEN_SHOW", "\u95ea\u5c4f\u5e7f\u544a\u5c55\u793a");
    }
}
