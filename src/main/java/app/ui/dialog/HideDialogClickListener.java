/*
 * Click handler that closes its dialog when the owning Activity is still alive and the dialog is
 * visible; nothing else happens on click.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;
import app.util.LogUtils;

public final class HideDialogClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;

    public HideDialogClickListener(Context context, ChooseDialog chooseDialog) {
        this.context = context;
        this.dialog = chooseDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Dialog dialog = this.dialog;
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && dialog != null && dialog.isShowing()) {
            try {
                // Exceptions from dismiss are swallowed, so a click on a half-torn-down screen
                // cannot crash it; they are logged only when debugging is enabled.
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
