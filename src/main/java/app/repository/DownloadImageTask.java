/*
 * Starts a Glide download-only request for imageUrl and returns the resulting FutureTarget, which
 * yields a File once Glide finishes fetching the image. The coroutine body does not wait for the
 * file, so the caller has to call get() on the returned target to obtain it. invoke and create
 * copy the task, with its context and URL, onto a new continuation and scope; only invoke runs it
 * immediately.
 */
package app.repository;

import android.content.Context;


import java.io.File;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.MainRepository$downloadImage$2", f = "MainRepository.kt", l = {}, m = "invokeSuspend")
public final class DownloadImageTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final String imageUrl;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadImageTask downloadImageTask = new DownloadImageTask(this.context, this.imageUrl, (kotlin.coroutines.Continuation) obj2);
        downloadImageTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return downloadImageTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Glide.with(context) picks the RequestManager that matches the lifecycle of the given
        // context.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
        com.bumptech.glide.RequestBuilder<File> request = requestManager.downloadOnly();
        request.load(this.imageUrl);
        // Future target at the original image size, filled on the direct executor
        com.bumptech.glide.request.FutureTarget<File> target = request.submit();
        // The target is returned before the download completes; its get() blocks until the file is
        // ready or the request fails.
        return target;
    }

    public DownloadImageTask(Context context, String str, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.context = context;
        this.imageUrl = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        DownloadImageTask downloadImageTask = new DownloadImageTask(this.context, this.imageUrl, completion);
        downloadImageTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) downloadImageTask;
    }
}
