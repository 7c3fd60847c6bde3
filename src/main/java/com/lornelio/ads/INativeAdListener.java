package com.lornelio.ads;

import android.view.View;
import android.widget.ImageView;

/**
 * What a NativeAd hands on: view registration (impression and click), its images and cleanup.
 */
public interface INativeAdListener {

  void registerView(NativeAd nativeAd, View view);

  void loadImages(int type, NativeAd nativeAd);

  void showImages(int type, ImageView view, NativeAd nativeAd);

  void onDestroy(NativeAd nativeAd);
}
