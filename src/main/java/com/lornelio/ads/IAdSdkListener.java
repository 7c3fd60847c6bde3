/*
 * Lifecycle and loading calls of the ad SDK, which AdSdkFactory.create answers with an AdSdkImpl.
 */
package com.lornelio.ads;

import android.content.Context;

/**
 * The SDK behind EnjoyAds' static methods.
 */
public interface IAdSdkListener {

  void init(Context context, String appId, String groupId);

  void load(String appId, EAdBuilder adBuilder);

  void onDestroyAds();

  void setDeBugServer(boolean debug);

  void setEnjoyTest(boolean test);
}
