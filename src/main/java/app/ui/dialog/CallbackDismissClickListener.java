/*
 * Click handler that runs the callback before it tries to close the dialog, so the callback still
 * sees the dialog open. The dismiss happens only when the context is an Activity that is not
 * finishing and the dialog is showing. A failure in dismiss is caught and only noted when
 * debugging is on.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;
import app.util.LogUtils;

public final class CallbackDismissClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;
    public final DialogManager.DialogCallback callback;

    public CallbackDismissClickListener(DialogManager.DialogCallback dialogCallback, Context context, ChooseDialog chooseDialog) {
        this.callback = dialogCallback;
        this.context = context;
        this.dialog = chooseDialog;
    }

    @Override
    public final void onClick(View view) {
        // If onAction throws, the dismissal below is never reached and the dialog stays open.
        this.callback.onAction();
        Context context = this.context;
        Dialog dialog = this.dialog;
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                String message = e.toString();
                if (DebugConfig.debugEnabled && message != null) {
                    LogUtils.log("Thread.currentThread()", "a");
                }
            }
        }
    }
}
