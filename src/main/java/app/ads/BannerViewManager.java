package app.ads;

import android.content.Context;

import com.mopub.mobileads.MoPubView;

/**
 * Lazily created singleton holding the second MoPub banner view (set by InitLoadMopubCoroutine,
 * released by MainActivity.onDestroy).
 */
public class BannerViewManager {
    public Context context;
    public static volatile BannerViewManager instance;
    public MoPubView bannerView;

    public static BannerViewManager getInstance() {
        if (instance == null) {
            synchronized (BannerViewManager.class) {
                if (instance == null) {
                    instance = new BannerViewManager();
                }
            }
        }
        return instance;
    }
}
