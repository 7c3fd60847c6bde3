package app.download.task.state;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;

import app.util.LogUtils;
import app.util.ListUtils;
import app.download.DownloadLogListener;
import app.download.TaskHolder;
import app.download.engine.DownloadTask;
import app.download.engine.breakpoint.TaskInfo;
import app.download.engine.cause.DownloadCause;
import app.download.engine.listener.DownloadListener;
import app.media.file.DebugConfig;
import app.player.source.DownloadSource;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;

/**
 * Routes info-ready and task-end events to the handler when one is set, otherwise to the callback.
 * Per-task state models are kept in the store built from the given reporter.
 */
public class TaskDispatcher<T extends TaskDispatcher.TaskState> {

    /**
     * Per-task snapshot rebuilt from the breakpoint info each time that info is loaded.
     */
    public static class TaskState implements TaskStore.Observer2 {
        public final int taskId;
        public TaskInfo info;
        public long totalLength;
        public SparseArray<Long> pieceSpeeds;

        public TaskState(int taskId) {
            this.taskId = taskId;
        }

        @Override
        public void onInfoLoaded(@NonNull TaskInfo info) {
            this.info = info;
            // Starts at the bytes already written (current offset), not the full length of the
            // download.
            totalLength = info.getCurrentOffset();
            int blockCount = info.getBlockCount();
            SparseArray<Long> speeds = new SparseArray<>();
            // Keyed by block index and holding each block's current offset, so a task with zero
            // blocks gets an empty map.
            for (int i = 0; i < blockCount; i++) {
                speeds.put(i, info.getBlock(i).getOffset());
            }
            pieceSpeeds = speeds;
        }

        @Override
        public int getId() {
            return taskId;
        }
    }

    public interface Handler2 {
    }

    public interface Callback {

    }

    public Handler2 handler;
    public Callback callback;
    public final TaskStore<T> store;

    public TaskDispatcher(TaskStore.Reporter<T> reporter) {
        store = new TaskStore<>(reporter);
    }

    /**
     * The model is added to the store before anything else. When a handler is set, the method
     * returns without consulting the callback.
     */
    public void onInfoReady(DownloadTask task, TaskInfo info, boolean fromBreakpoint) {
        T taskState = store.addModel(task, info);
        Handler2 handler = this.handler;
        if (handler != null) {
            // The handler must be a TaskEndHandler, its owner a DownloadLogListener and the model
            // a SpeedTaskState, or these casts throw ClassCastException.
            TaskEndHandler.Notifier owner = ((TaskEndHandler) handler).owner;
            if (owner != null) {
                TaskEndHandler.SpeedTaskState model = (TaskEndHandler.SpeedTaskState) taskState;
                DownloadLogListener logListener = (DownloadLogListener) owner;
                DownloadSource source = logListener.source;
                if (source != null) {
                    // tag stored in the download_from column for each source
                    String tag;
                    // The tag is picked by ordinal, so reordering DownloadSource changes the
                    // stored tags. An ordinal above 11 throws, and a null source leaves the
                    // previous downloadFrom in place.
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
                    logListener.tag = tag;
                }
                String downloadFrom = logListener.tag;
                File file = task.getFile();
                if (file != null) {
                    String[] args = new String[1];
                    File file1 = task.getFile();
                    args[0] = file1 != null ? file1.getPath() : null;
                    // The file_info row is only written when the row for this path still holds
                    // placeholder values, zero length and an empty source. Rows that are already
                    // filled are left alone.
                    if (ListUtils.exists("select id from file_info where file_path = ? and total_length = 0 and download_from = '' ",
                            args)) {
                        if (DebugConfig.debugEnabled) {
                            LogUtils.log("Thread.currentThread()");
                        }
                        if (!ListUtils.exists("select id from file_info where file_path = ?", args)) {
                            Object[] values = new Object[5];
                            File file2 = task.getFile();
                            values[0] = file2 != null ? file2.getPath() : null;
                            values[1] = task.url;
                            values[2] = info.getCurrentOffset();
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
                            // Fills the placeholder row with the real total length and the source
                            // tag.
                            ListUtils.execSql("update file_info set total_length=?,download_from=? where file_path=?", values);
                        }
                    }
                }
                // Posted whenever an owner is set, whether or not the database was touched.
                // downloadFrom may still be null when no source was ever set.
                TaskEntity entity = new TaskEntity();
                entity.setTask(task);
                File file1 = task.getFile();
                entity.setFilePath(file1 != null ? file1.getPath() : null);
                entity.setDownloadUrl(task.url);
                // -1 keeps this info-ready entity apart from the 2 posted for failed tasks.
                entity.setDownloadType(-1);
                entity.setTotalLength(info.getTotalLength());
                entity.setDownloadFrom(logListener.tag);
                TaskHolder taskHolder = TaskHolder.INSTANCE;
                TaskHolder.taskLiveData.setValue(entity);
            }
            return;
        }
        Callback callback = this.callback;
        if (callback != null) {
            DownloadListener listener = (DownloadListener) callback;
        }
    }

    /**
     * Synchronized on the dispatcher, so task ends are handled one at a time. The model is removed
     * from the store first, and that removed model is what the handler receives.
     */
    public synchronized void onTaskEnd(DownloadTask task, DownloadCause cause, @Nullable Exception realCause) {
        T store2 = store.removeModel(task, task.getInfo());
        if (handler != null) {
            ((TaskEndHandler) handler).handleTaskEnd(task, cause, realCause, store2);
        } else if (callback != null) {
            DownloadListener listener = (DownloadListener) callback;
        }
    }
}
