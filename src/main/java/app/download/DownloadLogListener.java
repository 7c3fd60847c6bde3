/*
 * Turns okdownload task callbacks into file_info database rows, TaskEntity posts and analytics
 * events. infoReady turns the source ordinal into a tag kept in downloadFrom, fills in a
 * placeholder file_info row for the task's file and posts the total size. progress posts offset
 * and speed on every tick. taskEnd records failures in file_info, shows a toast, logs events and
 * posts an entity; on completion it hands the database work to DownloadDbStatusUpdater on an IO
 * coroutine and drops the task from DownloadTaskFactory.pendingTasks. Every post goes to
 * TaskHolder.taskLiveData, and the downloadFrom value left by infoReady is what taskEnd later
 * writes.
 */
package app.download;

import android.content.Context;

import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;

import donwloader.fb.storysaver.fbdownloader.R;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.util.ListUtils;
import kotlin.NoWhenBranchMatchedException;
import app.util.LogUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;
import app.player.source.DownloadSource;

/**
 * One instance carries the source and mode for the downloads it is attached to. Both fields are
 * public and stay as constructed unless a caller writes them, and downloadFrom carries over from
 * one task to the next when the listener is reused.
 */
public final class DownloadLogListener extends DownloadListener4WithSpeed {

   /**
    * Cleared by taskStart; nothing else in this class reads or sets it.
    */
   public boolean isRunning;
   /**
    * Read from the application singleton when the listener is built, so a listener made before
    * that singleton exists keeps null and passes null to the toast and analytics calls.
    */
   public Context context = VideoDownApplication.instance;
   /**
    * Source tag written to the download_from column. It stays empty until infoReady runs with a
    * non-null source, and taskEnd writes whatever value infoReady left here, even when the task
    * failed before infoReady ran.
    */
   public String downloadFrom = "";
    /**
     * Its ordinal selects the tag in infoReady and the analytics events in taskEnd and
     * logDownloadStart; a null source skips all of them.
     */
    public DownloadSource source;
    /**
     * Consulted only on a successful download whose source ordinal is 7, where values 1 to 3
     * choose a popup analytics event; any other value, or null, logs nothing extra.
     */
    public Integer downloadMode;


    public DownloadLogListener(DownloadSource videoPhotoDataFromEnum, Integer index) {
        super();
        this.source = videoPhotoDataFromEnum;
        this.downloadMode = index;
    }

    // 掩码第二位表示 index 使用默认值 null
    public DownloadLogListener(DownloadSource videoPhotoDataFromEnum, Integer num, int mask) {
        // Bit 2 of mask discards num: mask 2 or 3 gives downloadMode null, mask 0 or 1 keeps num,
        // so (src, 5, 2) yields mode null and (src, 5, 0) yields mode 5.
        this(videoPhotoDataFromEnum, (mask & 2) != 0 ? (Integer) null : num);
    }

    /**
     * Leaves source and downloadMode null, so downloadFrom stays empty and every source-specific
     * analytics branch is skipped.
     */
    public DownloadLogListener() {
    }

    @Override
    public void taskStart(DownloadTask task) {
        isRunning = false;
    }

