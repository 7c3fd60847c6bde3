/*
 * A Runnable that starts ad and server setup for the application. run starts Vungle with a
 * VungleInitListener and starts MobileAds with the shared AdsInitCompleteListener. It then sends a
 * request with the action id "/shuffleClient/getShuffleInfo.htm", and the reply goes to a
 * ShuffleInfoCallback bound to the same application.
 */
package app.init;

import com.google.android.gms.ads.MobileAds;
import com.vungle.warren.Vungle;
import com.obsavel.videodownload.app.ForInsApplication;
import com.obsavel.videodownload.VsCommunity.Api.VSCommunityRequest;
import com.obsavel.videodownload.mvvm.model.bean.ShuffleAdsRequestParam;

public final class SdkInitTask implements Runnable {
  public final ForInsApplication application;

  @Override
  public final void run() {
    Vungle.init("YOUR_VUNGLE_APP_ID", application, new VungleInitListener());
    MobileAds.initialize(application, AdsInitCompleteListener.INSTANCE);
    // The ad configuration (ad lists and SKU ids) comes from the app's own server.
    ShuffleAdsRequestParam param = new ShuffleAdsRequestParam();
    param.setActionId("/shuffleClient/getShuffleInfo.htm");
    new VSCommunityRequest.Builder().putParam(param, application, new ShuffleInfoCallback(application)).sendRequest();
  }

  public SdkInitTask(ForInsApplication application) {
    this.application = application;
  }
}
