package app.init;

import com.vungle.warren.error.VungleException;

import f.j.a.n;

/**
 * Vungle 初始化回调
 *
 */
public final class VungleInitListener implements n {

    /**
     * All three callbacks are empty, so Vungle init outcomes are ignored.
     */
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
