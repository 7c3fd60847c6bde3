/*
 * Registers a finished download. The file at filePath is saved to the media store through
 * MediaFileHelper.saveToMediaStore, its file_info row is marked with download_type 1 (or created,
 * if missing), and the VideoFileData for the final path is returned. When saveToMediaStore returns
 * null, the original path is used. A null context, or a filePath that is null, blank or missing on
 * disk, skips all of this and returns null.
 */
package app.repository;

import android.content.Context;
import android.text.TextUtils;

import app.media.file.MediaFileHelper;
import app.util.ListUtils;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;

import java.io.File;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.MainRepository$saveDataToDbAndMedia$2", f = "MainRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveDataToDbTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final String filePath;
    public final String downloadUrl;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveDataToDbTask saveDataToDbTask = new SaveDataToDbTask(this.context, this.filePath, this.downloadUrl, (kotlin.coroutines.Continuation) obj2);
        saveDataToDbTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return saveDataToDbTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String destPath;
        ResultKt.throwOnFailure(result);
        VideoFileData obj = null;
        if (this.context != null) {
            String filePath = this.filePath;
            if (filePath != null && !kotlin.text.StringsKt.isBlank(filePath) && new File(this.filePath).exists()) {
                // The name string and the true flag are passed as given; a null return falls back
                // to the original path just below.
                String destPath2 = MediaFileHelper.INSTANCE.saveToMediaStore(this.context, new File(this.filePath), "1FBDownloaderHD", true);
                if (destPath2 == null) {
                    destPath = this.filePath;
                } else {
                    destPath = destPath2;
                }
                // Example: a row exists for /dl/a.mp4 and the media store returns /Movies/a.mp4,
                // so the row gets type 1 and the new path. If the returned path equals filePath,
                // only the type changes.
                if (ListUtils.exists("select id from file_info where file_path = ?", new String[]{this.filePath})) {
                    if (TextUtils.equals(destPath, this.filePath)) {
                        ListUtils.execSql("update file_info set download_type=? where file_path=?", new Object[]{Integer.valueOf(1), this.filePath});
                    } else {
                        ListUtils.execSql("update file_info set download_type=?,file_path=? where file_path=?", new Object[]{Integer.valueOf(1), destPath, this.filePath});
                    }
                } else {
                    String downloadUrl = this.downloadUrl;
                    // With no existing row, a row is inserted only when downloadUrl is non-blank;
                    // otherwise the file is still saved and returned but not recorded in
                    // file_info.
                    if (downloadUrl != null && !kotlin.text.StringsKt.isBlank(downloadUrl)) {
                        ListUtils.execSql("insert into file_info(file_path,download_url,download_type) values(?,?,?)", new Object[]{destPath, this.downloadUrl, Integer.valueOf(1)});
                    }
                }
                // Built from destPath, so it describes the media-store copy when one was made.
                obj = MediaFileHelper.INSTANCE.getVideoFileData(this.context, destPath, false);
            }
        }
        return obj;
    }

    public SaveDataToDbTask(Context context, String str, String str2, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.context = context;
        this.filePath = str;
        this.downloadUrl = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        SaveDataToDbTask saveDataToDbTask = new SaveDataToDbTask(this.context, this.filePath, this.downloadUrl, completion);
        saveDataToDbTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) saveDataToDbTask;
    }
}
