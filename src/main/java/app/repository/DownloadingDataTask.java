/*
 * Reads the file_info rows whose download_type is 0 or -1 and turns each into a DownloadEntity
 * holding its File, path, URL and type. Any database error is swallowed after an optional debug
 * log, so the caller gets the rows read before the failure, or an empty list. Once opened, the
 * cursor is closed in the finally block on every exit. invoke and create copy the task onto a new
 * continuation and scope, and only invoke runs it at once.
 */
package app.repository;

import android.database.Cursor;

import app.download2.DownloadDbHelper;
import app.download2.DownloadEntity;
import app.media.file.DebugConfig;

import java.io.File;
import java.util.ArrayList;
import app.util.LogUtils;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.MainRepository$getDownloadingData$2", f = "MainRepository.kt", l = {}, m = "invokeSuspend")
public final class DownloadingDataTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadingDataTask downloadingDataTask = new DownloadingDataTask((kotlin.coroutines.Continuation) obj2);
        downloadingDataTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return downloadingDataTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList downloadingList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Example: rows with types -1, 0 and 1 come back as the 0 row first, then the -1 row;
            // the type 1 row is not selected at all.
            cursor = DownloadDbHelper.getInstance().getReadableDatabase().rawQuery("select * from file_info where download_type=0 or download_type=-1 order by download_type desc", null);
            while (cursor.moveToNext()) {
                String file_path = cursor.getString(cursor.getColumnIndex("file_path"));
                String download_url = cursor.getString(cursor.getColumnIndex("download_url"));
                int download_type = cursor.getInt(cursor.getColumnIndex("download_type"));
                DownloadEntity temp = new DownloadEntity();
                // A null file_path makes new File throw NullPointerException; the catch below
                // absorbs it and the scan stops with the entities gathered so far.
                temp.setFile(new File(file_path));
                temp.setDownloadType(download_type);
                temp.setDownloadUrl(download_url);
                temp.setFilePath(file_path);
                downloadingList.add(temp);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (DebugConfig.debugEnabled && msg != null) {
                LogUtils.log("Thread.currentThread()");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Holds DownloadEntity objects. It is empty when no row matches or the query fails before
        // the first row.
        return downloadingList;
    }

    public DownloadingDataTask(kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        DownloadingDataTask downloadingDataTask = new DownloadingDataTask(completion);
        downloadingDataTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) downloadingDataTask;
    }
}
