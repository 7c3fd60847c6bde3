/*
 * Loads the finished-download list on a coroutine. invokeSuspend reads every file_info row with
 * download_type 1 into DownloadEntity objects, then turns each one into a TaskEntity. Each task
 * carries the file's VideoFileData, the row's type, URL, length and post id, and, when the post id
 * is positive, the caption and label from post_info. Rows whose file yields no VideoFileData are
 * deleted from file_info instead of being listed. The task list is sorted newest first through
 * EntityLastModifiedComparator and returned.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;

import app.download2.DownloadDbHelper;
import app.download2.DownloadEntity;
import app.media.file.DebugConfig;
import app.media.file.MediaFileHelper;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;

import app.util.ListUtils;
import app.util.LogUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

/**
 * 数据逻辑库
 * 下载记录数据
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.DownloadRecordRepository$getData$2", f = "DownloadRecordRepository.kt", l = {}, m = "invokeSuspend")
public final class DownloadRecordLoad extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    // Passed to MediaFileHelper for every file lookup, and copied into each instance that create
    // and invoke build.
    public final /* synthetic */ Context context;

    // Orders TaskEntity items by descending lastModified of their VideoFileData. Every item
    // compared must have non-null VideoFileData, or checkNotNull throws. Example: for items with
    // lastModified 100 and 200, compare(100, 200) returns 1, so the 200 item sorts first.
    public static final class EntityLastModifiedComparator<T> implements Comparator {
        /**
         * Holds no state, so one shared instance serves every sort.
         */
        public static final EntityLastModifiedComparator BY_LAST_MODIFIED = new EntityLastModifiedComparator();

        @Override
        public final int compare(Object o, Object o2) {
            VideoFileData videoFileData = ((TaskEntity) o).getVideoFileData();
            Intrinsics.checkNotNull((Object) videoFileData);
            long lastModified = videoFileData.lastModified;
            VideoFileData videoFileData2 = ((TaskEntity) o2).getVideoFileData();
            Intrinsics.checkNotNull((Object) videoFileData2);
            if (lastModified < videoFileData2.lastModified) {
                return 1;
            }
            VideoFileData videoFileData3 = ((TaskEntity) o).getVideoFileData();
            Intrinsics.checkNotNull((Object) videoFileData3);
            long lastModified2 = videoFileData3.lastModified;
            VideoFileData videoFileData4 = ((TaskEntity) o2).getVideoFileData();
            Intrinsics.checkNotNull((Object) videoFileData4);
            // Reached only when the first item is not older: equal times give 0, and a newer first
            // item gives -1 so it moves ahead.
            return lastModified2 == videoFileData4.lastModified ? 0 : -1;
        }
    }

    public DownloadRecordLoad(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        DownloadRecordLoad downloadRecordLoad = new DownloadRecordLoad(context, completion);
        downloadRecordLoad.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) downloadRecordLoad;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        DownloadRecordLoad downloadRecordLoad = new DownloadRecordLoad(context, continuation);
        downloadRecordLoad.p$ = (CoroutineScope) value;
        return downloadRecordLoad.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before any database access.
        ResultKt.throwOnFailure(obj);
        String[] selectionArgs = {"1"};
        ArrayList dataEntityList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A failure here or during the loop is logged only when DebugConfig.debugEnabled is
            // set. The rows already read are kept and processed below.
            cursor = DownloadDbHelper.getInstance().getReadableDatabase().rawQuery("select * from file_info where download_type=?", selectionArgs);
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex("file_path"));
                String downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
                int downloadType = cursor.getInt(cursor.getColumnIndex("download_type"));
                // total_length is boxed to Long for setTotalLength.
                Long length = cursor.getLong(cursor.getColumnIndex("total_length"));
                int postIdByPostKey = cursor.getInt(cursor.getColumnIndex("post_id"));
                DownloadEntity dataEntity = new DownloadEntity();
                dataEntity.setDownloadType(downloadType);
                dataEntity.setDownloadUrl(downloadUrl);
                dataEntity.setFilePath(filePath);
                dataEntity.setTotalLength(length);
                dataEntity.setPostId(postIdByPostKey);
                dataEntityList.add(dataEntity);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (DebugConfig.debugEnabled && msg != null) {
                LogUtils.log("Thread.currentThread()");
            }
        } finally {
            // The cursor is still null if rawQuery itself threw, hence the check before closing.
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList taskList = new ArrayList<>();
        ArrayList deleteList = new ArrayList<>();
        Intrinsics.checkExpressionValueIsNotNull(dataEntityList, "dataEntityList");
        Iterator it = dataEntityList.iterator();
        while (it.hasNext()) {
            DownloadEntity dataEntity = (DownloadEntity) it.next();
            TaskEntity taskEntity = new TaskEntity();
            Intrinsics.checkExpressionValueIsNotNull(dataEntity, "it");
            String filePath = dataEntity.getFilePath();
            // A null result marks the record as stale, and its path goes to deleteList instead of
            // into the result.
            VideoFileData videoFileData = MediaFileHelper.INSTANCE.getVideoFileData(context, filePath, true);
            if (videoFileData != null) {
                videoFileData.downloadType = dataEntity.getDownloadType();
                videoFileData.downloadUrl = dataEntity.getDownloadUrl();
                taskEntity.setVideoFileData(videoFileData);
                taskEntity.setDownloadType(dataEntity.getDownloadType());
                taskEntity.setDownloadUrl(dataEntity.getDownloadUrl());
                taskEntity.setTotalLength(dataEntity.getTotalLength());
                taskEntity.setPostId(dataEntity.getPostId());
                // A post id of 0 or less means no post is attached, and the post_info lookup is
                // skipped.
                if (dataEntity.getPostId() > 0) {
                    String[] postArgs = {String.valueOf(dataEntity.getPostId())};
                    String caption = null;
                    String label = null;
                    Cursor cursor2 = null;
                    try {
                        cursor2 = DownloadDbHelper.getInstance().getReadableDatabase().rawQuery("select * from post_info where " + "id" + " = ?", postArgs);
                        // If several post_info rows match, the last one read supplies both caption
                        // and label.
                        while (cursor2.moveToNext()) {
                            String postCaption = cursor2.getString(cursor2.getColumnIndex("caption"));
                            String postLabel = cursor2.getString(cursor2.getColumnIndex("label"));
                            caption = postCaption;
                            label = postLabel;
                        }
                    } catch (Exception e2) {
                        String msg2 = e2.getMessage();
                        if (DebugConfig.debugEnabled && msg2 != null) {
                            LogUtils.log("Thread.currentThread()");
                        }
                    } finally {
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                    }
                    // Caption and label are set only when the lookup found a non-null value; a
                    // missing post_info row or a null column leaves them unset.
                    if (caption != null) {
                        Intrinsics.checkExpressionValueIsNotNull(caption, "postInfo.caption");
                        taskEntity.setPostCaption(caption);
                    }
                    if (label != null) {
                        Intrinsics.checkExpressionValueIsNotNull(label, "postInfo.label");
                        taskEntity.setPostLabel(label);
                    }
                }
                taskList.add(taskEntity);
            } else {
                Intrinsics.checkExpressionValueIsNotNull(filePath, "filePath");
                deleteList.add(filePath);
            }
        }
        // Stale rows are removed only after every entity has been checked, with one parameterised
        // delete for each collected path.
        Iterator deleteIterator = deleteList.iterator();
        while (deleteIterator.hasNext()) {
            ListUtils.execSql("delete from " + "file_info" + " where " + "file_path" + " = ?", (Object[]) new String[]{(String) deleteIterator.next()});
        }
        // Sorting needs every task's VideoFileData to be set. That holds because only tasks with a
        // non-null lookup were added.
        CollectionsKt.sortWith((List) taskList, (Comparator) EntityLastModifiedComparator.BY_LAST_MODIFIED);
        return taskList;
    }
}
