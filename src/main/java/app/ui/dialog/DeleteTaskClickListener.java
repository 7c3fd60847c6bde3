/*
 * Click handler that removes a download task together with its file and database row. After
 * closing the dialog, it walks DownloadTaskFactory.pendingTasks looking for the first okdownload
 * task whose file name equals the entity's file name. It cancels that task unless it is completed,
 * clears its notification and drops it from the list. It then deletes the file on disk and the
 * file_info row. Only the result of the SQL delete decides which event and toast follow.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.core.app.NotificationManagerCompat;

import app.download.DownloadTaskFactory;
import app.download2.DownloadEntity;
import app.media.file.DebugConfig;
import app.media.file.MediaFileUtils;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;

import donwloader.fb.storysaver.fbdownloader.R;


import java.io.File;
import java.util.Iterator;
import app.util.LogUtils;
import app.util.ListUtils;
import kotlin.collections.CollectionsKt;

public final class DeleteTaskClickListener implements View.OnClickListener {
    public final ChooseDialog dialog;
    public final Context context;
    public final TaskEntity task;

    public DeleteTaskClickListener(Context context, ChooseDialog chooseDialog, TaskEntity taskEntity) {
        this.context = context;
        this.dialog = chooseDialog;
        this.task = taskEntity;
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
        // TaskEntity is assigned to a DownloadEntity variable, so it is a DownloadEntity; its
        // getFile supplies the name compared against each task.
        DownloadEntity task = this.task;
        Iterator<com.liulishuo.okdownload.DownloadTask> iterator = DownloadTaskFactory.pendingTasks.iterator();
        // index tracks the current element's position, so a match can be removed by position once
        // the scan stops.
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Guards the running index against int overflow; it throws instead of wrapping to a
            // negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            com.liulishuo.okdownload.DownloadTask downloadTask = (com.liulishuo.okdownload.DownloadTask) next;
            String filename = downloadTask.getFilename();
            File file = task.getFile();
            // Only the file name is compared, not the full path; the first matching task is
            // handled and the loop then stops.
            if (!TextUtils.equals(filename, file.getName())) {
                index = nextIndex;
                continue;
            }
            // Debug message that includes the task's file name; it is logged only when debugging
            // is on.
            String message = LogUtils.builder("\u5220\u9664\u4efb\u52a1 1\u3001\u6682\u505c\u8981\u5220\u9664\u7684\u4efb\u52a1 ")
                    .append(downloadTask.getFilename()).toString();
            if (DebugConfig.debugEnabled && message != null) {
                LogUtils.log("Thread.currentThread()");
            }
            // Resolve the current status; unfinished tasks are cancelled before removal
            com.liulishuo.okdownload.StatusUtil.Status status = com.liulishuo.okdownload.StatusUtil.isCompletedOrUnknown(downloadTask);
            com.liulishuo.okdownload.StatusUtil.Status completed = com.liulishuo.okdownload.StatusUtil.Status.COMPLETED;
            // When the stored status is not COMPLETED, the dispatcher is asked whether the task is
            // pending or running; otherwise the first result stays.
            if (status == completed) {
                status = completed;
            } else {
                com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher dispatcher = com.liulishuo.okdownload.OkDownload.with().downloadDispatcher();
                if (dispatcher.isPending(downloadTask)) {
                    status = com.liulishuo.okdownload.StatusUtil.Status.PENDING;
                } else if (dispatcher.isRunning(downloadTask)) {
                    status = com.liulishuo.okdownload.StatusUtil.Status.RUNNING;
                }
            }
            // Every task that is not completed is cancelled through the shared dispatcher before
            // it leaves the list, so it stops working on the file deleted below.
            if (status != com.liulishuo.okdownload.StatusUtil.Status.COMPLETED) {
                com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher dispatcher = com.liulishuo.okdownload.OkDownload.with().downloadDispatcher();
                dispatcher.cancel(downloadTask);
            }
            // A cancelled task sends no more updates, so its progress notification goes with it.
            Integer noticeId = DownloadObserveService.Companion.getNotificationIdCache().get(downloadTask.getFilename());
            // The cache maps file names to notification ids; with no cached id there is nothing to
            // cancel.
            if (noticeId != null) {
                NotificationManagerCompat.from(context).cancel(noticeId);
            }
            // Removing by index just before break means the iterator is never advanced after the
            // list changes, which would otherwise fail on concurrent modification.
            DownloadTaskFactory.pendingTasks.remove(index);
            break;
        }
        // The file is deleted whether or not a matching task was found, and the result is not
        // checked; success is judged by the SQL delete below.
        MediaFileUtils.deleteFile(this.task.getFile().getPath());
        // The boolean from execSql picks event 10024 with a success toast, or event 10001 with a
        // failure toast.
        if (ListUtils.execSql("delete from file_info where file_path = ?", (Object[]) new String[]{this.task.getFile().getPath()})) {
            LogUtils.postEvent(10024, null, org.greenrobot.eventbus.EventBus.getDefault());
            Toast.makeText(this.context, R.string.str_del_success, 0).show();
            return;
        }
        LogUtils.postEvent(10001, null, org.greenrobot.eventbus.EventBus.getDefault());
        Toast.makeText(this.context, R.string.str_del_fail, 0).show();
    }
}
