/*
 * Click handler that closes the dialog, re-enqueues matching okdownload tasks, starts the download
 * observer service in the foreground and finally forwards the click to the wrapped listener. For
 * each entity, it scans every task in DownloadTaskFactory.pendingTasks. Any task whose file name
 * equals the entity's file name is enqueued with a listener built from that entity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.download.DownloadTaskFactory;
import app.download2.DownloadEntity;
import app.media.file.DebugConfig;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;


import java.io.File;
import java.util.ArrayList;
import app.util.LogUtils;
import kotlin.collections.CollectionsKt;

public final class StartDownloadServiceClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final View.OnClickListener listener;
    public final Context context;
    public final ArrayList tasks;

    public StartDownloadServiceClickListener(Context context, ChooseDialog chooseDialog, ArrayList arrayList, View.OnClickListener onClickListener) {
        this.context = context;
        this.dialog = chooseDialog;
        this.tasks = arrayList;
        this.listener = onClickListener;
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
        Iterable tasks = this.tasks;
        // Re-enqueue every download task whose file name matches one of the given entities
        for (DownloadEntity entity : (Iterable<DownloadEntity>) tasks) {
            Iterable downloadTasks = DownloadTaskFactory.pendingTasks;
            int index = 0;
            // The scan does not stop at the first match, so every task with the same file name is
            // enqueued. The list is only read here, never modified.
            for (Object next : downloadTasks) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                com.liulishuo.okdownload.DownloadTask downloadTask = (com.liulishuo.okdownload.DownloadTask) next;
                String filename = downloadTask.getFilename();
                File file = entity.getFile();
                if (TextUtils.equals(filename, file.getName())) {
                    downloadTask.enqueue(DownloadTaskFactory.instance.createListener(entity));
                }
                index = nextIndex;
            }
        }
        // The service is started after enqueuing, even when no task matched. On newer Android
        // versions, the platform requires a service started this way to call startForeground
        // promptly.
        ContextCompat.startForegroundService(this.context, new Intent(this.context, DownloadObserveService.class));
        // The wrapped listener runs last and receives the same view; a null listener throws only
        // after the service has already been started.
        this.listener.onClick(view);
    }
}
