/*
 * Click handler that closes the dialog and performs no other action. It dismisses only when the
 * context is an Activity that is not finishing and the dialog is showing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;
import app.util.LogUtils;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;

    public ExitDialogClickListener(Context context, ChooseDialog chooseDialog) {
        this.context = context;
        this.dialog = chooseDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Dialog dialog = this.dialog;
        // All conditions must hold: with a null context or dialog, a finishing Activity or a
        // hidden dialog, the click is a no-op.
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
