/*
 * Implements the SDK calls behind EnjoyAds, keeping shared state in SdkConfig static fields. init
 * replaces context, app id, group id and both caches and registers a package-install receiver;
 * load checks the network and listener before handing types 0 and 1 to AdLoader2; onDestroyAds
 * unregisters the receiver and recycles cached bitmaps.
 */
package com.lornelio.ads.a;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import com.lornelio.ads.AdError;
import com.lornelio.ads.EAdBuilder;
import com.lornelio.ads.EnjoyBroadcastReceiver;
import com.lornelio.ads.IAdSdkListener;
import com.lornelio.ads.a.a.DeviceUtil;
import com.lornelio.ads.a.a.Logger;
import com.lornelio.ads.a.b.AdEventReporter;
import com.lornelio.ads.a.b.AdLoader2;
import com.lornelio.ads.a.c.DebugConfig;
import com.lornelio.ads.a.c.SdkConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdSdkImpl implements IAdSdkListener {


  /**
   * Kept so a repeated init or onDestroyAds can unregister it.
   */
  public EnjoyBroadcastReceiver adReceiver;

  @Override
  public void init(Context context, String appId, String groupId){

    Logger.log("===========初始化SDK==========");
    SdkConfig.localeTag = DeviceUtil.getLocaleTag(context);

    // Unregisters with the previous SdkConfig.context before that context is overwritten below,
    // since a receiver must be unregistered from the context that registered it.
    if (adReceiver != null && SdkConfig.context != null) {
      SdkConfig.context.unregisterReceiver(adReceiver);
      adReceiver = null;
    }
    SdkConfig.context = context;
    SdkConfig.appId = appId;
    SdkConfig.extra = groupId;

    // Reset so the next load runs initReportAdsData once again.
    SdkConfig.initialized = false;
    DeviceUtil.hasPlayStore(context);//预加载是否安装了Google Play


    // Recycles the old cache's bitmaps before the map is replaced, freeing their pixel memory at
    // once.
    for(Map.Entry<String, Bitmap> entry : SdkConfig.imageCache.entrySet()){
      Bitmap bitmap = entry.getValue();
      if(bitmap != null && !bitmap.isRecycled()){
        bitmap.recycle();
      }
    }
    SdkConfig.imageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    SdkConfig.dataCache = new HashMap<>();


    // Registered at runtime only on API 26 and up.
    if( context != null && Build.VERSION.SDK_INT >= 26) {
      // 创建IntentFilter
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
      // Package broadcasts carry a package: URI, so without this scheme the filter matches none of
      // them.
      intentFilter.addDataScheme("package");
      adReceiver = new EnjoyBroadcastReceiver();
      context.registerReceiver(adReceiver, intentFilter);
    }

  }

  @Override
  public void load(String appId,EAdBuilder adBuilder) {

    if(!SdkConfig.initialized){
      SdkConfig.initialized = true;
      new AdEventReporter().initReportAdsData();
    }

    // With a null context the network check is skipped and loading goes on.
    if(adBuilder.getmContext() != null && !DeviceUtil.isNetworkAvailable(adBuilder.getmContext())) {
      if (adBuilder.getmAdListener() != null) {
        adBuilder.getmAdListener().onAdError(AdError.ERROR_NO_NETWORK);
      }
      return;
    }

    // Checked after the network test, so a request with no listener and no network returns
    // silently.
    if(adBuilder.getmAdListener() == null) {
      Logger.log("Error EAdBuilder IAdListener is null");
      return;
    }

    // Any other ad type is ignored with no callback.
    if(adBuilder.getmAdType() == 0 || 1 == adBuilder.getmAdType()) {
      AdLoader2.load(appId,adBuilder);
    }


  }

  @Override
  public void onDestroyAds(){
    if (adReceiver != null && SdkConfig.context != null) {

      SdkConfig.context.unregisterReceiver(adReceiver);
      adReceiver = null;
    }

    // Bitmaps are recycled but left in the map until the next init replaces it.
    for(Map.Entry<String, Bitmap> entry : SdkConfig.imageCache.entrySet()){
      Bitmap bitmap = entry.getValue();
      if(bitmap != null && !bitmap.isRecycled()){
        bitmap.recycle();
      }
    }
  }

  @Override
  public void setDeBugServer(boolean debug){
    DebugConfig.setDebugServer(debug);
  }

  @Override
  public void setEnjoyTest(boolean test){
    Logger.setEnjoyTest(test);
  }

}
