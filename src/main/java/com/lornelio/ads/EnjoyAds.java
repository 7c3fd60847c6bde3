/*
 * Static entry point for the SDK that forwards every call to one shared IAdSdkListener, created
 * lazily by AdSdkFactory the first time any method runs. init stores the app id that loadAds later
 * passes along, so init should run before loading. Each method catches any Throwable and only
 * prints it, so failures never reach the caller.
 */
package com.lornelio.ads;

import android.content.Context;

import com.lornelio.ads.a.AdSdkFactory;

public class EnjoyAds {

  /**
   * Set only by init; loadAds sends whatever value it holds at that moment.
   */
  public static String mAppId = "";

  public static IAdSdkListener sdkListener = null;

  /**
   *
   * @param context
   *            Context
   */
  public static void init(Context context, String appId) {
    try {
      if (sdkListener == null) {
        sdkListener = AdSdkFactory.create();
      }
      mAppId = appId;
      // The two-argument form sends an empty group id, the same as calling the three-argument form
      // with groupId "".
      sdkListener.init(context, appId, "");
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

  }


  /**
   *
   * @param context
   *            Context
   */
  public static void init(Context context, String appId, String groupId) {
    try {
      if (sdkListener == null) {
        sdkListener = AdSdkFactory.create();
      }
      mAppId = appId;
      sdkListener.init(context, appId, groupId);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }


  /**
   * 加载广告
   * @param adBuilder
   */
  public static void loadAds(EAdBuilder adBuilder) {
    // A null builder returns silently, with no listener callback.
    if (adBuilder == null) {
      return;
    }
    try {
      if (sdkListener == null) {
        sdkListener = AdSdkFactory.create();
      }
        sdkListener.load(mAppId, adBuilder);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * 释放广告资源
   */
  public static void onDestroyAds() {
    try {
      if (sdkListener == null) {
        sdkListener = AdSdkFactory.create();
      }
      sdkListener.onDestroyAds();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  public static void setDebugServer(boolean debug) {

    try {
      if (sdkListener == null) {
        sdkListener = AdSdkFactory.create();
      }
      sdkListener.setDeBugServer(debug);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  public static void setEnjoyTest(boolean test) {
    try {
      if (sdkListener == null) {
        sdkListener = AdSdkFactory.create();
      }

      sdkListener.setEnjoyTest(test);

    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }

  }

}
