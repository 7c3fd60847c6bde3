/*
 * Records impressions, clicks and installs of native ads as JSON objects appended to one array
 * string kept through PrefsUtil. Ad images are cached in SdkConfig.imageCache keyed by URL, and
 * the array is uploaded through AdServer on a pool thread. recordEvent and the cleanup in
 * initReportAdsData share the class lock, so events added during an upload survive. Install
 * detection reads the same queue, so it matches only clicks not yet uploaded.
 */
package com.lornelio.ads.a.b;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornelio.ads.INativeAdListener;
import com.lornelio.ads.NativeAd;
import com.lornelio.ads.a.a.Logger;
import com.lornelio.ads.a.a.PrefsUtil;
import com.lornelio.ads.a.a.ThreadPoolManager;
import com.lornelio.ads.a.c.SdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

/**
 * Impression, click and install handling of native ads. Each event is kept in the "enjoy_ads_info"
 * preferences (PrefsUtil) until initReportAdsData hands the list to the ad server.
 */
public class AdEventReporter implements INativeAdListener {

  /**
   * Image types: 0 icon, 1 image, 2 screen image.
   */
  public static String imageUrl(int type, NativeAd nativeAd) {
    // Any type other than 0 or 1 gives the screen URL.
    return type == 0 ? nativeAd.getIconUrl() : type == 1 ? nativeAd.getImageUrl() : nativeAd.getScreenUrl();
  }

  /**
   * The first registration of an ad counts as its impression; a click on the view opens the ad's
   * link.
   */
  @Override
  public void registerView(final NativeAd nativeAd, View view) {
    // The isShowAd flag makes the impression count once per ad, however often the view is
    // registered again.
    if (!nativeAd.isShowAd()) {
      nativeAd.setShowAd(true);
      recordEvent("show", nativeAd.getPlacementId(), nativeAd.getAdId(), nativeAd.getPackageName());
      if (nativeAd.getiAdListener() != null) {
        nativeAd.getiAdListener().onAdShowed();
      }
    }
    // Each click is recorded with no de-duplication, and this listener replaces any click listener
    // the view had.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        nativeAd.setClick(true);
        recordEvent("click", nativeAd.getPlacementId(), nativeAd.getAdId(), nativeAd.getPackageName());
        if (nativeAd.getiAdListener() != null) {
          nativeAd.getiAdListener().onAdClicked();
        }
        if (!TextUtils.isEmpty(nativeAd.getAdUrl())) {
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdUrl()));
            // The view's context may not be an activity, and starting an activity from a
            // non-activity context needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  @Override
  public void loadImages(final int type, final NativeAd nativeAd) {
    final String url = imageUrl(type, nativeAd);
    // Empty URLs and ones already decoded are skipped; the download and decode then run off the
    // calling thread.
    if (TextUtils.isEmpty(url) || SdkConfig.imageCache.containsKey(url)) {
      return;
    }
    ThreadPoolManager.getThreadPool(1, SdkConfig.appId).execute(new Runnable() {
      @Override
      public void run() {
        try {
          InputStream in = new URL(url).openStream();
          Bitmap bitmap = BitmapFactory.decodeStream(in);
          in.close();
          if (bitmap != null) {
            SdkConfig.imageCache.put(url, bitmap);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void showImages(int type, ImageView view, NativeAd nativeAd) {
    Bitmap bitmap = SdkConfig.imageCache.get(imageUrl(type, nativeAd));
    // Does nothing until loadImages has cached a usable bitmap, so the view keeps its current
    // image.
    if (bitmap != null && !bitmap.isRecycled()) {
      view.setImageBitmap(bitmap);
    }
  }

  @Override
  public void onDestroy(NativeAd nativeAd) {
    // Types 0 to 2 cover every URL imageUrl can return, so every cached image of this ad is freed.
    for (int type = 0; type < 3; type++) {
      Bitmap bitmap = SdkConfig.imageCache.remove(imageUrl(type, nativeAd));
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
  }

  /**
   * Sends the kept events to the ad server; they are cleared once it has taken them.
   */
  public void initReportAdsData() {
    ThreadPoolManager.getThreadPool(4, SdkConfig.appId).execute(new Runnable() {
      @Override
      public void run() {
        Context context = SdkConfig.context;
        // data is a snapshot, so the upload sends it and not whatever is recorded later.
        String data = PrefsUtil.getEventReportData(context);
        if (TextUtils.isEmpty(data)) {
          return;
        }
        if (AdServer.reportEvents(SdkConfig.appId, data)) {
          // This is the same lock as the static synchronized recordEvent, so no event can be
          // appended between reading current and writing rest.
          synchronized (AdEventReporter.class) {
            try {
              // Only the first sent entries are dropped. With 3 events sent and 2 recorded
              // meanwhile, current holds 5, and rest keeps entries 3 and 4 for the next report.
              int sent = new JSONArray(data).length();
              String current = PrefsUtil.getEventReportData(context);
              JSONArray events = new JSONArray(TextUtils.isEmpty(current) ? "[]" : current);
              JSONArray rest = new JSONArray();
              for (int i = sent; i < events.length(); i++) {
                rest.put(events.get(i));
              }
              PrefsUtil.putEventReportData(context, rest.length() == 0 ? "" : rest.toString());
            } catch (Exception e) {
              e.printStackTrace();
              // If the stored text can't be parsed, the whole queue is cleared.
              PrefsUtil.putEventReportData(context, "");
            }
          }
        }
      }
    });
  }

  /**
   * An installed package that the user reached through a clicked ad is recorded as an install.
   */
  public void recordAdsInstallEvent(Context context, Intent intent) {
    if (intent == null || intent.getData() == null) {
      return;
    }
    String packageName = intent.getData().getSchemeSpecificPart();
    try {
      JSONArray events = new JSONArray(TextUtils.isEmpty(PrefsUtil.getEventReportData(context)) ? "[]" : PrefsUtil.getEventReportData(context));
      for (int i = 0; i < events.length(); i++) {
        JSONObject event = events.getJSONObject(i);
        // The first queued click for the same package is used, so one install is recorded per
        // broadcast.
        if ("click".equals(event.optString("type")) && packageName.equals(event.optString("packageName"))) {
          recordEvent("install", event.optString("placementId"), event.optInt("adId"), packageName);
          return;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static synchronized void recordEvent(String type, String placementId, int adId, String packageName) {
    Context context = SdkConfig.context;
    try {
      String data = PrefsUtil.getEventReportData(context);
      // Each call rewrites the whole stored array with the new event appended.
      JSONArray events = new JSONArray(TextUtils.isEmpty(data) ? "[]" : data);
      JSONObject event = new JSONObject();
      event.put("type", type);
      event.put("placementId", placementId);
      event.put("adId", adId);
      event.put("packageName", packageName);
      event.put("time", System.currentTimeMillis());
      events.put(event);
      PrefsUtil.putEventReportData(context, events.toString());
      Logger.log("event " + event);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
