// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads 19.x), which no registry here serves:
// a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
