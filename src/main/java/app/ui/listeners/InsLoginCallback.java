/*
 * A login callback that posts event code 10021 on the default EventBus on success and does nothing
 * on failure.
 */
package app.ui.listeners;

import app.download.AccountManager;
import app.util.LogUtils;

public final class InsLoginCallback implements AccountManager.LoginCallback {

    @Override
    public void onSuccess() {
        LogUtils.postEvent(10021, null, org.greenrobot.eventbus.EventBus.getDefault());
    }

    @Override
    public void onFailure() {
    }
}
