// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads 19.x), which no registry here serves:
// the status MobileAds.initialize reports (the app reads none of it).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
