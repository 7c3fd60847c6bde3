package com.lornelio.ads.a.b;

/*
 * STAND-IN for the EnjoyAds (com.lornelio.ads) ad server, which can't be had here.
 * Not the real network code: every request is answered on this machine. An offer request gets
 * plain placeholder offers (a name and a plain image written to the app's cache folder); an event
 * report is written to the log and taken.
 */

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.lornelio.ads.NativeAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AdServer {

  public static final String TAG = "EnjoyAdsStandIn";

  public static List<NativeAd> requestOffers(Context context, String appId, String placementId, int adType,
      int num, String localeTag, boolean debugServer) throws Exception {
    Log.i(TAG, "offers asked: app " + appId + ", placement " + placementId + ", type " + adType + ", " + num);
    List<NativeAd> offers = new ArrayList<>();
    String image = plainImage(context, "enjoy_offer_image.png", 1080, 1726);
    String icon = plainImage(context, "enjoy_offer_icon.png", 96, 96);
    for (int i = 1; i <= Math.max(num, 1); i++) {
      NativeAd ad = new NativeAd();
      ad.setAdId(i);
      ad.setIsAd(1);
      ad.setName("Offer " + i);
      ad.setDescription("Ad");
      ad.setIconUrl(icon);
      ad.setImageUrl(image);
      ad.setScreenUrl(image);
      offers.add(ad);
    }
    return offers;
  }

  public static boolean reportEvents(String appId, String events) {
    Log.i(TAG, "events reported: app " + appId + ": " + events);
    return true;
  }

  /** A one-colour PNG in the app's cache folder, as a file:// URL. */
  public static String plainImage(Context context, String name, int width, int height) throws Exception {
    File file = new File(context.getCacheDir(), name);
    if (!file.exists()) {
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.LTGRAY);
      FileOutputStream out = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.close();
    }
    return Uri.fromFile(file).toString();
  }
}
