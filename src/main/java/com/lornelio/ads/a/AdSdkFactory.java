/*
 * Builds a fresh AdSdkImpl each time create is called, typed as IAdSdkListener.
 */
package com.lornelio.ads.a;

import com.lornelio.ads.IAdSdkListener;

public class AdSdkFactory {

  public static IAdSdkListener create() {
    return new AdSdkImpl();
  }
}
