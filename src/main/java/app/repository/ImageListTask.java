/*
 * Calls MediaFileHelper.queryVideoList on the external images collection with no selection filter
 * and type code 2, and returns its result directly as the coroutine's value. The task mirrors the
 * audio and video list tasks: invoke builds a copy on the new continuation and runs it at once,
 * while create builds the same copy without running it.
 */
package app.repository;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.file.MediaFileHelper;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.PlayerRepository$getImageList$2", f = "PlayerRepository.kt", l = {}, m = "invokeSuspend")
public final class ImageListTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final Context context;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageListTask imageListTask = new ImageListTask(this.context, (kotlin.coroutines.Continuation) obj2);
        imageListTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return imageListTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in on resume; a normal value is ignored.
        ResultKt.throwOnFailure(result);
        MediaFileHelper mediaFileHelper = MediaFileHelper.INSTANCE;
        Context context = this.context;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // A null selection means every row of the images collection is queried.
        return mediaFileHelper.queryVideoList(context, uri, null, 2);
    }

    public ImageListTask(Context context, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        ImageListTask imageListTask = new ImageListTask(this.context, completion);
        imageListTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) imageListTask;
    }
}
