/*
 * On click, closes the given ChooseDialog when the context is a live Activity, meaning one that is
 * not finishing, and the dialog is showing. If any check fails nothing happens, and errors thrown
 * by dismiss are caught.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;

import app.util.LogUtils;

public final class DismissDialogOnClickListener implements View.OnClickListener {
    public final Context context;
    public final ChooseDialog dialog;

    public DismissDialogOnClickListener(Context context, ChooseDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Short-circuit order matters: the cast to Activity runs only after instanceof has passed,
        // and that test also excludes null.
        if (context != null
                && context instanceof Activity
                && !((Activity) context).isFinishing()
                && dialog != null
                && dialog.isShowing()) {
            // An exception from dismiss does not propagate to the click dispatcher; it is logged
            // only when DebugConfig.debugEnabled is on.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                String exception = e.toString();
                if (DebugConfig.debugEnabled && exception != null) {
                    LogUtils.log("Thread.currentThread()", "a");
                }
            }
        }
    }
}
