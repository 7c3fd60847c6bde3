/*
 * Click handler that closes the dialog and then deletes one hidden file. The file path comes from
 * expandParam2. If the delete succeeds, the hide_info row whose file_path equals expandParam1 is
 * removed, event 10020 is posted and a success toast is shown. Otherwise event 10001 is posted
 * with a failure toast.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.download2.ExpandParams;
import app.media.file.DebugConfig;

import donwloader.fb.storysaver.fbdownloader.R;


import java.io.File;
import app.util.LogUtils;
import app.util.ListUtils;

public final class DeleteHiddenFileClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;
    public final ExpandParams videoFileData;

    public DeleteHiddenFileClickListener(Context context, ChooseDialog chooseDialog, ExpandParams expandParams) {
        this.context = context;
        this.dialog = chooseDialog;
        this.videoFileData = expandParams;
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
        File file = new File(this.videoFileData.expandParam2);
        // A file that does not exist counts as a failure: its hide_info row stays in place and the
        // failure branch runs.
        if (file.exists() && file.delete()) {
            ListUtils.execSql("delete from hide_info where file_path = ?", (Object[]) new String[]{this.videoFileData.expandParam1});
            LogUtils.postEvent(10020, null, org.greenrobot.eventbus.EventBus.getDefault());
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, R.string.str_del_success, 0).show();
            return;
        }
        LogUtils.postEvent(10001, null, org.greenrobot.eventbus.EventBus.getDefault());
        Toast.makeText(this.context, R.string.str_del_fail, 0).show();
    }
}
