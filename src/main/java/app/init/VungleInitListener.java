/*
 * Vungle initialization callback whose three handlers are empty, so success, errors and auto-cache
 * notices are all ignored.
 */
package app.init;

import com.vungle.warren.error.VungleException;

import com.vungle.warren.InitCallback;

/**
 * Vungle 初始化回调
 *
 */
public final class VungleInitListener implements InitCallback {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(VungleException exception) {

    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {

    }
}
