/*
 * Click handler whose only job is to close the dialog, and only when that can be done: the context
 * must be an Activity that is not finishing and the dialog must be showing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;
import app.util.LogUtils;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;

    public CloseDialogClickListener(Context context, ChooseDialog chooseDialog) {
        this.context = context;
        this.dialog = chooseDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Dialog dialog = this.dialog;
        // A non-Activity context always skips the dismiss, because isFinishing can only be asked
        // of an Activity.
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
