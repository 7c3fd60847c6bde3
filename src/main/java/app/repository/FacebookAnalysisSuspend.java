/*
 * Builds a FacebookUrlBean from page data on a coroutine. invokeSuspend stores sourceText as the
 * bean's src. When jsData is non-empty, it first lets FacebookParser.fetchVideoUrls fill the bean
 * from baseUrl, then lets FacebookMpdParser.parseMpdRepresentations add data from jsData. Parser
 * failures are logged when DebugConfig.debugEnabled is set and never propagate, so the caller
 * always gets the bean, filled as far as the steps got.
 */
package app.repository;

import android.text.TextUtils;

import app.bean.FacebookUrlBean;
import app.media.file.DebugConfig;
import app.media.file.FacebookMpdParser;
import app.media.file.FacebookParser;

import app.util.LogUtils;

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
 * Facebook解析数据
 */
@DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.FacebookRepository$analysisJSData$2", f = "FacebookRepository.kt", l = {}, m = "invokeSuspend")
public final class FacebookAnalysisSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    public final /* synthetic */ String sourceText;
    public final /* synthetic */ String baseUrl;
    public final /* synthetic */ String jsData;

    // The arguments come in the order source text, script data, base URL, which differs from the
    // field declaration order. create and invoke pass them back in this same order.
    public FacebookAnalysisSuspend(String str, String str2, String str3, Continuation completion) {
        super(2, completion);
        sourceText = str;
        jsData = str2;
        baseUrl = str3;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        FacebookAnalysisSuspend facebookAnalysisSuspend = new FacebookAnalysisSuspend(sourceText, jsData, baseUrl, completion);
        facebookAnalysisSuspend.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) facebookAnalysisSuspend;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        FacebookAnalysisSuspend facebookAnalysisSuspend = new FacebookAnalysisSuspend(sourceText, jsData, baseUrl, continuation);
        facebookAnalysisSuspend.p$ = (CoroutineScope) value;
        return facebookAnalysisSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FacebookUrlBean fub = new FacebookUrlBean();
        fub.src = sourceText;
        // With null or empty jsData, neither parser runs and the bean carries only src.
        if (!TextUtils.isEmpty(jsData)) {
            try {
                // The inner try lets a failed URL fetch fall through to the MPD parse, and the
                // outer try catches a failed MPD parse.
                try {
                    FacebookParser.fetchVideoUrls(baseUrl, fub);
                } catch (Exception e1) {
                    if (DebugConfig.debugEnabled) {
                        LogUtils.log("-----analysisJSData--Exception--" + e1);
                    }
                }
                FacebookMpdParser.parseMpdRepresentations(jsData, fub);
            } catch (Exception e2) {
                String message = "-----analysisJSData--Exception--" + e2;
                if (DebugConfig.debugEnabled && message != null) {
                    LogUtils.log(message);
                }
            }
        }
        return fub;
    }
}
