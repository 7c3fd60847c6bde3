/*
 * Click handler that closes a ChooseDialog only when the context is an Activity that is not
 * finishing and the dialog is showing. In any other case the click does nothing, and an exception
 * from dismiss is caught.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.media.file.DebugConfig;

import app.util.LogUtils;

public final class DismissDialogAltClickListener implements View.OnClickListener {
    public final Context context;
    public final ChooseDialog dialog;

    public DismissDialogAltClickListener(Context context, ChooseDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The instanceof test also rejects a null context, and the isFinishing check keeps dismiss
        // away from an Activity that is closing.
        if (context != null
                && context instanceof Activity
                && !((Activity) context).isFinishing()
                && dialog != null
                && dialog.isShowing()) {
            // A failure in dismiss is swallowed so the click cannot crash, and a log line is
            // written only when DebugConfig.debugEnabled is set.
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
