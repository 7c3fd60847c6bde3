// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.x), which no registry here serves:
// init and loads succeed, their callbacks on the main looper; getNativeAd gives an MREC ad once init has run.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Vungle {
    private static Context appContext;

    public static void init(String appId, Context context, InitCallback callback) {
        android.util.Log.i("Vungle", "stand-in SDK initialised");
        appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdLoad(placementId);
            }
        });
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        return appContext == null ? null : new VungleNativeAd(appContext, placementId, callback);
    }
}
