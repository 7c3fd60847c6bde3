package app.ads;

import com.google.android.gms.ads.AdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import org.greenrobot.eventbus.EventBus;

import java.util.function.Consumer;

import f.a.a.f.holder.IntHolder;

/**
 * What an interstitial manager does as its AdMob or MoPub ad loads, fails and closes: it keeps the manager's loaded
 * flag, loads the next ad once one is closed, and posts the manager's event (0 posts none).
 */
final class InterstitialReload extends AdListener implements MoPubInterstitial.InterstitialAdListener {
    private final Consumer<Boolean> loaded;
    private final Runnable reload;
    private final int event;

    InterstitialReload(Consumer<Boolean> loaded, Runnable reload, int event) {
        this.loaded = loaded;
        this.reload = reload;
        this.event = event;
    }

    @Override
    public void onAdLoaded() {
        loaded.accept(true);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        loaded.accept(false);
    }

    @Override
    public void onAdClosed() {
        loaded.accept(false);
        reload.run();
        if (event != 0) EventBus.getDefault().post(new IntHolder(event));
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial ad) {
        onAdLoaded();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
        onAdFailedToLoad(0);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial ad) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial ad) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial ad) {
        onAdClosed();
    }
}
