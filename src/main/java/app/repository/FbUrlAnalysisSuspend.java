/*
 * Extracts video data from a parsed HTML document on a coroutine, trying several FacebookParser
 * strategies in turn on one FacebookUrlBean. parseDocument runs first, and if it set a non-blank
 * videoId, fetchVideoUrls is tried with that id. If the bean still has no video, parseVideoData
 * and then parsePlayableUrl are tried, each only while hasVideo() is false. Any other exception
 * ends the chain and is logged when debugging is on, and the partly filled bean is returned.
 */
package app.repository;

import app.bean.FacebookUrlBean;
import app.media.file.DebugConfig;
import app.media.file.FacebookParser;

import app.util.LogUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * FbUrl解析数据
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.DownloadFbUrlRepository$analysisJSData$2", f = "DownloadFbUrlRepository.kt", l = {}, m = "invokeSuspend")
public final class FbUrlAnalysisSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    // The jsoup document that all the parsers read, copied unchanged into each instance that
    // create and invoke build.
    public final /* synthetic */ org.jsoup.nodes.Document source;

    public FbUrlAnalysisSuspend(org.jsoup.nodes.Document htmlDocument, Continuation completion) {
        super(2, completion);
        source = htmlDocument;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FbUrlAnalysisSuspend fbUrlAnalysisSuspend = new FbUrlAnalysisSuspend(source, completion);
        fbUrlAnalysisSuspend.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) fbUrlAnalysisSuspend;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        FbUrlAnalysisSuspend fbUrlAnalysisSuspend = new FbUrlAnalysisSuspend(source, continuation);
        fbUrlAnalysisSuspend.p$ = (CoroutineScope) value;
        return fbUrlAnalysisSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FacebookUrlBean fub = new FacebookUrlBean();
        try {
            if (DebugConfig.debugEnabled) {
                Thread thread = Thread.currentThread();
                Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
                thread.getName();
            }
            FacebookParser.parseDocument(source, fub);
            String videoId = fub.videoId;
            // The flag is 0 only for a non-null, non-blank id, so fetchVideoUrls runs only when
            // parseDocument found an id.
            if ((videoId != null && !StringsKt.isBlank((CharSequence) videoId) ? 0 : 1) == 0) {
                String id = fub.videoId;
                Intrinsics.checkNotNull((Object) id);
                // A failed fetch is logged and swallowed, so the fallback parsers below still get
                // a chance.
                try {
                    FacebookParser.fetchVideoUrls(id, fub);
                } catch (Exception e1) {
                    if (DebugConfig.debugEnabled) {
                        LogUtils.log("-----analysisJSData--Exception--" + e1);
                    }
                }
            }
            // hasVideo() is checked again before each fallback, so a later parser runs only while
            // no earlier step produced a video.
            if (!fub.hasVideo()) {
                if (DebugConfig.debugEnabled) {
                    Thread currentThread = Thread.currentThread();
                    Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
                    currentThread.getName();
                }
                FacebookParser.parseVideoData(source, fub);
            }
            if (!fub.hasVideo()) {
                FacebookParser.parsePlayableUrl(source, fub);
            }
        } catch (Exception e2) {
            String message = "-----analysisJSData--Exception--" + e2;
            if (DebugConfig.debugEnabled && message != null) {
                LogUtils.log(message);
            }
        }
        return fub;
    }
}
