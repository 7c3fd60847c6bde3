/*
 * Starts loading the splash-screen ad. It first has ExportAdLoader load its ads, then makes sure
 * the AdStateHolder singleton exists and sets its static mainViewModel to the given view model.
 * Next it blanks the stored splash image ad in the "video_download_info" preferences and begins an
 * ad load whose callbacks go to a SplashAdListener built on the holder and context. Finally it
 * logs an analytics event and returns Unit. The holder and its view model are static, so each run
 * overwrites the reference the previous run set.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import f.a.a.f.splash.AdStateHolder;
import f.a.a.f.splash.ExportAdLoader;
import f.a.a.f.splash.SplashAdListener;
import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;

import com.lornelio.ads.EAdBuilder;
import com.lornelio.ads.EnjoyAds;
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel;
import app.util.LogUtils;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.MainRepository$loadEnjoyAdsList$2", f = "MainRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadEnjoyAdsTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final MainViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadEnjoyAdsTask loadEnjoyAdsTask = new LoadEnjoyAdsTask(this.context, this.viewModel, (kotlin.coroutines.Continuation) obj2);
        loadEnjoyAdsTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return loadEnjoyAdsTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ExportAdLoader.loadExportAds(this.context);
        MainViewModel viewModel = this.viewModel;
        // Creates the holder on first use and reuses it later; the same instance is handed to the
        // SplashAdListener below.
        if (AdStateHolder.instance == null) {
            AdStateHolder.instance = new AdStateHolder();
        }
        AdStateHolder.mainViewModel = viewModel;
        AdStateHolder adStateHolder = AdStateHolder.instance;
        Context context = this.context;
        if (DebugConfig.debugEnabled) {
            LogUtils.log("Thread.currentThread()");
        }
        // Clear the cached splash screen ad before loading a new one
        if (context != null) {
            // With a null context the preference reset is skipped, but the ad load and analytics
            // calls below still run with that null context.
            try {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("video_download_info", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("splash_screen_image_ad", "");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so readers in this process see the blank value right away.
                editor.apply();
            } catch (Exception e) {
                // A failure here is only logged in debug builds and does not prevent the ad load
                // that follows.
                String msg = e.toString();
                if (DebugConfig.debugEnabled && msg != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
        }
        // The numeric builder arguments 0 and 1 are passed as given; the listener receives the
        // holder and context captured above.
        EnjoyAds.loadAds(new EAdBuilder(context, "ENJOYADS_AD_ID", 0, 1, new SplashAdListener(adStateHolder, context)));
        // Logs the load event under a fixed name together with a second label string.
        AnalyticsTracker.getInstance(context).logEvent("ENJOYADS_SPLASH_SCREEN_LOAD", "\u95ea\u5c4f\u5e7f\u544a\u52a0\u8f7d");
        return kotlin.Unit.INSTANCE;
    }

    public LoadEnjoyAdsTask(Context context, MainViewModel mainViewModel, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.context = context;
        this.viewModel = mainViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        LoadEnjoyAdsTask loadEnjoyAdsTask = new LoadEnjoyAdsTask(this.context, this.viewModel, completion);
        loadEnjoyAdsTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) loadEnjoyAdsTask;
    }
}
