/*
 * Loads the unfinished download rows on a coroutine: invokeSuspend returns whatever
 * ListUtils.queryList yields for file_info rows whose download_type is not 1, grouped by type
 * through the order clause. The body never suspends.
 */
package app.repository;

import app.util.ListUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * 数据逻辑库
 * 正在下载的任务数据
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.DownloadingRepository$getData$2", f = "DownloadingRepository.kt", l = {}, m = "invokeSuspend")
public final class DownloadingDataLoad extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;

    public DownloadingDataLoad(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        DownloadingDataLoad downloadingDataLoad = new DownloadingDataLoad(completion);
        downloadingDataLoad.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) downloadingDataLoad;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Delegates to create, so the fresh copy gets the completion and the scope. It then runs
        // the body at once and returns its result.
        return ((DownloadingDataLoad) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The statement has no placeholders, so no selection arguments are passed.
        return ListUtils.queryList("select * from file_info where download_type<>1 order by download_type", (String[]) null);
    }
}
