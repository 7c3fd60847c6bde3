/*
 * Loads the favorite videos on a coroutine. invokeSuspend scans every favorite_info row, keeps
 * paths whose file still exists, and deletes the rows of those that do not. It then resolves each
 * kept path to a media URI and queries its VideoFileData, returning the non-null results in table
 * order. A failure anywhere in the scan or the deletes is logged when DebugConfig.debugEnabled is
 * set, and the paths kept so far are still resolved.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.app.VideoDownApplication;

import app.download2.DownloadDbHelper;
import app.download2.FavoriteEntity;
import app.media.file.DebugConfig;
import app.media.file.MediaFileHelper;
import app.media.file.MediaFileUtils;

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
import java.util.Iterator;
import kotlin.ResultKt;

/**
 * 数据逻辑库
 * 我的收藏数据
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.FavoriteRepository$getMyFavoriteDataFromDb$2", f = "FavoriteRepository.kt", l = {}, m = "invokeSuspend")
public final class FavoriteDataLoad extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    // Used to resolve media URIs and query file data. The existence check for content paths uses
    // the application instance instead.
    public final /* synthetic */ Context context;

    public FavoriteDataLoad(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FavoriteDataLoad favoriteDataLoad = new FavoriteDataLoad(context, completion);
        favoriteDataLoad.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) favoriteDataLoad;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        FavoriteDataLoad favoriteDataLoad = new FavoriteDataLoad(context, continuation);
        favoriteDataLoad.p$ = (CoroutineScope) value;
        return favoriteDataLoad.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Iterator it;
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList playerDataEntityList = new ArrayList<>();
        ArrayList dataEntityList = new ArrayList<>();
        try {
            // No selection arguments are given, so every favorite row is read.
            Cursor cursor = DownloadDbHelper.getInstance().getReadableDatabase().rawQuery("select * from favorite_info", null);
            try {
            ArrayList deleteList = new ArrayList<>();
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex("file_path"));
                // Paths starting with "content" are resolved to a real path before the existence
                // check. Empty or plain paths are checked as stored.
                if (TextUtils.isEmpty(filePath) || !filePath.startsWith("content")) {
                    if (MediaFileUtils.fileExists(filePath)) {
                        FavoriteEntity dataEntity = new FavoriteEntity();
                        dataEntity.filePath = filePath;
                        dataEntityList.add(dataEntity);
                    } else {
                        // Missing files are only collected here. Their rows are deleted after the
                        // scan finishes, while the cursor is still open.
                        deleteList.add(filePath);
                    }
                } else if (MediaFileUtils.fileExists(MediaFileHelper.INSTANCE.getRealPath(VideoDownApplication.instance, filePath))) {
                    FavoriteEntity dataEntity2 = new FavoriteEntity();
                    dataEntity2.filePath = filePath;
                    dataEntityList.add(dataEntity2);
                } else {
                    deleteList.add(filePath);
                }
            }
            Iterator deleteIterator = deleteList.iterator();
            // Each collected path is deleted with its own parameterised statement, so a duplicate
            // path simply repeats the delete.
            while (true) {
                if (!deleteIterator.hasNext()) {
                    break;
                } else {
                    ListUtils.execSql("delete from favorite_info where file_path = ?", (Object[]) new String[]{(String) deleteIterator.next()});
                }
            }
            } finally {
                // Runs even when a delete throws, so the cursor is closed before the outer catch
                // logs the error.
                cursor.close();
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (DebugConfig.debugEnabled && msg != null) {
                LogUtils.log("Thread.currentThread()");
            }
        }
        if (!dataEntityList.isEmpty()) {
            it = dataEntityList.iterator();
            while (it.hasNext()) {
                FavoriteEntity favoriteEntity = (FavoriteEntity) it.next();
                Intrinsics.checkExpressionValueIsNotNull(favoriteEntity, "it");
                Uri mediaUri = MediaFileHelper.INSTANCE.getMediaUri(context, favoriteEntity.filePath);
                // A favorite whose file query yields null is skipped without touching the table,
                // so the result can be shorter than the kept list.
                VideoFileData fileData = MediaFileHelper.INSTANCE.queryVideoFile(context, mediaUri, true);
                if (fileData != null) {
                    playerDataEntityList.add(fileData);
                }
            }
        }
        // Empty when nothing was kept or every query returned null.
        return playerDataEntityList;
    }
}
