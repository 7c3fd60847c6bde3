/*
 * Receives Vungle playback callbacks. Only ad clicks do anything: each click is logged as an
 * analytics event through the stored context.
 */
package app.ads;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import app.analytics.AnalyticsTracker;
import com.vungle.warren.PlayAdCallback;

public class VungleAdListener implements PlayAdCallback {
    public final Context context;
    /**
     * The config holder argument is accepted but not stored; only the context is kept.
     */
    public VungleAdListener(AdConfigHolder configHolder, Context context) {
        this.context = context;
    }

    @Override
    public void onAdStart(String s) {
    }

    @Override
    public void onAdEnd(String s) {
    }

    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {

    }

    @Override
    public void onAdClick(String s) {
        AnalyticsTracker.getInstance(context).logEvent("首页banner广告点击",
                "首页banner广告点击");
    }

    @Override
    public void onAdRewarded(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void onError(String s, VungleException e) {
    }
}
