/*
 * Runs a favorite deletion as a coroutine body: the key held in the shared ObjectRef is passed to
 * ListUtils.deleteFavorite, and its int result is returned boxed. create and invoke each build a
 * fresh copy bound to the given completion, with the scope stored in p$, and invokeSuspend does
 * the work without suspending.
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
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * 删除收藏
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.FavoriteRepository$deleteMyFavoriteDataToDb$2", f = "FavoriteRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteFavoriteSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    // Shared with the caller by reference, and element is read only when invokeSuspend runs, so
    // the value set just before the body runs is the one deleted.
    public final /* synthetic */ Ref.ObjectRef queryRef;

    public DeleteFavoriteSuspend(Ref.ObjectRef objectRef, Continuation completion) {
        super(2, completion);
        queryRef = objectRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        DeleteFavoriteSuspend deleteFavoriteSuspend = new DeleteFavoriteSuspend(queryRef, completion);
        deleteFavoriteSuspend.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) deleteFavoriteSuspend;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        DeleteFavoriteSuspend deleteFavoriteSuspend = new DeleteFavoriteSuspend(queryRef, continuation);
        deleteFavoriteSuspend.p$ = (CoroutineScope) value;
        // Unlike create, this starts the body at once and hands its Integer result straight back
        // to the caller.
        return deleteFavoriteSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the delete never runs after an
        // error.
        ResultKt.throwOnFailure(obj);
        int b = ListUtils.deleteFavorite((String) queryRef.element);
        return new Integer(b);
    }
}
