/*
 * Confirm action of the login-guide dialog. It opens InsLoginActivity with the observer's fragment
 * context and current url, passing 2 and two true flags unchanged.
 */
package app.ui.listeners;

import app.ui.dialog.DialogManager;

import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

public final class InsLoginDialogListener implements DialogManager.DialogCallback {
    private final ReelsMediaObserver owner;

    public InsLoginDialogListener(ReelsMediaObserver observer) {
        owner = observer;
    }

    @Override
    public void onAction() {
        InsLoginActivity.start(owner.fragment.getContext(), 2, owner.fragment.url, true, true);
    }
}
