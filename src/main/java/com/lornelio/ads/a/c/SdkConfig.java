package com.lornelio.ads.a.c;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK state set by AdSdkImpl.init: locale, context, app id, group id, the per-init report flag,
 * the decoded images by URL and the loaded ads by placement id.
 */
public class SdkConfig {

  public static String localeTag = "";
  public static Context context;
  public static String appId = "";
  public static String extra = "";
  public static boolean initialized = false;
  public static Map<String, Bitmap> imageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
  public static Map<String, Object> dataCache = new HashMap<>();
}
