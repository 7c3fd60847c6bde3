package app.download.task.state;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.coroutines.CoroutineDispatchers;

import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;

import donwloader.fb.storysaver.fbdownloader.R;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import app.analytics.AnalyticsTracker;
import app.util.LogUtils;
import app.util.ListUtils;
import app.download.DownloadDbStatusUpdater;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.TaskHolder;
import app.download.engine.DownloadTask;
import app.download.engine.TaskSpeed;
import app.download.engine.breakpoint.TaskInfo;
import app.download.engine.cause.DownloadCause;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;
import app.player.source.DownloadSource;

import java.io.File;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Ends speed tracking for a finished task. On failure it records the failure in file_info, reports
 * analytics and shows a toast. It posts a TaskEntity so observers of taskLiveData see the result.
 */
@SuppressFBWarnings("BC")
public class TaskEndHandler
        implements TaskDispatcher.Handler2, TaskStore.Reporter {

    /**
     * Adds one overall speed counter and one counter per block on top of the base snapshot.
     */
    public static class SpeedTaskState extends TaskDispatcher.TaskState {
        public TaskSpeed speed;
        public SparseArray<TaskSpeed> speeds;

        public SpeedTaskState(int taskId) {
            super(taskId);
        }

        @Override
        public void onInfoLoaded(@NonNull TaskInfo info) {
            super.onInfoLoaded(info);
            // New counters are made on every info load, so any speeds measured before a reload are
            // dropped.
            speed = new TaskSpeed();
            int blockCount = info.getBlockCount();
            speeds = new SparseArray<>();
            for (int i = 0; i < blockCount; i++) {
                speeds.put(i, new TaskSpeed());
            }
        }
    }

    public interface Notifier {
    }

    public Notifier owner;

    /**
     * The store creates every model through this factory. The SpeedTaskState casts here and in
     * TaskDispatcher depend on it.
     */
    @Override
    public TaskStore.Observer2 createModel(int taskId) {
        return new SpeedTaskState(taskId);
    }

    /**
     * Always returns true, whether or not an owner is set.
     */
    public boolean handleTaskEnd(DownloadTask task, DownloadCause cause, @Nullable Exception realCause, @NonNull TaskDispatcher.TaskState model) {
        TaskSpeed taskSpeed;
        // speed is null when info was never loaded for this task. A fresh, unfinished TaskSpeed
        // then stands in.
        TaskSpeed speed = ((SpeedTaskState) model).speed;
        if (speed != null) {
            speed.finish();
            taskSpeed = speed;
        } else {
            taskSpeed = new TaskSpeed();
        }
        Notifier notifier = this.owner;
        if (notifier != null) {
            DownloadLogListener logListener = (DownloadLogListener) notifier;
            // If several list entries share the task name, the last match wins. If none match,
            // index stays 0.
            int index = 0;
            String endMessage = new StringBuilder().append("taskEnd ").append(task.nameHolder.name).append(" 原因：")
                    .append(cause.name()).append(" 原因2：").append(realCause != null ? realCause.getMessage() : null)
                    .toString();
            if (DebugConfig.debugEnabled && endMessage != null) {
                LogUtils.log("Thread.currentThread()");
            }
            for (DownloadTask next : DownloadTaskFactory.pendingTasks) {
                if (Objects.equals(next.nameHolder.name, task.nameHolder.name)) {
                    index = DownloadTaskFactory.pendingTasks.indexOf(next);
                }
            }
            // 0: completed, 1 and 5: failed, 2: paused
            switch (cause.ordinal()) {
                case 1:
                case 5: {
                    String errorMessage = LogUtils.builder("任务错误 ").append(task.nameHolder.name).toString();
                    if (DebugConfig.debugEnabled && errorMessage != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                    // Failure: the row for this path is marked with download_type 2, and it is
                    // inserted first if it does not exist yet.
                    if (task.getFile() != null) {
                        String[] args = new String[1];
                        File file = task.getFile();
                        args[0] = file != null ? file.getPath() : null;
                        if (!ListUtils.exists("select id from file_info where file_path = ?", args)) {
                            Object[] values = new Object[3];
                            File file1 = task.getFile();
                            values[0] = file1 != null ? file1.getPath() : null;
                            values[1] = task.url;
                            values[2] = 2;
                            ListUtils.execSql("insert into file_info(file_path,download_url,download_type) values(?,?,?)", values);
                        } else {
                            Object[] values = new Object[2];
                            values[0] = 2;
                            File file1 = task.getFile();
                            values[1] = file1 != null ? file1.getPath() : null;
                            ListUtils.execSql("update file_info set download_type=? where file_path=?", values);
                        }
                        // After the type is set, a row that still has zero length and an empty
                        // source only gets its source filled in.
                        if (ListUtils.exists("select id from file_info where file_path = ? and total_length = 0 and download_from = '' ",
                                args)) {
                            if (DebugConfig.debugEnabled) {
                                LogUtils.log("Thread.currentThread()");
                            }
                            if (!ListUtils.exists("select id from file_info where file_path = ?", args)) {
                                Object[] values = new Object[4];
                                File file1 = task.getFile();
                                values[0] = file1 != null ? file1.getPath() : null;
                                values[1] = task.url;
                                values[2] = 2;
                                values[3] = logListener.tag;
                                ListUtils.execSql("insert into file_info(file_path,download_url,download_type,download_from) values(?,?,?,?)",
                                        values);
                                if (DebugConfig.debugEnabled) {
                                    LogUtils.log("Thread.currentThread()");
                                }
                            } else {
                                String[] values = new String[2];
                                values[0] = logListener.tag;
                                File file1 = task.getFile();
                                values[1] = file1 != null ? file1.getPath() : null;
                                ListUtils.execSql("update file_info set download_from=? where file_path=?", (Object[]) values);
                                if (DebugConfig.debugEnabled) {
                                    LogUtils.log("Thread.currentThread()");
                                }
                            }
                        }
                    }
                    // The failure toast is shown even when the task has no file and nothing was
                    // written.
                    ToastUtil.showToast(logListener.context, R.string.str_download_fail);
                    DownloadSource downloadSource = logListener.source;
                    if (downloadSource != null) {
                        // Ordinals 0 to 7 all log the same generic failure event. 7, 8 and 9 also
                        // log a URL failure event, and any other ordinal logs nothing rather than
                        // throwing.
                        switch (downloadSource.ordinal()) {
                            case 0:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_INS", "INS下载失败");
                                break;
                            case 1:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_INS", "INS下载失败");
                                break;
                            case 2:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_INS", "INS下载失败");
                                break;
                            case 3:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_INS", "INS下载失败");
                                break;
                            case 4:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_INS", "INS下载失败");
                                break;
                            case 5:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_INS", "INS下载失败");
                                break;
                            case 6:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_INS", "INS下载失败");
                                break;
                            case 7:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_INS", "INS下载失败");
                                AnalyticsTracker.getInstance(logListener.context).logEvent("URL_DOWNLOAD_FAIL_INS", "INS_URL链接下载失败");
                                break;
                            case 8:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_FB", "FB下载失败");
                                AnalyticsTracker.getInstance(logListener.context).logEvent("URL_DOWNLOAD_FAIL_FB", "FB_URL链接下载失败");
                                break;
                            case 9:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_TWITTER", "TWITTER下载失败");
                                AnalyticsTracker.getInstance(logListener.context).logEvent("URL_DOWNLOAD_FAIL_TWITTER", "TWITTER_URL链接下载失败");
                                break;
                            case 10:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_TIKTOK", "Tikotok下载失败");
                                break;
                            case 11:
                                AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_FAIL_FB", "FB下载失败");
                                break;
                            default:
                                break;
                        }
                    }
                    // Failure entity: type 2 plus both causes. The total length is not set here,
                    // so the log below shows the entity's default value.
                    TaskEntity taskEntity = new TaskEntity();
                    taskEntity.setTask(task);
                    File f8 = task.getFile();
                    taskEntity.setFilePath(f8 != null ? f8.getPath() : null);
                    taskEntity.setDownloadUrl(task.url);
                    taskEntity.setDownloadType(2);
                    taskEntity.setCause(cause);
                    taskEntity.setRealCause(realCause);
                    String str5 = "=== 0514 == error: 总长度 " + taskEntity.getTotalLength();
                    if (DebugConfig.debugEnabled && str5 != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                    TaskHolder taskHolder = TaskHolder.INSTANCE;
                    TaskHolder.taskLiveData.setValue(taskEntity);
                    break;
                }
                // A pause is only logged. No database write and no entity are posted.
                case 2: {
                    String str6 = LogUtils.builder("任务暂停 ").append(task.nameHolder.name).toString();
                    if (DebugConfig.debugEnabled && str6 != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                    break;
                }
                case 0: {
                    String str7 = LogUtils.builder("任务完成 ").append(task.nameHolder.name).toString();
                    if (DebugConfig.debugEnabled && str7 != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                    File file = task.getFile();
                    // java.io.File.getName never returns null, so this test passes exactly when
                    // the task has a file.
                    if ((file != null ? file.getName() : null) != null) {
                        String url = task.url;
                        // The status update is handed to a coroutine scope on the background
                        // dispatcher instead of running inline here. The analytics and list
                        // removal below do not wait for it.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(CoroutineDispatchers.background), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, new DownloadDbStatusUpdater(logListener, task, url, cause));
                        // The generic success event is logged for every source. The
                        // source-specific events below are sent in addition to it.
                        AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS", "下载成功");
                        DownloadSource downloadSource2 = logListener.source;
                        if (downloadSource2 != null) {
                            // Ordinal 10 and unknown ordinals get only the generic success event
                            // logged above.
                            switch (downloadSource2.ordinal()) {
                                case 0:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    break;
                                case 1:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS", "下载成功(FEED)");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    break;
                                case 2:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS", "下载成功(STORY)");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    break;
                                case 3:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS", "下载成功(IGTV)");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    break;
                                case 4:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS", "下载成功(IMAGE)");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    break;
                                case 5:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS", "下载成功(LABEL)");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    break;
                                case 6:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS", "下载成功(SAVE)");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    break;
                                case 7: {
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_INS", "INS下载成功");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("URL_DOWNLOAD_SUCCESS", "URL_INS下载成功");
                                    // downloadMode is only read for source ordinal 7. Values
                                    // outside 1 to 3 log nothing.
                                    Number number = logListener.index;
                                    if (number != null) {
                                        // 1: video only, 2: cover only, 3: cover and video
                                        switch (number.intValue()) {
                                            case 1:
                                                AnalyticsTracker.getInstance(logListener.context).logEvent("视频下载弹窗仅下载视频成功", "视频下载弹窗仅下载视频成功");
                                                break;
                                            case 2:
                                                AnalyticsTracker.getInstance(logListener.context).logEvent("视频下载弹窗仅下载封面成功", "视频下载弹窗仅下载封面成功");
                                                break;
                                            case 3:
                                                AnalyticsTracker.getInstance(logListener.context).logEvent("视频下载弹窗下载封面和视频成功", "视频下载弹窗下载封面和视频成功");
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    break;
                                }
                                case 8:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_FB", "FB下载成功");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("URL_DOWNLOAD_SUCCESS", "链接下载成功");
                                    break;
                                case 9:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_TWITTER", "TWITTER下载成功");
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("URL_DOWNLOAD_SUCCESS", "链接下载成功");
                                    break;
                                case 11:
                                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS_FB", "FB下载成功");
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (DebugConfig.debugEnabled) {
                            LogUtils.log("Thread.currentThread()");
                        }
                        DownloadTaskFactory downloadTaskFactory = DownloadTaskFactory.instance;
                        // Removes by the position found earlier, not by identity, and later
                        // entries shift down by one. This happens only on completion with a file.
                        DownloadTaskFactory.pendingTasks.remove(index);
                    } else {
                        if (task.getFile() != null) {
                            String[] args = new String[1];
                            File f10 = task.getFile();
                            args[0] = f10 != null ? f10.getPath() : null;
                            if (!ListUtils.exists("select id from file_info where file_path = ?", args)) {
                                Object[] values = new Object[3];
                                File f11 = task.getFile();
                                values[0] = f11 != null ? f11.getPath() : null;
                                values[1] = task.url;
                                values[2] = 2;
                                ListUtils.execSql("insert into file_info(file_path,download_url,download_type) values(?,?,?)", values);
                            } else {
                                Object[] values = new Object[2];
                                values[0] = 2;
                                File f11 = task.getFile();
                                values[1] = f11 != null ? f11.getPath() : null;
                                ListUtils.execSql("update file_info set download_type=? where file_path=?", values);
                            }
                            TaskEntity taskEntity2 = new TaskEntity();
                            taskEntity2.setTask(task);
                            File f12 = task.getFile();
                            taskEntity2.setFilePath(f12 != null ? f12.getPath() : null);
                            taskEntity2.setDownloadUrl(task.url);
                            taskEntity2.setDownloadType(2);
                            taskEntity2.setCause(cause);
                            TaskHolder taskHolder2 = TaskHolder.INSTANCE;
                            TaskHolder.taskLiveData.setValue(taskEntity2);
                        }
                        // The toast is shown whether or not a file exists.
                        ToastUtil.showToast(logListener.context, R.string.str_download_fail);
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        }
        return true;
    }
}
