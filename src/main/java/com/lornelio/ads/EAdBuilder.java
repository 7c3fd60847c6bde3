/*
 * Mutable bundle of one ad request's parameters, passed to EnjoyAds.loadAds and read through its
 * getters by AdSdkImpl.load: the context drives the network check, a null listener stops the
 * request, and only ad types 0 and 1 are loaded.
 */
package com.lornelio.ads;

import android.content.Context;


public class EAdBuilder {

  public Context mContext;
  public String mPlacementId;
  public int mAdType;
  public int mAdsNum;
  public IAdListener mAdListener;

  /**
   * Nothing is validated here, and the fields stay public and settable, so load sees whatever
   * values they hold at call time.
   */
  public EAdBuilder(Context context, String placementId,  int adType, int adsNum, IAdListener adListener) {
    mContext = context;
    mPlacementId = placementId;
    mAdType = adType;
    mAdsNum = adsNum;
    mAdListener = adListener;
  }

  public IAdListener getmAdListener() {
    return mAdListener;
  }

  public int getmAdType() {
    return mAdType;
  }

  public int getmAdsNum() {
    return mAdsNum;
  }

  public Context getmContext() {
    return mContext;
  }

  public String getmPlacementId() {
    return mPlacementId;
  }

  public void setmAdListener(IAdListener mAdListener) {
    this.mAdListener = mAdListener;
  }

  public void setmAdType(int mAdType) {
    this.mAdType = mAdType;
  }

  public void setmAdsNum(int mAdsNum) {
    this.mAdsNum = mAdsNum;
  }

  public void setmContext(Context mContext) {
    this.mContext = mContext;
  }

  public void setmPlacementId(String mPlacementId) {
    this.mPlacementId = mPlacementId;
  }

}
