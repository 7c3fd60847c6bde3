/*
 * Runs as a two-argument coroutine body that asks MediaFileHelper.queryVideoList for entries in
 * the external audio collection, keeping rows whose mime_type begins with "audio", and returns
 * that result unchanged. invoke and create each build a fresh copy bound to the given continuation
 * and scope; invoke then runs invokeSuspend at once, while create only returns the copy for the
 * coroutine machinery to start.
 */
package app.repository;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.file.MediaFileHelper;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.PlayerRepository$getAudioList$2", f = "PlayerRepository.kt", l = {}, m = "invokeSuspend")
public final class AudioListTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final Context context;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AudioListTask audioListTask = new AudioListTask(this.context, (kotlin.coroutines.Continuation) obj2);
        audioListTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return audioListTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed value carries a failure; otherwise the value is ignored and
        // the query runs straight through without suspending.
        ResultKt.throwOnFailure(result);
        MediaFileHelper mediaFileHelper = MediaFileHelper.INSTANCE;
        Context context = this.context;
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The trailing 3 sets this call apart from the image (2) and video (1) list queries;
        // queryVideoList decides what it means.
        return mediaFileHelper.queryVideoList(context, uri, "mime_type like 'audio%'", 3);
    }

    public AudioListTask(Context context, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        AudioListTask audioListTask = new AudioListTask(this.context, completion);
        audioListTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) audioListTask;
    }
}
