// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.x), which no registry here serves:
// the play settings of an ad; only its size is used.
package com.vungle.warren;

public class AdConfig {
    private AdSize adSize;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public enum AdSize {
        VUNGLE_MREC
    }
}
