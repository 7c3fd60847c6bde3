/*
 * Walks an ordered list of banner and native ad placements, one network per call to loadNext, and
 * hands each load to the manager for that placement's label on the main thread. getPlacements
 * builds the list from a fixed default label array with empty ids. index points at the next
 * placement and advances after each dispatch, and retryCount counts full passes so that loading
 * stops after two. currentPlacementId supplies the id for the label being loaded, and the managers
 * fall back to fixed ids when it is empty.
 */
package app.ads.queue;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;
import com.obsavel.maincomponent.app.VideoDownApplication;

import app.ads.AdConfigHolder;
import app.ads.AdItem;
import app.ads.AdPlacements;
import app.ads.AdmobBannerManager;
import app.ads.HomeBannerAdListener;
import app.ads.HomeBannerAdManager;
import app.ads.MoPubHomeAdLoader;
import app.ads.NativeAdLoader;
import app.ads.VungleAdListener;
import app.ads.VungleBannerListener;
import app.analytics.AnalyticsTracker;
import com.vungle.warren.VungleNativeAd;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader {

    public static BannerAdLoader instance;
    public List<AdItem> placements;
    public int index = 0;
    public int retryCount = 0;
    /**
     * Taken from VideoDownApplication.instance at construction; it supplies the main looper and is
     * passed to every load call.
     */
    public Context context;

    public BannerAdLoader() {
        context = VideoDownApplication.instance;
    }

    public static String currentPlacementId(BannerAdLoader loader) {
        // Clamps an out-of-range index to 0: with 4 placements, index 5 reads entry 0's id.
        // Calling getPlacements here also builds the default list if placements is still null.
        return loader.getPlacements().get(loader.index >= loader.getPlacements().size() ? 0 : loader.index).id;
    }

    //get single instance
    public static BannerAdLoader getInstance() {
        // Created on the first call; later calls return the same object, which shares index and
        // retryCount across callers.
        if (null == instance) {
            instance = new BannerAdLoader();
        }
        return instance;
    }

    //get next ad network
    public void loadNext() {
        // With a list present, running past its end wraps index to 0 and counts a pass. Once
        // retryCount reaches 2, this call and every later one return without loading. With 3
        // placements, index 3 sets retryCount to 1 and index to 0, and the next overrun sets it to
        // 2 and stops.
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
        // Before any list exists, labels come straight from the default array with no wrap or
        // retry, and an index past its end ends loading.
        if (placements == null) {
            if (index >= AdPlacements.bannerAndNativePlacements.length) {
                return;
            }
            label = AdPlacements.bannerAndNativePlacements[index];
        } else {
            label = getPlacements().get(index).label;
        }
        String placement = label;
        // The load runs on the main looper, and index only advances when this task runs, so a
        // second call made before then reads the same label.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (placement) {
                    case "ADMOB_BANNER_DEF":
                    case "ADMOB_BANNER_MID":
                    case "ADMOB_BANNER_HIGH":
                        // All three AdMob banner tiers share one manager, which receives the label
                        // and the current placement id.
                        AdmobBannerManager.getInstance().load(context, placement, currentPlacementId(BannerAdLoader.this));
                        break;
                    case "VUNGLE_BANNER_DEF":
                    case "VUNGLE_BANNER_HIGH": {
                        AdConfigHolder holder = AdConfigHolder.getInstance();
                        Context appContext = context;
                        String placementId = currentPlacementId(BannerAdLoader.this);
                        if (TextUtils.isEmpty(placement)) {
                            break;
                        }
                        switch (placement) {
                            case "VUNGLE_BANNER_HIGH":
                                // An empty id from the list falls back to a fixed key for the HIGH
                                // or DEF tier. The chosen key is stored in the shared holder and
                                // used for both requests below.
                                holder.adKey = TextUtils.isEmpty(placementId)
                                        ? "YOUR_VUNGLE_BANNER_HIGH_PLACEMENT_ID" : placementId;
                                break;
                            case "VUNGLE_BANNER_DEF":
                                holder.adKey = TextUtils.isEmpty(placementId)
                                        ? "YOUR_VUNGLE_BANNER_DEF_PLACEMENT_ID" : placementId;
                                break;
                        }
                        AnalyticsTracker.getInstance(appContext)
                                .logEvent("首页banner广告位Vungle广告开始加载", "首页banner广告位Vungle广告开始加载");
                        AnalyticsTracker.getInstance(appContext)
                                .logEvent("首页banner广告开始加载", "首页banner广告开始加载");
                        // Two requests are made for one key: a plain load with the banner
                        // listener, then a native ad at MREC size, which replaces holder.config
                        // only when it is non-null.
                        Vungle.loadAd(holder.adKey, new VungleBannerListener(holder, appContext));
                        AdConfig config = new AdConfig();
                        config.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
                        VungleNativeAd nativeAd = Vungle.getNativeAd(holder.adKey, config, new VungleAdListener(holder, appContext));
                        if (nativeAd != null) {
                            holder.config = nativeAd;
                        }
                        break;
                    }
                    case "MOPUB_BANNER": {
                        HomeBannerAdManager manager = HomeBannerAdManager.getInstance();
                        Context appContext = context;
                        String placementId = currentPlacementId(BannerAdLoader.this);
                        String logMessage = "==========mopubpalcement_id_versionNative=";
                        while (logMessage.length() > 1998) {
                            logMessage.substring(0, 1998);
                            logMessage = logMessage.substring(1998);
                        }
                        // The manager's context, ad unit and listener are set before loadBanner,
                        // which loads into the manager's own bannerView.
                        manager.context = appContext;
                        manager.adUnitId = TextUtils.isEmpty(placementId) ? "YOUR_MOPUB_NATIVE_AD_UNIT_ID" : placementId;
                        manager.bannerListener = new HomeBannerAdListener(manager, appContext);
                        manager.loadBanner(manager.bannerView);
                        break;
                    }
                    case "ADMOB_NATIVE_DEF":
                    case "ADMOB_NATIVE_MID":
                    case "ADMOB_NATIVE_HIGH":
                        NativeAdLoader.getInstance().load(context, placement, currentPlacementId(BannerAdLoader.this));
                        break;
                    case "MOPUB_NATIVE":
                        MoPubHomeAdLoader.getInstance().loadAd(context, currentPlacementId(BannerAdLoader.this));
                        break;
                    // An unknown label loads nothing, but index still advances, so the next call
                    // moves on to the following placement.
                    default:
                        break;
                }
                index++;
            }
        });
    }

    public List<AdItem> getPlacements() {
        // A null, empty or one-entry list gets every default label appended with an empty id. A
        // single existing entry stays first, followed by the defaults.
        if (placements == null || placements.size() == 0 || placements.size() == 1) {
            if (placements == null) {
                placements = new ArrayList<>();
            }
            for (int i = 0; i < AdPlacements.bannerAndNativePlacements.length; ++i) {
                AdItem adItem = new AdItem();
                adItem.label = AdPlacements.bannerAndNativePlacements[i];
                adItem.id = "";
                placements.add(adItem);
            }
        }
        return placements;
    }
}
