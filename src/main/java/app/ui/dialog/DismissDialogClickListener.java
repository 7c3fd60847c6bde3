/*
 * Click handler that dismisses the given dialog when its context is a live Activity and the dialog
 * is on screen; otherwise the click does nothing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;
import app.util.LogUtils;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;

    public DismissDialogClickListener(Context context, ChooseDialog chooseDialog) {
        this.context = context;
        this.dialog = chooseDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Dialog dialog = this.dialog;
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // Failures during dismiss never reach the caller; the message is only checked for
                // null before a debug-only log line.
                String message = e.toString();
                if (DebugConfig.debugEnabled && message != null) {
                    LogUtils.log("Thread.currentThread()", "a");
                }
            }
        }
    }
}
