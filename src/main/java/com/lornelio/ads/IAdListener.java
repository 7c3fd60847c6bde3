package com.lornelio.ads;

import java.util.List;

/**
 * Callbacks of one ad load (EAdBuilder) and of the ads it delivered.
 */
public interface IAdListener {

  void onAdLoadSuccess(List<NativeAd> ads);

  void onAdError(AdError error);

  void onAdShowed();

  void onAdClicked();
}
