/*
 * Steps through a backup placement list, one load per loadNext call, and starts either the MoPub
 * video popup loader or the AdMob native loader on the main thread. getPlacements fills the list
 * from a fixed label array with empty ids. index and retryCount work as in the other queue
 * loaders: index advances after each dispatch, and loading stops after two full passes.
 */
package app.ads.queue;

import android.content.Context;
import android.os.Handler;

import com.obsavel.maincomponent.app.VideoDownApplication;

import app.util.LogUtils;
import app.ads.AdItem;
import app.ads.AdMobNativeLoader;
import app.ads.AdPlacements;
import app.ads.MoPubVideoPopupAdLoader;
import app.media.file.DebugConfig;

import java.util.ArrayList;
import java.util.List;

public class SplashAdLoader {

    public List<AdItem> placements;
    public int index = 0;
    public int retryCount = 0;
    /**
     * This class has no accessor; the static field is only declared here.
     */
    public static SplashAdLoader instance;
    public Context context;

    public SplashAdLoader() {
        context = VideoDownApplication.instance;
    }

    //get id of current ad placement
    public static String currentPlacementId(SplashAdLoader loader) {
        return loader.getPlacements().get(loader.index >= loader.getPlacements().size() ? 0 : loader.index).id;
    }

    //load next ad network
    public void loadNext() {
        // Reaching the end of the list resets index to 0 and counts a pass, and retryCount 2
        // blocks all further loads.
        if (placements != null) {
            if (index >= placements.size()) {
                retryCount++;
                index = 0;
            }
            if (retryCount >= 2) {
                return;
            }
        }
        String label = null;
        // With no list yet, an index beyond the default array ends loading instead of wrapping.
        if (placements == null) {
            if (index >= AdPlacements.backupPlacements.length) {
                return;
            }
            label = AdPlacements.backupPlacements[index];
        } else {
            label = getPlacements().get(index).label;
        }
        String message = LogUtils.concat("==========", label);
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
        String placementName = label;
        // Posted to the main looper; the label was fixed before posting, while the id is read when
        // the task runs.
        new Handler(context.getMainLooper()).post(() -> {
            switch (placementName) {
                case "MOBPUB":
                    MoPubVideoPopupAdLoader.getInstance().loadAd(context, currentPlacementId(this));
                    break;
                case "ADMOB_DEF":
                case "ADMOB_MID":
                case "ADMOB_HIGH":
                    // The label goes to loadAd2 together with the id, so all three AdMob tiers
                    // share one loader.
                    AdMobNativeLoader.getInstance().loadAd2(context, placementName, currentPlacementId(this));
                    break;
            }
            index++;
        });
    }

    //get ad placements
    public List<AdItem> getPlacements() {
        // A null, empty or one-entry list gets every default label appended with an empty id.
        if (placements == null || placements.size() == 0 || placements.size() == 1) {
            if (placements == null) {
                placements = new ArrayList<>();
            }
            for (int i = 0; i < AdPlacements.backupPlacements.length; ++i) {
                AdItem adItem = new AdItem();
                adItem.label = AdPlacements.backupPlacements[i];
                adItem.id = "";
                placements.add(adItem);
            }
        }
        return placements;
    }
}
