/*
 * Click handler that only dismisses the dialog, under the same guard as the other close-only
 * listeners: a live Activity context and a showing dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;
import app.util.LogUtils;

public final class OkDialogClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;

    public OkDialogClickListener(Context context, ChooseDialog chooseDialog) {
        this.context = context;
        this.dialog = chooseDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Dialog dialog = this.dialog;
        // Skipping the dismiss when the Activity is finishing or the dialog is already hidden
        // keeps repeated clicks harmless.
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
