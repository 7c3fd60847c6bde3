package app.init;

import com.google.android.gms.ads.MobileAds;
import com.vungle.warren.Vungle;
import com.obsavel.videodownload.app.ForInsApplication;

public final class SdkInitTask implements Runnable {
  public final ForInsApplication application;

  @Override
  public final void run() {
    // Vungle starts before MobileAds; MobileAds completion goes to the shared
    // AdsInitCompleteListener.
    Vungle.init("YOUR_VUNGLE_APP_ID", application, new VungleInitListener());
    MobileAds.initialize(application, AdsInitCompleteListener.INSTANCE);
  }

  public SdkInitTask(ForInsApplication application) {
    this.application = application;
  }
}