    /**
     * Connection, per-block and block-end callbacks are left empty; this listener reacts only to
     * start, info, progress and end events.
     */
    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int method, Map<String, List<String>> responseHeaders) {
    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) {
    }

    /**
     * Runs when okdownload has the breakpoint info and total length for the task. It settles the
     * source tag before any database write, so rows written here and later by taskEnd carry the
     * same downloadFrom value.
     */
    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        DownloadLogListener logListener = this;
        DownloadSource source = logListener.source;
        // Without a source, downloadFrom keeps its previous value, which is empty unless an
        // earlier infoReady on this listener set it.
        if (source != null) {
            // tag stored in the download_from column for each source
            String tag;
            // Maps each ordinal from 0 to 11 to a fixed tag. An ordinal of 12 or more throws
            // NoWhenBranchMatchedException out of infoReady, which also skips the database write
            // and the post below, so a new DownloadSource constant needs its own case here.
            switch (source.ordinal()) {
                case 0:
                    tag = "video_photo_data_from_enum_default";
                    break;
                case 1:
                    tag = "video_photo_data_from_enum_feed";
                    break;
                case 2:
                    tag = "video_photo_data_from_enum_story";
                    break;
                case 3:
                    tag = "video_photo_data_from_enum_igtv";
                    break;
                case 4:
                    tag = "video_photo_data_from_enum_image";
                    break;
                case 5:
                    tag = "video_photo_data_from_enum_label";
                    break;
                case 6:
                    tag = "video_photo_data_from_enum_save";
                    break;
                case 7:
                    tag = "video_photo_data_from_enum_url_ins";
                    break;
                case 8:
                    tag = "video_photo_data_from_enum_url_fb";
                    break;
                case 9:
                    tag = "video_photo_data_from_enum_url_twitter";
                    break;
                case 10:
                    tag = "video_photo_data_from_enum_url_tiktok";
                    break;
                case 11:
                    tag = "video_photo_data_from_enum_fb";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            logListener.downloadFrom = tag;
        }
        // Read after the switch so the insert or update below stores the tag that was just
        // resolved, not an older one.
        String downloadFrom = logListener.downloadFrom;
        File file = task.getFile();
        if (file != null) {
            String[] args = new String[1];
            File file1 = task.getFile();
            args[0] = file1 != null ? file1.getPath() : null;
            // Only a placeholder row for this path, one with total length 0 and an empty source,
            // is touched. A row that already holds a length or a source is left as it is, and
            // nothing is written when no placeholder matches.
            if (ListUtils.exists("select id from file_info where file_path = ? and total_length = 0 and download_from = '' ",
                    args)) {
                if (DebugConfig.debugEnabled) {
                    LogUtils.log("Thread.currentThread()");
                }
                if (!ListUtils.exists("select id from file_info where file_path = ?", args)) {
                    Object[] values = new Object[5];
                    File file2 = task.getFile();
                    values[0] = file2 != null ? file2.getPath() : null;
                    values[1] = task.getUrl();
                    values[2] = info.getTotalOffset();
                    values[3] = info.getTotalLength();
                    values[4] = downloadFrom;
                    String message = LogUtils.builder("infoReady写入数据库 ").append(info.getTotalLength())
                            .toString();
                    if (DebugConfig.debugEnabled && message != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                    ListUtils.execSql("insert into file_info(file_path,download_url,current_offset,total_length,download_from) values(?,?,?,?,?)",
                            values);
                } else {
                    // Fills in the placeholder's length and source; the path is bound last because
                    // it feeds the where clause.
                    Object[] values = new Object[3];
                    values[0] = info.getTotalLength();
                    values[1] = downloadFrom;
                    File file2 = task.getFile();
                    values[2] = file2 != null ? file2.getPath() : null;
                    String message = LogUtils.builder("infoReady更新数据库 ").append(info.getTotalLength())
                            .append(" 来源：").append(downloadFrom).toString();
                    if (DebugConfig.debugEnabled && message != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                    ListUtils.execSql("update file_info set total_length=?,download_from=? where file_path=?", values);
                }
            }
        }
        // Posted for every task that reaches infoReady, whether or not the database was touched.
        // downloadFrom may still be null when no source was ever set.
        TaskEntity entity = new TaskEntity();
        entity.setTask(task);
        File file1 = task.getFile();
        entity.setFilePath(file1 != null ? file1.getPath() : null);
        entity.setDownloadUrl(task.getUrl());
        // Type -1 sets this size entity apart from the progress entities (type 0) and failure
        // entities (type 2) that this class also posts.
        entity.setDownloadType(-1);
        entity.setTotalLength(info.getTotalLength());
        entity.setDownloadFrom(logListener.downloadFrom);
        TaskHolder taskHolder = TaskHolder.INSTANCE;
        TaskHolder.taskLiveData.setValue(entity);
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    /**
     * Posts a new entity on every progress callback; there is no throttling here, so observers
     * receive one value per tick.
     */
    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        // Type 0 carries the progress to the downloading list and the notification.
        TaskEntity entity = new TaskEntity();
        entity.setTask(task);
        File file = task.getFile();
        entity.setFilePath(file != null ? file.getPath() : null);
        entity.setDownloadUrl(task.getUrl());
        entity.setDownloadType(0);
        entity.setCurrentOffset(currentOffset);
        BreakpointInfo info = task.getInfo();
        // The total falls back to 0 while the task has no breakpoint info, so an observer can
        // receive an offset together with a zero total.
        entity.setTotalLength(info != null ? info.getTotalLength() : 0L);
        entity.setSpeed(taskSpeed.speed());
        TaskHolder.taskLiveData.setValue(entity);
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    /**
     * Runs for every end cause. Only failures (causes 1 and 5) and a completion without a file
     * post an entity; a completion with a file posts nothing here and leaves its database update
     * to DownloadDbStatusUpdater.
     */
    @Override
    public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, SpeedCalculator taskSpeed) {
        DownloadLogListener logListener = this;
        // If several list entries share the task name, the last match wins. If none match,
        // index stays -1 and nothing is removed.
        int index = -1;
        String endMessage = new StringBuilder().append("taskEnd ").append(task.getFilename()).append(" 原因：")
                .append(cause.name()).append(" 原因2：").append(realCause != null ? realCause.getMessage() : null)
                .toString();
        if (DebugConfig.debugEnabled && endMessage != null) {
            LogUtils.log("Thread.currentThread()");
        }
        // Matches on file name, not on the task object, so any pending task with the same file
        // name counts as this one.
        for (DownloadTask next : DownloadTaskFactory.pendingTasks) {
            if (Objects.equals(next.getFilename(), task.getFilename())) {
                // indexOf uses the task's equals, so the index is that of the first entry equal to
                // the matched task.
                index = DownloadTaskFactory.pendingTasks.indexOf(next);
            }
        }
        // 0: completed, 1 and 5: failed, 2: paused
        switch (cause.ordinal()) {
            case 1:
            case 5: {
                String errorMessage = LogUtils.builder("任务错误 ").append(task.getFilename()).toString();
                if (DebugConfig.debugEnabled && errorMessage != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                // Rows are written only when the task has a file; without one, the toast, the
                // analytics and the posted entity still happen.
                if (task.getFile() != null) {
                    String[] args = new String[1];
                    File file = task.getFile();
                    args[0] = file != null ? file.getPath() : null;
                    // Upsert by path: a new row gets path, url and type 2, while an existing row
                    // only has its type changed to 2.
                    if (!ListUtils.exists("select id from file_info where file_path = ?", args)) {
                        Object[] values = new Object[3];
                        File file1 = task.getFile();
                        values[0] = file1 != null ? file1.getPath() : null;
                        values[1] = task.getUrl();
                        values[2] = 2;
                        ListUtils.execSql("insert into file_info(file_path,download_url,download_type) values(?,?,?)", values);
                    } else {
                        Object[] values = new Object[2];
                        values[0] = 2;
                        File file1 = task.getFile();
                        values[1] = file1 != null ? file1.getPath() : null;
                        ListUtils.execSql("update file_info set download_type=? where file_path=?", values);
                    }
                    // Checked after the upsert, so the row it matches may be the one just written;
                    // a matching placeholder receives downloadFrom as its source.
                    if (ListUtils.exists("select id from file_info where file_path = ? and total_length = 0 and download_from = '' ",
                            args)) {
                        if (DebugConfig.debugEnabled) {
                            LogUtils.log("Thread.currentThread()");
                        }
                        if (!ListUtils.exists("select id from file_info where file_path = ?", args)) {
                            Object[] values = new Object[4];
                            File file1 = task.getFile();
                            values[0] = file1 != null ? file1.getPath() : null;
                            values[1] = task.getUrl();
                            values[2] = 2;
                            values[3] = logListener.downloadFrom;
                            ListUtils.execSql("insert into file_info(file_path,download_url,download_type,download_from) values(?,?,?,?)",
                                    values);
                            if (DebugConfig.debugEnabled) {
                                LogUtils.log("Thread.currentThread()");
                            }
                        } else {
                            String[] values = new String[2];
                            values[0] = logListener.downloadFrom;
                            File file1 = task.getFile();
                            values[1] = file1 != null ? file1.getPath() : null;
                            ListUtils.execSql("update file_info set download_from=? where file_path=?", (Object[]) values);
                            if (DebugConfig.debugEnabled) {
                                LogUtils.log("Thread.currentThread()");
                            }
                        }
                    }
                }
                // The failure toast is shown whether or not a row was written.
                ToastUtil.showToast(logListener.context, R.string.str_download_fail);
                DownloadSource downloadSource = logListener.source;
                if (downloadSource != null) {
                    // Ordinals 0 to 7 log the same INS failure event, and 7, 8 and 9 each add a
                    // URL failure event. Ordinal 10 logs one event of its own and 11 logs the FB
                    // event also used by 8. Unlike in infoReady, an unknown ordinal is ignored
                    // here.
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
                // The failure entity carries type 2 and both causes, but no total length or
                // offset.
                TaskEntity taskEntity = new TaskEntity();
                taskEntity.setTask(task);
                File f8 = task.getFile();
                taskEntity.setFilePath(f8 != null ? f8.getPath() : null);
                taskEntity.setDownloadUrl(task.getUrl());
                taskEntity.setDownloadType(2);
                taskEntity.setCause(cause);
                taskEntity.setRealCause(realCause);
                // The length logged here is TaskEntity's initial value, because this entity never
                // had a length set.
                String str5 = "=== 0514 == error: 总长度 " + taskEntity.getTotalLength();
                if (DebugConfig.debugEnabled && str5 != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                TaskHolder taskHolder = TaskHolder.INSTANCE;
                TaskHolder.taskLiveData.setValue(taskEntity);
                break;
            }
            // Only logs: the file_info row, pendingTasks and the observers are all left untouched
            // for this cause.
            case 2: {
                String str6 = LogUtils.builder("任务暂停 ").append(task.getFilename()).toString();
                if (DebugConfig.debugEnabled && str6 != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                break;
            }
            case 0: {
                String str7 = LogUtils.builder("任务完成 ").append(task.getFilename()).toString();
                if (DebugConfig.debugEnabled && str7 != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                // The success work runs only when the task has a file with a name; otherwise the
                // failure branch below is taken even though the cause reports completion.
                File file = task.getFile();
                if ((file != null ? file.getName() : null) != null) {
                    String url = task.getUrl();
                    // The database update runs on a new scope on the IO dispatcher, so it may
                    // finish after taskEnd returns; the analytics and the list removal below do
                    // not wait for it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new DownloadDbStatusUpdater(logListener, task, url, cause));
                    AnalyticsTracker.getInstance(logListener.context).logEvent("DOWNLOAD_SUCCESS", "下载成功");
                    DownloadSource downloadSource2 = logListener.source;
                    if (downloadSource2 != null) {
                        // Ordinals 1 to 6 log an extra DOWNLOAD_SUCCESS with a labelled value on
                        // top of the generic event above. Ordinal 10 has no case and logs nothing
                        // more.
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
                                AnalyticsTracker.getInstance(logListener.context).logEvent("URL_DOWNLOAD_SUCCESS", "URL_INS下载成功");
                                Number number = logListener.downloadMode;
                                // A null mode, such as the one the mask constructor leaves when
                                // bit 2 is set, logs no popup event.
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
                    // Removal happens only on success; failed tasks and tasks ended for any other
                    // cause stay in pendingTasks.
                    if (index >= 0) {
                        DownloadTaskFactory.pendingTasks.remove(index);
                    }
                } else {
                    if (task.getFile() != null) {
                        String[] args = new String[1];
                        File f10 = task.getFile();
                        args[0] = f10 != null ? f10.getPath() : null;
                        if (!ListUtils.exists("select id from file_info where file_path = ?", args)) {
                            Object[] values = new Object[3];
                            File f11 = task.getFile();
                            values[0] = f11 != null ? f11.getPath() : null;
                            values[1] = task.getUrl();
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
                        taskEntity2.setDownloadUrl(task.getUrl());
                        taskEntity2.setDownloadType(2);
                        taskEntity2.setCause(cause);
                        TaskHolder taskHolder2 = TaskHolder.INSTANCE;
                        TaskHolder.taskLiveData.setValue(taskEntity2);
                    }
                    // On this branch the failure toast is shown even though the cause reported
                    // completion.
                    ToastUtil.showToast(logListener.context, R.string.str_download_fail);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Not called by any callback in this class; the code that starts a download calls it. It
     * always logs three general events first and then the events for the source.
     */
    public final void logDownloadStart() {
        AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "开始下载");
        AnalyticsTracker.getInstance(context).logEvent("开始下载插屏广告触发", "开始下载插屏广告触发");
        AnalyticsTracker.getInstance(context).logEvent("工作室广告触发", "工作室广告触发");
        DownloadSource downloadSource = source;
        if (downloadSource != null) {
            // Ordinals 0 to 6 add a labelled DOWNLOAD_START plus the INS start event. Ordinals 7
            // to 10 add URL start events, 11 adds only the FB start event, and an unknown ordinal
            // adds nothing.
            switch (downloadSource.ordinal()) {
                case 0:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(DEFAULT)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 1:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(FEED)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 2:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(STORY )");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 3:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(IGTV)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 4:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(IMAGE)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 5:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(LABEL)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 6:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(SAVE)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 7:
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START_INS", "URL_DOWNLOAD_START_INS");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START", "URL开始下载");
                    break;

                case 8:
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START_FB", "URL_DOWNLOAD_START_FB");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_FB", "FB开始下载");
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START", "URL开始下载");
                    break;

                case 9:
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START_TWITTER", "URL_DOWNLOAD_START_TWITTER");
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START", "URL开始下载");
                    break;
                case 10:
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START_TIKTOK", "URL_DOWNLOAD_START_TIKTOK");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_TIKTOK", "TIKTOK开始下载");
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START", "URL开始下载");
                    break;
                case 11:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_FB", "FB开始下载");
                    break;
                default:
                    break;
            }
        }
    }
}
