/*
 * Dismisses a ChooseDialog on click, but only if its context is an Activity that is not finishing
 * and the dialog is currently showing. Otherwise the click has no effect, and any exception raised
 * while dismissing is caught.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.util.LogUtils;

import app.media.file.DebugConfig;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final Context context;
    public final ChooseDialog dialog;

    public DismissDialogClickListener2(Context context, ChooseDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each condition must hold, in this order; a null context fails the instanceof test before
        // the cast runs.
        if (context != null
                && context instanceof Activity
                && !((Activity) context).isFinishing()
                && dialog != null
                && dialog.isShowing()) {
            // Exceptions from dismiss are caught and dropped, with a log line only when
            // DebugConfig.debugEnabled is true.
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
