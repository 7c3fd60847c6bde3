package app.ads;

import com.vungle.warren.VungleNativeAd;

/**
 * Holds a static instance slot and a VungleNativeAd delegate. Nothing here sets either of them.
 */
public class AdHolder {

    public static AdHolder instance;

    public VungleNativeAd delegate;
}
