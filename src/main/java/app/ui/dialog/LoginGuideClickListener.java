/*
 * Handles the login button of the login guide dialog. It dismisses the dialog under the same guard
 * as the plain dismiss listeners, records the login click with AnalyticsTracker, and then runs the
 * supplied DialogCallback.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;

import app.util.LogUtils;

public final class LoginGuideClickListener implements View.OnClickListener {
    public final Context context;
    public final ChooseDialog dialog;
    public final DialogManager.DialogCallback callback;

    public LoginGuideClickListener(Context context, ChooseDialog dialog, DialogManager.DialogCallback callback) {
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed only for a non-finishing Activity context with a showing dialog;
        // dismiss errors are caught.
        if (context != null
                && context instanceof Activity
                && !((Activity) context).isFinishing()
                && dialog != null
                && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                String exception = e.toString();
                if (DebugConfig.debugEnabled && exception != null) {
                    LogUtils.log("Thread.currentThread()", "a");
                }
            }
        }
        // This step runs even when the guard above failed and nothing was dismissed, so every
        // click is reported.
        AnalyticsTracker.getInstance(context).logEvent(
                "LOGIN_CLICK_LOGIN",
                "登录引导点击登录");
        // Runs last, after the dialog is gone; callback must be non-null or the click throws.
        callback.onAction();
    }
}
