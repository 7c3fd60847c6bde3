/*
 * Handles the two buttons of a login prompt dialog. Mode 0 and mode 1 each dismiss the
 * ChooseDialog held in dialog and then log their own analytics event against the Context in
 * target. The two branches differ only in the event they log.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ui.dialog.ChooseDialog;
import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;

public final class LoginWebDetainClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    /**
     * Expected to be the ChooseDialog this listener closes; it may be null, in which case only the
     * event is logged.
     */
    public final Object dialog;

    public LoginWebDetainClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.dialog = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.target;
                ChooseDialog chooseDialog = (ChooseDialog) this.dialog;
                // Dismiss is tried only when the target is an Activity that is not finishing and
                // the dialog exists and is showing; any exception from dismiss is caught, so the
                // event below is still logged.
                if (!(context == null || !(context instanceof Activity) || ((Activity) context).isFinishing() || chooseDialog == null || !chooseDialog.isShowing())) {
                    try {
                        chooseDialog.dismiss();
                    } catch (Exception e) {
                        String exc = e.toString();
                        if (DebugConfig.debugEnabled && exc != null) {
                            Thread currentThread = Thread.currentThread();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
                            currentThread.getName();
                            "a".length();
                        }
                    }
                }
                // Logged whether or not the dialog was actually dismissed.
                AnalyticsTracker.getInstance((Context) this.target).logEvent("LOGIN_WEB_DETAIN_LOGIN", "登录网页挽留页点击登录");
                return;
            case 1:
                Context context2 = (Context) this.target;
                ChooseDialog chooseDialog2 = (ChooseDialog) this.dialog;
                if (!(context2 == null || !(context2 instanceof Activity) || ((Activity) context2).isFinishing() || chooseDialog2 == null || !chooseDialog2.isShowing())) {
                    try {
                        chooseDialog2.dismiss();
                    } catch (Exception e2) {
                        String exc2 = e2.toString();
                        if (DebugConfig.debugEnabled && exc2 != null) {
                            Thread currentThread2 = Thread.currentThread();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentThread2, "Thread.currentThread()");
                            currentThread2.getName();
                            "a".length();
                        }
                    }
                }
                // Same as mode 0, apart from the event name and label.
                AnalyticsTracker.getInstance((Context) this.target).logEvent("LOGIN_WEB_DETAIN_CLOSE", "登录网页挽留页关闭");
                return;
            default:
                // throw null raises a NullPointerException for unknown modes.
                throw null;
        }
    }
}
