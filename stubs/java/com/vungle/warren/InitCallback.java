// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.x), which no registry here serves:
// the callbacks of Vungle.init.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
