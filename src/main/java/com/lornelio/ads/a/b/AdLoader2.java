/*
 * Loads native ads for one EAdBuilder. The server request runs on a pool thread, and each returned
 * NativeAd is tagged with the placement id and the builder's listener. The list is stored in
 * SdkConfig.dataCache, and exactly one callback is posted to the main thread.
 */
package com.lornelio.ads.a.b;

import android.os.Handler;
import android.os.Looper;

import com.lornelio.ads.AdError;
import com.lornelio.ads.EAdBuilder;
import com.lornelio.ads.IAdListener;
import com.lornelio.ads.NativeAd;
import com.lornelio.ads.a.a.Logger;
import com.lornelio.ads.a.a.ThreadPoolManager;
import com.lornelio.ads.a.c.DebugConfig;
import com.lornelio.ads.a.c.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the offers for one placement from the ad server (AdServer) on the app's cached pool and
 * answers the builder's listener on the main thread.
 */
public class AdLoader2 {

  public static void load(final String appId, final EAdBuilder adBuilder) {
    final IAdListener listener = adBuilder.getmAdListener();
    // The handler is created on the calling thread but bound to the main looper, so the callbacks
    // run on the main thread whatever thread load is called from.
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    ThreadPoolManager.getThreadPool(1, appId).execute(new Runnable() {
      @Override
      public void run() {
        final List<NativeAd> ads = new ArrayList<>();
        AdError error = null;
        try {
          ads.addAll(AdServer.requestOffers(adBuilder.getmContext(), appId, adBuilder.getmPlacementId(),
              adBuilder.getmAdType(), adBuilder.getmAdsNum(), SdkConfig.localeTag, DebugConfig.isDebug()));
        } catch (Exception e) {
          e.printStackTrace();
          error = AdError.ERROR_SERVER_ERROR;
        }
        Logger.log("load " + adBuilder.getmPlacementId() + ": " + ads.size() + " offers");
        for (NativeAd ad : ads) {
          // registerView later reads these to report events against the right placement and to
          // call this listener.
          ad.setPlacementId(adBuilder.getmPlacementId());
          ad.setiAdListener(listener);
        }
        SdkConfig.dataCache.put(adBuilder.getmPlacementId(), ads);
        // A server error wins over an empty result: a throw gives ERROR_SERVER_ERROR, and zero
        // offers give ERROR_NO_OFFERS.
        final AdError loadError = error != null ? error : (ads.isEmpty() ? AdError.ERROR_NO_OFFERS : null);
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (loadError != null) {
              listener.onAdError(loadError);
            } else {
              listener.onAdLoadSuccess(ads);
            }
          }
        });
      }
    });
  }
}
