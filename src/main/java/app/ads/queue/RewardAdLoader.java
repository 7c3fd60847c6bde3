/*
 * Cycles through rewarded-video placements for the download flow, one network per loadNext call,
 * and configures and starts the matching rewarded manager on the main thread. Placements default
 * to a fixed label array with empty ids, built lazily by getPlacements. index picks the next
 * placement and advances after each dispatch, and retryCount ends loading after two full passes.
 * Each manager gets its ad unit from currentPlacementId, or a fixed fallback when that is empty.
 */
package app.ads.queue;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.obsavel.maincomponent.app.VideoDownApplication;

import app.util.LogUtils;
import app.ads.AdItem;
import app.ads.AdPlacements;
import app.ads.RewardedAdCallbackListener;
import app.ads.RewardedAdLoadListener;
import app.ads.RewardedAdManager;
import app.ads.RewardedVideoListener;
import app.ads.RewardedVideoManager;
import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;

import java.util.ArrayList;
import java.util.List;

//download reward ad loader class
public class RewardAdLoader {


    //ad placements
    public List<AdItem> placements;
    //index
    public int index = 0;
    //retry count
    public int retryCount = 0;
    //instance
    public static volatile RewardAdLoader instance;
    public Context context;

    public RewardAdLoader() {
        context = VideoDownApplication.instance;
    }

    //get the single instance
    public static RewardAdLoader getInstance() {
        if (null == instance) {
            // Double-checked locking on the class plus the volatile field means concurrent first
            // calls still build a single loader.
            synchronized (RewardAdLoader.class) {
                if (null == instance) {
                    instance = new RewardAdLoader();
                }

            }

        }
        return instance;
    }

    //get ad placements
    public final List<AdItem> getPlacements() {
        // Null, empty or one-entry lists get every default label appended with an empty id, so an
        // existing single entry ends up followed by the defaults.
        if (placements == null || placements.size() == 0 || placements.size() == 1) {
            if (placements == null) {
                placements = new ArrayList<>();
            }
            for (int i = 0; i < AdPlacements.mainPlacements.length; ++i) {
                AdItem adItem = new AdItem();
                adItem.label = AdPlacements.mainPlacements[i];
                adItem.id = "";
                placements.add(adItem);
            }
        }
        return placements;
    }

    //get id of current ad placement
    public final String currentPlacementId() {
        // An index past the end reads entry 0; for example, index 4 with 4 entries returns entry
        // 0's id.
        return getPlacements().get(index >= getPlacements().size() ? 0 : index).id;
    }

    //load next ad network
    public void loadNext() {
        // Running past the end wraps to 0 and counts a pass. At retryCount 2, every call returns
        // immediately.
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
        // Without a list, the label is read from the default array, and an out-of-range index
        // stops with no wrap.
        if (placements == null) {
            if (index >= AdPlacements.mainPlacements.length) {
                return;
            }
            label = AdPlacements.mainPlacements[index];
        } else {
            label = getPlacements().get(index).label;
        }
        String message = LogUtils.concat("==========", label);
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
        String placementName = label;

        // index is incremented only inside the posted task, after the load has been started.
        new Handler(context.getMainLooper()).post(() -> {
            switch (placementName) {
                case "MOBPUB": {
                    RewardedVideoManager manager = RewardedVideoManager.getInstance();
                    Context appContext = context;
                    String placementId = currentPlacementId();
                    String logMessage = LogUtils.builder("==========palcement_id_versionMopubRewardAdForDownload=")
                            .append(MoPub.isSdkInitialized()).toString();
                    while (logMessage.length() > 1998) {
                        logMessage.substring(0, 1998);
                        logMessage = logMessage.substring(1998);
                    }
                    manager.context = appContext;
                    // An empty placement id falls back to a fixed ad unit. Context, id and
                    // listener are all set before loadVideo runs against the manager's activity.
                    manager.adId = TextUtils.isEmpty(placementId) ? "YOUR_MOPUB_REWARDED_AD_UNIT_ID" : placementId;
                    manager.listener = new RewardedVideoListener(manager, appContext);
                    manager.loadVideo(manager.activity);
                    break;
                }
                case "ADMOB_DEF":
                case "ADMOB_MID":
                case "ADMOB_HIGH": {
                    RewardedAdManager manager = RewardedAdManager.getInstance();
                    Context appContext = context;
                    String placementId = currentPlacementId();
                    String logMessage = "==========palcement_id_version=";
                    while (logMessage.length() > 1998) {
                        logMessage.substring(0, 1998);
                        logMessage = logMessage.substring(1998);
                    }
                    manager.context = appContext;
                    // Each AdMob tier passes its own fallback to valueOrDefault along with the
                    // configured placement id.
                    switch (placementName) {
                        case "ADMOB_HIGH":
                            manager.adUnitId = manager.valueOrDefault(placementId, "YOUR_ADMOB_REWARDED_HIGH_AD_UNIT_ID");
                            break;
                        case "ADMOB_MID":
                            manager.adUnitId = manager.valueOrDefault(placementId, "YOUR_ADMOB_REWARDED_MID_AD_UNIT_ID");
                            break;
                        case "ADMOB_DEF":
                            manager.adUnitId = manager.valueOrDefault(placementId, "YOUR_ADMOB_REWARDED_DEF_AD_UNIT_ID");
                            break;
                    }
                    // Both callbacks are attached before loadRewardedAd so the manager has them
                    // when loading starts.
                    manager.rewardedAdLoadCallback = new RewardedAdLoadListener(manager);
                    manager.rewardedAdCallback = new RewardedAdCallbackListener(manager, appContext);
                    AnalyticsTracker.getInstance(manager.context)
                            .logEvent("选择会员与广告激励广告开始加载", "选择会员与广告激励广告开始加载");
                    manager.loadRewardedAd(appContext);
                    break;
                }
            }
            // Labels matching no case start nothing, yet index still moves past them.
            index++;
        });
    }
}
