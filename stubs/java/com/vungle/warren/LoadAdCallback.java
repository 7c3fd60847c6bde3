// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.x), which no registry here serves:
// the callbacks of Vungle.loadAd.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
