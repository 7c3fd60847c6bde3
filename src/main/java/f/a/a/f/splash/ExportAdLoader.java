/*
 * Requests native ads for the export page through EnjoyAds and keeps the latest non-empty batch in
 * a static list. The listener logs analytics events when loading starts, when an ad loads, shows
 * or is clicked.
 */
package f.a.a.f.splash;

import android.content.Context;

import com.lornelio.ads.AdError;
import com.lornelio.ads.EAdBuilder;
import com.lornelio.ads.EnjoyAds;
import com.lornelio.ads.IAdListener;
import com.lornelio.ads.NativeAd;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public final class ExportAdLoader {
    public static final ExportAdLoader INSTANCE = null;
    /**
     * Shared by every call; it changes only on a successful non-empty load.
     */
    public static final ArrayList<NativeAd> loadedAds = new ArrayList<>();

    public static final void loadExportAds(final Context context) {
        AnalyticsTracker.getInstance(context).logEvent("ENJOYADS_SETTINGS_LOAD", "导出页广告加载");
        EnjoyAds.loadAds(new EAdBuilder(context, "YOUR_ENJOY_AD_PLACEMENT_ID", 0, 10, new IAdListener() {
            @Override // com.lornelio.ads.IAdListener
            public void onAdClicked() {
                AnalyticsTracker.getInstance(context).logEvent("ENJOYADS_SETTINGS_CLICK", "导出页广告点击");
                if (ExportAdLoader.loadedAds.size() > 0) {
                    ArrayList arrayList = new ArrayList();
                    for (NativeAd nativeAd : ExportAdLoader.loadedAds) {
                        arrayList.add(nativeAd.getPackageName());
                    }
                }
            }

            @Override // com.lornelio.ads.IAdListener
            public void onAdShowed() {
                AnalyticsTracker.getInstance(context).logEvent("ENJOYADS_SETTINGS_SHOW", "导出页广告展示");
            }

            @Override // com.lornelio.ads.IAdListener
            public void onAdError(AdError adError) {
            }

            @Override // com.lornelio.ads.IAdListener
            public void onAdLoadSuccess(List<NativeAd> list) {
                // An empty result is ignored, so the earlier batch survives.
                if (list.size() > 0) {
                    AnalyticsTracker.getInstance(context).logEvent("ENJOYADS_SETTINGS_LOAD_SUCCESS", "导出页广告加载成功");
                    // Cleared before adding, so the list holds only the newest batch and never
                    // mixes results.
                    ExportAdLoader.loadedAds.clear();
                    ExportAdLoader.loadedAds.addAll(list);
                }
            }
        }));
    }
}
