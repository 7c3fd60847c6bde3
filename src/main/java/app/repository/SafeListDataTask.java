/*
 * Loads every hide_info record. Records whose hide_path still exists become ExpandParams; records
 * whose hidden file is gone are deleted. Each kept row maps file_path to expandParam1, hide_path
 * to expandParam2, download_url to expandParam3 and download_type to expandType. Deletions are
 * collected during the scan and run only after the cursor loop ends, so the table is not changed
 * while its cursor is still being read. Errors are logged only in debug builds, and the cursor is
 * closed in the finally block.
 */
package app.repository;

import android.database.Cursor;

import app.download2.DownloadDbHelper;
import app.download2.ExpandParams;
import app.media.file.DebugConfig;
import app.media.file.MediaFileUtils;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import app.util.LogUtils;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.SafeListRepository$getData$2", f = "SafeListRepository.kt", l = {}, m = "invokeSuspend")
public final class SafeListDataTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SafeListDataTask safeListDataTask = new SafeListDataTask((kotlin.coroutines.Continuation) obj2);
        safeListDataTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return safeListDataTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList downloadingList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DownloadDbHelper.getInstance().getReadableDatabase().rawQuery("select * from hide_info", null);
            // Example: with rows for /a (hidden file present) and /b (hidden file gone), the
            // result holds one ExpandParams for /a, and the /b row is deleted after the loop.
            List<String> deleteList = new ArrayList<>();
            while (cursor.moveToNext()) {
                String file_path = cursor.getString(cursor.getColumnIndex("file_path"));
                String hide_path = cursor.getString(cursor.getColumnIndex("hide_path"));
                String download_url = cursor.getString(cursor.getColumnIndex("download_url"));
                int download_type = cursor.getInt(cursor.getColumnIndex("download_type"));
                if (MediaFileUtils.fileExists(hide_path)) {
                    ExpandParams params = new ExpandParams();
                    params.expandParam1 = file_path;
                    params.expandParam2 = hide_path;
                    params.expandType = download_type;
                    params.expandParam3 = download_url;
                    downloadingList.add(params);
                } else {
                    // Hidden file is gone: drop its record
                    deleteList.add(file_path);
                }
            }
            for (String item : deleteList) {
                // Deletes by file_path, so every row with that path is removed, including a row
                // whose own hide_path still exists.
                ListUtils.execSql("delete from hide_info where file_path = ?", new String[]{item});
            }
        } catch (Exception e) {
            // An exception during the scan skips the pending deletes; one during the deletes stops
            // the rest. In both cases the entries already collected are returned.
            String msg = e.getMessage();
            if (DebugConfig.debugEnabled && msg != null) {
                LogUtils.log("Thread.currentThread()");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Empty when the table is empty, when no hidden file still exists, or when the query fails
        // before the first row.
        return downloadingList;
    }

    public SafeListDataTask(kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        SafeListDataTask safeListDataTask = new SafeListDataTask(completion);
        safeListDataTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) safeListDataTask;
    }
}
