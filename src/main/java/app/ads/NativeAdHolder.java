/*
 * Holds an AdMob unified native ad in a static instance field; no getter creates it.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdHolder {

    public UnifiedNativeAd nativeAd;

    public static NativeAdHolder instance;
}
