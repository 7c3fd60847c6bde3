// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads 19.x), which no registry here serves:
// the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
