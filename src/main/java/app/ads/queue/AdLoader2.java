/*
 * Walks a list of ad sources in order, asking for one ad per call from the loader that matches the
 * source's label. A lazily created singleton holds the list, the index of the next source and a
 * count of completed passes. Each request is posted to the main looper, and the index advances
 * there.
 */
package app.ads.queue;

import android.content.Context;
import android.os.Handler;

import com.obsavel.maincomponent.app.VideoDownApplication;

import app.ads.AdBannerManager;
import app.ads.AdItem;
import app.ads.AdPlacements;
import app.ads.MoPubStudioAdLoader;
import app.ads.NativeAdLoaderSecondary;
import app.util.LogUtils;
import app.media.file.DebugConfig;

import java.util.ArrayList;
import java.util.List;

public class AdLoader2 {
    public static AdLoader2 instance;
    public List<AdItem> adSources;
    public Context context = VideoDownApplication.instance;
    public int index = 0;
    public int retryRound = 0;

    // Id of the source at the current index, or of the first source once the index is past the end
    public static String getCurrentAdId(AdLoader2 loader) {
        return loader.getAdSources().get(loader.index >= loader.getAdSources().size() ? 0 : loader.index).id;
    }

    public static AdLoader2 getInstance() {
        if (instance == null) {
            instance = new AdLoader2();
        }
        return instance;
    }

    public static boolean isAnyAdReady() {
        return NativeAdLoaderSecondary.getInstance().loaded || MoPubStudioAdLoader.getInstance().loaded || AdBannerManager.getInstance().loaded;
    }

    /**
     * A null, empty or one-item list gets one entry with an empty id appended per native
     * placement. A one-item list keeps its entry, so with three placements it grows to four.
     */
    public List<AdItem> getAdSources() {
        List<AdItem> list = this.adSources;
        if (list == null || list.size() == 0 || this.adSources.size() == 1) {
            if (this.adSources == null) {
                this.adSources = new ArrayList<>();
            }
            for (int i = 0; i < AdPlacements.nativePlacements.length; i++) {
                AdItem adItem = new AdItem();
                adItem.label = AdPlacements.nativePlacements[i];
                adItem.id = "";
                this.adSources.add(adItem);
            }
        }
        return this.adSources;
    }

    public void loadNextAd() {
        final String str;
        List<AdItem> list = this.adSources;
        if (list != null) {
            // Running past the end starts a new pass at 0. For example, with four sources, calls 1
            // to 8 issue requests and call 9 returns once retryRound reaches 2.
            if (this.index >= list.size()) {
                this.retryRound++;
                this.index = 0;
            }
            if (this.retryRound >= 2) {
                return;
            }
        }
        // Before the list exists, the label comes straight from the placement array. A matched
        // label then builds the list through getCurrentAdId.
        if (this.adSources == null) {
            int i = this.index;
            String[] strArr = AdPlacements.nativePlacements;
            if (i >= strArr.length) {
                return;
            }
            str = strArr[i];
        } else {
            str = getAdSources().get(this.index).label;
        }
        String message = LogUtils.concat("==========", str);
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
        // The label is fixed before posting, but the index advances only inside the task. Two
        // calls made before it runs therefore target the same source, and getCurrentAdId reads the
        // index before it advances.
        new Handler(this.context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (str) {
                    case "ADMOB_NATIVE_HIGH":
                    case "ADMOB_NATIVE_MID":
                    case "ADMOB_NATIVE_DEF": {
                        NativeAdLoaderSecondary nativeAdLoaderSecondary = NativeAdLoaderSecondary.getInstance();
                        AdLoader2 adLoader2 = AdLoader2.this;
                        nativeAdLoaderSecondary.load(adLoader2.context, str, getCurrentAdId(adLoader2));
                        break;
                    }
                    case "ADMOB_BANNER_HIGH":
                    case "ADMOB_BANNER_MID":
                    case "ADMOB_BANNER_DEF": {
                        AdBannerManager adBannerManager = AdBannerManager.getInstance();
                        AdLoader2 adLoader2 = AdLoader2.this;
                        adBannerManager.loadBanner(adLoader2.context, str, getCurrentAdId(adLoader2));
                        break;
                    }
                    case "MOPUB_NATIVE": {
                        MoPubStudioAdLoader moPubStudioAdLoader = MoPubStudioAdLoader.getInstance();
                        AdLoader2 adLoader2 = AdLoader2.this;
                        moPubStudioAdLoader.loadAd(adLoader2.context, getCurrentAdId(adLoader2));
                        break;
                    }
                    // Unrecognised labels request nothing but still advance the index.
                    default:
                        break;
                }
                AdLoader2.this.index++;
            }
        });
    }
}
