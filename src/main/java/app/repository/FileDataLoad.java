/*
 * Builds the VideoFileData for one saved file on a coroutine: invokeSuspend wraps path in a File
 * and returns what VideoFileInfoLoader.buildVideoFileData gives for it, with the flag set to
 * false. create and invoke copy path onto a fresh instance bound to the given completion, and the
 * body returns without suspending.
 */
package app.repository;

import app.media.file.VideoFileInfoLoader;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import kotlin.ResultKt;

/**
 * 数据逻辑库
 * 获取文件内保存后视频的信息
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.VideoRepository$getFileDataFromFile$2", f = "VideoRepository.kt", l = {}, m = "invokeSuspend")
public final class FileDataLoad extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    // The file path captured by the caller. A null value makes new File throw NullPointerException
    // when the body runs.
    public final /* synthetic */ String path;

    public FileDataLoad(String str, Continuation completion) {
        super(2, completion);
        path = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FileDataLoad fileDataLoad = new FileDataLoad(path, completion);
        fileDataLoad.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) fileDataLoad;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        FileDataLoad fileDataLoad = new FileDataLoad(path, continuation);
        fileDataLoad.p$ = (CoroutineScope) value;
        return fileDataLoad.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, so no file is read after an error.
        ResultKt.throwOnFailure(obj);
        return VideoFileInfoLoader.INSTANCE.buildVideoFileData(new File(path), false);
    }
}
