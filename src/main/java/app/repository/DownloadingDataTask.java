package app.repository;

import android.database.Cursor;

import app.download2.DownloadDbHelper;
import app.download2.DownloadEntity;
import app.media.file.DebugConfig;

import java.io.File;
import java.util.ArrayList;
import app.util.LogUtils;
import kotlin.ResultKt;

@d0.o.j.a.e(c = "com.obsavel.videodownload.mvvm.model.MainRepository$getDownloadingData$2", f = "MainRepository.kt", l = {}, m = "invokeSuspend")
public final class DownloadingDataTask extends d0.o.j.a.h implements d0.q.b.p {
    public b0.a.y scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadingDataTask downloadingDataTask = new DownloadingDataTask((d0.o.d) obj2);
        downloadingDataTask.scope = (b0.a.y) obj;
        return downloadingDataTask.invokeSuspend(d0.k.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList downloadingList = new ArrayList<>();
        try {
            // Only rows with download_type 0 or -1 are read. Ordering by download_type descending
            // puts the 0 rows before the -1 rows.
            Cursor cursor = DownloadDbHelper.getInstance().getReadableDatabase().rawQuery("select * from file_info where download_type=0 or download_type=-1 order by download_type desc", null);
            while (cursor.moveToNext()) {
                String file_path = cursor.getString(cursor.getColumnIndex("file_path"));
                String download_url = cursor.getString(cursor.getColumnIndex("download_url"));
                int download_type = cursor.getInt(cursor.getColumnIndex("download_type"));
                DownloadEntity temp = new DownloadEntity();
                // The same file_path feeds both the File and the stored path. A null file_path
                // makes new File throw, which ends the scan early.
                temp.setFile(new File(file_path));
                temp.setDownloadType(download_type);
                temp.setDownloadUrl(download_url);
                temp.setFilePath(file_path);
                downloadingList.add(temp);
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

    public DownloadingDataTask(d0.o.d dVar) {
        super(2, dVar);
    }

    @Override
    public final d0.o.d<d0.k> create(Object obj, d0.o.d<?> completion) {
        DownloadingDataTask downloadingDataTask = new DownloadingDataTask(completion);
        downloadingDataTask.scope = (b0.a.y) obj;
        return (d0.o.d<d0.k>) (d0.o.d) downloadingDataTask;
    }
}
