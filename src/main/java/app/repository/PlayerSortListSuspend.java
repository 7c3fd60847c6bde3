/*
 * Sorts a caller-supplied list of VideoFileData in place on a coroutine. invokeSuspend maps
 * sortMode and descending to one of four VideoFileComparator field numbers and hands that
 * comparator to sortWith. The body returns Unit, so the new order is visible only through the same
 * list object. create and invoke copy the mode, the flag and the list reference to a fresh
 * instance bound to the given completion.
 */
package app.repository;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.Comparator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * 排序列表数据逻辑
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.PlayerRepository$sortList$2", f = "PlayerRepository.kt", l = {}, m = "invokeSuspend")
public final class PlayerSortListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    public final /* synthetic */ int sortMode;
    public final /* synthetic */ boolean descending;
    // Held by reference, not copied, so create and invoke sort the caller's own list. That list
    // must allow its elements to be reordered.
    public final /* synthetic */ List files;

    // Picks its key and direction by fieldNumber: 0 is lastModified ascending, 1 name ascending, 2
    // lastModified descending and 3 name descending. The descending cases swap the arguments
    // instead of negating the result.
    public static final class VideoFileComparator<T> implements Comparator<T> {
        public final /* synthetic */ int fieldNumber;

        public VideoFileComparator(int i) {
            fieldNumber = i;
        }

        @Override
        public final int compare(T t, T t2) {
            switch(fieldNumber) {
            case 0: {
                return ComparisonsKt.compareValues(Long.valueOf(((VideoFileData) t).lastModified), Long.valueOf(((VideoFileData) t2).lastModified));
            }
            case 1: {
                // compareValues puts a null name before any non-null one, so in ascending order
                // items without names come first. Names otherwise compare by their own natural
                // order.
                return ComparisonsKt.compareValues((Comparable) ((VideoFileData) t).name, (Comparable) ((VideoFileData) t2).name);
            }
            case 2: {
                // Example: with lastModified 5 for t and 9 for t2, compareValues(9, 5) is
                // positive, so the 9 item sorts ahead.
                return ComparisonsKt.compareValues(Long.valueOf(((VideoFileData) t2).lastModified), Long.valueOf(((VideoFileData) t).lastModified));
            }
            case 3: {
                return ComparisonsKt.compareValues((Comparable) ((VideoFileData) t2).name, (Comparable) ((VideoFileData) t).name);
            }
            
            default:
                throw null;
            }
        }
    }

    public PlayerSortListSuspend(int i, boolean z, List list, Continuation completion) {
        super(2, completion);
        sortMode = i;
        descending = z;
        files = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        PlayerSortListSuspend playerSortListSuspend = new PlayerSortListSuspend(sortMode, descending, files, completion);
        playerSortListSuspend.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) playerSortListSuspend;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        PlayerSortListSuspend psd = new PlayerSortListSuspend(sortMode, descending, files, continuation);
        psd.p$ = (CoroutineScope) value;
        return psd.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Mode 0 sorts by lastModified and mode 1 by name. Any other mode leaves the list as it
        // is. Without the flag the order is ascending (oldest first, A to Z); with it, descending.
        switch(sortMode) {
            case 0:
                if (!descending) {
                    // Lists of zero or one item need no sorting and are left untouched.
                    if (files.size() > 1) {
                        // Nothing from the sort is returned, so callers see the new order only
                        // through the files they passed in.
                        CollectionsKt.sortWith((List)files, (Comparator) new VideoFileComparator(0));
                    }
                } else {
                    if (files.size() > 1) {
                        CollectionsKt.sortWith((List)files, (Comparator) new VideoFileComparator(2));
                    }
                }
                break;
            case 1:
                if (!descending) {
                    if (files.size() > 1) {
                        CollectionsKt.sortWith((List)files, (Comparator) new VideoFileComparator(1));
                    }
                } else {
                    if (files.size() > 1) {
                        CollectionsKt.sortWith((List)files, (Comparator) new VideoFileComparator(3));
                    }
                }
                break;
            default:
                break;
        }
        // Returned whether or not a sort happened, so callers cannot tell which branch ran.
        return Unit.INSTANCE;
    }
}
