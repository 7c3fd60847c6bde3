/*
 * Click handler that bulk-deletes the given videos while a loading dialog is shown. For each
 * VideoFileData, the file at its database path is deleted from storage. Each successful delete
 * also removes the file_info row and sends a media-scanner broadcast for the file. Event 10001 is
 * always posted at the end. Event 10011 and a success toast follow only when at least one file was
 * deleted.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.media.file.DebugConfig;
import app.media.file.MediaFileUtils;
import app.resource.ids.ViewIds;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.app.VideoDownApplication;

import donwloader.fb.storysaver.fbdownloader.R;


import java.util.ArrayList;

import unnamed.LoadingTimeoutRunnable;
import app.util.LogUtils;
import app.util.ListUtils;

public final class DeleteVideosClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;
    public final ArrayList videoFileDataList;

    public DeleteVideosClickListener(Context context, ChooseDialog chooseDialog, ArrayList arrayList) {
        this.context = context;
        this.dialog = chooseDialog;
        this.videoFileDataList = arrayList;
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
        Context context2 = this.context;
        String loadingText = context2.getResources().getString(R.string.str_loading);
        Dialog loadingDialog = new Dialog(context2, R.style.loading_dialog_style);
        loadingDialog.setContentView(R.layout.dialog_loading);
        TextView loadingDes = (TextView) loadingDialog.findViewById(ViewIds.tv_loading_des);
        loadingDes.setText(loadingText);
        // Not cancelable, so the user cannot dismiss the spinner while the deletions run.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Safety timeout for the loading dialog
        new Handler().postDelayed(new LoadingTimeoutRunnable(0, loadingDialog, context2), 20000L);
        int deleteSize = 0;
        // The raw list is cast to VideoFileData elements; any other element type throws
        // ClassCastException here.
        for (VideoFileData videoFileData : (ArrayList<VideoFileData>) this.videoFileDataList) {
            String path = videoFileData.getFilePathSaveInDb();
            if (MediaFileUtils.deleteFile(path)) {
                deleteSize++;
                ListUtils.execSql("delete from file_info where file_path = ?", (Object[]) new String[]{path});
                Uri uri = videoFileData.uri;
                if (uri == null) {
                    if (!TextUtils.isEmpty(videoFileData.path)) {
                        uri = Uri.parse(LogUtils.builder("file://").append(videoFileData.path).toString());
                    } else {
                        uri = null;
                    }
                }
                if (uri != null) {
                    // The scan request goes through the application instance rather than the
                    // dialog's context.
                    VideoDownApplication.instance
                            .sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                }
            }
        }
        // Dismissing here closes the spinner as soon as the loop ends, ahead of the 20-second
        // timeout.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        LogUtils.postEvent(10001, null, org.greenrobot.eventbus.EventBus.getDefault());
        // With no successful deletes, only event 10001 is posted and no toast appears.
        if (deleteSize > 0) {
            LogUtils.postEvent(10011, null, org.greenrobot.eventbus.EventBus.getDefault());
            Toast.makeText(this.context, R.string.str_del_success, 0).show();
        }
    }
}
