/*
 * Handles the close button of the login guide dialog. It dismisses the dialog when the context is
 * an Activity that is not finishing and the dialog is showing, then records the close click with
 * AnalyticsTracker on every click.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;

import app.util.LogUtils;

public final class LoginGuideCloseListener implements View.OnClickListener {
    public final Context context;
    public final ChooseDialog dialog;

    public LoginGuideCloseListener(Context context, ChooseDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // If any check fails the dialog is left alone, but the analytics event below is still
        // logged.
        if (context != null
                && context instanceof Activity
                && !((Activity) context).isFinishing()
                && dialog != null
                && dialog.isShowing()) {
            // An exception from dismiss is caught; a log line is written only when
            // DebugConfig.debugEnabled is set.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                String exception = e.toString();
                if (DebugConfig.debugEnabled && exception != null) {
                    LogUtils.log("Thread.currentThread()", "a");
                }
            }
        }
        // Uses the same context as the guard, even when that context is not an Activity.
        AnalyticsTracker.getInstance(context).logEvent(
                "LOGIN_CLICK_CLOSE",
                "关闭登录引导");
    }
}
