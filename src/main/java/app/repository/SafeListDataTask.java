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

@d0.o.j.a.e(c = "com.obsavel.videodownload.mvvm.model.SafeListRepository$getData$2", f = "SafeListRepository.kt", l = {}, m = "invokeSuspend")
public final class SafeListDataTask extends d0.o.j.a.h implements d0.q.b.p {
    public b0.a.y scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SafeListDataTask safeListDataTask = new SafeListDataTask((d0.o.d) obj2);
        safeListDataTask.scope = (b0.a.y) obj;
        return safeListDataTask.invokeSuspend(d0.k.a);
    }

    // Returns one ExpandParams per hide_info row whose hidden file still exists. Rows whose hidden
    // file is gone are deleted.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList downloadingList = new ArrayList<>();
        try {
            Cursor cursor = DownloadDbHelper.getInstance().getReadableDatabase().rawQuery("select * from hide_info", null);
            // Deletes are collected and run after the loop, so the table is not changed while the
            // cursor is still being read.
            List<String> deleteList = new ArrayList<>();
            while (cursor.moveToNext()) {
                String file_path = cursor.getString(cursor.getColumnIndex("file_path"));
                String hide_path = cursor.getString(cursor.getColumnIndex("hide_path"));
                String download_url = cursor.getString(cursor.getColumnIndex("download_url"));
                int download_type = cursor.getInt(cursor.getColumnIndex("download_type"));
                if (MediaFileUtils.fileExists(hide_path)) {
                    ExpandParams params = new ExpandParams();
                    // Field mapping: expandParam1 holds file_path, expandParam2 holds hide_path,
                    // expandParam3 holds download_url, and expandType holds download_type.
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
                // Deletion matches on file_path, not hide_path, so every row with that file_path
                // is removed.
                ListUtils.execSql("delete from hide_info where file_path = ?", new String[]{item});
            }
            cursor.close();
        } catch (Exception e) {
            String msg = e.getMessage();
            if (DebugConfig.debugEnabled && msg != null) {
                LogUtils.log("Thread.currentThread()");
            }
        }
        return downloadingList;
    }

    public SafeListDataTask(d0.o.d dVar) {
        super(2, dVar);
    }

    @Override
    public final d0.o.d<d0.k> create(Object obj, d0.o.d<?> completion) {
        SafeListDataTask safeListDataTask = new SafeListDataTask(completion);
        safeListDataTask.scope = (b0.a.y) obj;
        return (d0.o.d<d0.k>) (d0.o.d) safeListDataTask;
    }
}
