/*
 * Counts the finished download rows on a coroutine: invokeSuspend asks ListUtils.queryCount for
 * the number of file_info rows whose download_type is 1 and returns that number boxed. create and
 * invoke copy the lambda onto the given completion and store the scope in p$, and the body returns
 * without suspending.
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
 * 获取下载数量
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.DownloadInfoRepository$getDownloadDataCount$2", f = "DownloadInfoRepository.kt", l = {}, m = "invokeSuspend")
public final class DownloadCountSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;

    public DownloadCountSuspend(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        DownloadCountSuspend downloadCountSuspend = new DownloadCountSuspend(completion);
        downloadCountSuspend.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) downloadCountSuspend;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        DownloadCountSuspend downloadCountSuspend = new DownloadCountSuspend(continuation);
        downloadCountSuspend.p$ = (CoroutineScope) value;
        return downloadCountSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The type is bound as the string "1" through the placeholder. Rows that
        // DownloadRecordLoad would drop as unreadable are still counted until that load deletes
        // them.
        int c = ListUtils.queryCount("select count(*) from file_info where download_type=?", new String[]{"1"});
        return new Integer(c);
    }
}
