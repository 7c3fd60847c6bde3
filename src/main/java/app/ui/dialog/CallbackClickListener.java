/*
 * Click handler that first tries to close the dialog and then runs the supplied callback. The
 * dialog is dismissed only when the context is an Activity that is not finishing and the dialog is
 * showing. Any exception from dismiss is swallowed.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;
import app.util.LogUtils;

public final class CallbackClickListener implements View.OnClickListener {
    public final DialogManager.DialogCallback callback;
    public final ChooseDialog dialog;
    public final Context context;

    public CallbackClickListener(Context context, ChooseDialog chooseDialog, DialogManager.DialogCallback dialogCallback) {
        this.context = context;
        this.dialog = chooseDialog;
        this.callback = dialogCallback;
    }

    @Override
    public final void onClick(View view) {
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
        // This runs whether or not the dialog was dismissed; a null callback would throw here,
        // after the dismiss attempt.
        this.callback.onAction();
    }
}
