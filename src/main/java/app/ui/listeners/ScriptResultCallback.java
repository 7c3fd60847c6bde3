/*
 * Takes the string result of a script evaluated in a WebView and uses it to fetch a download link
 * for the fragment's current url. It first shows, or shows again, the fragment's loading dialog
 * and posts a 20-second timeout runnable. It then builds a request URL with the encoded page URL
 * and the encoded script result, and launches TwitterUrlParser on the DownloadViewModel through
 * safeLaunch. ReelsMediaObserver and UrlDownloadResultObserver later dismiss the dialog stored
 * here.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ads.loader.TwitterUrlParser;
import app.media.file.DebugConfig;
import app.network.ViewModelExtensions;
import app.resource.ids.ViewIds;
import unnamed.LoadingTimeoutRunnable;
import kotlin.jvm.internal.Intrinsics;
import app.util.LogUtils;
import kotlin.text.StringsKt;

import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadViewModel;

import donwloader.fb.storysaver.fbdownloader.R;

public final class ScriptResultCallback<T> implements ValueCallback<String> {
    private final UrlDownloadFragment fragment;

    public ScriptResultCallback(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String it) {
        String value = it;
        UrlDownloadFragment urlDownloadFragment = this.fragment;
        FragmentActivity activity = urlDownloadFragment.getActivity();
        String string = fragment.getResources().getString(R.string.str_loading);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.str_loading)");

        Dialog dialog = urlDownloadFragment.loadingDialog;
        Intrinsics.checkParameterIsNotNull(string, "des");
        Dialog loadingDialog = null;
        // Without an activity no dialog is shown, and loadingDialog becomes null, dropping any
        // earlier dialog.
        if (activity != null) {
            // The dialog is built only once and later calls just show it again. Each call posts
            // its own timeout, so two calls within 20 s leave two pending runnables on one dialog.
            if (dialog == null) {
                dialog = new Dialog(activity, R.style.loading_dialog_style);
                dialog.setContentView(R.layout.dialog_loading);
                TextView tvLoadingDes = dialog.findViewById(ViewIds.tv_loading_des);
                Intrinsics.checkNotNullExpressionValue(tvLoadingDes, "dialog.tv_loading_des");
                tvLoadingDes.setText(string);
                // Not cancelable, so the back key cannot close it; only code dismisses it.
                dialog.setCancelable(false);
                dialog.show();
                // new Handler() binds to the calling thread's looper, so this callback must run on
                // a thread that has one.
                Handler handler = new Handler();
                handler.postDelayed(new LoadingTimeoutRunnable(0, dialog, activity), 20000L);
            } else {
                dialog.show();
                Handler handler2 = new Handler();
                handler2.postDelayed(new LoadingTimeoutRunnable(1, dialog, activity), 20000L);
            }
            loadingDialog = dialog;
        }
        urlDownloadFragment.loadingDialog = loadingDialog;
        // ':' and '/' stay as they are: the fallback page finds the post by its /status/<id> in this URL.
        String concat = TextUtils.concat("https://downloads.example/online/PreDownload.php?url=", Uri.encode(this.fragment.url, ":/"),
                "&format=MP4&quality=hd&statBeh=0&speed=", Uri.encode(value)).toString();
        // A missing view model throws a NullPointerException here, after the dialog is already
        // showing.
        DownloadViewModel viewModel = this.fragment.getViewModel();
        if (viewModel == null) {
            throw null;
        }
        boolean blank = false;
        if (concat == null || StringsKt.isBlank(concat)) {
            blank = true;
        }
        if (!blank) {
            String tag = viewModel.logTag;
            String debugMessage = LogUtils.concat("---------connectUrlByTwitter----------------", concat);
            if (DebugConfig.debugEnabled && debugMessage != null) {
                LogUtils.log("Thread.currentThread()");
                if (tag != null) {
                    tag.length();
                }
            }

            // The parser receives the view model and the full request URL. It is launched without
            // the separate error and completion handlers the favourites delete uses.
            TwitterUrlParser customLambda = new TwitterUrlParser(viewModel, concat);
            ViewModelExtensions.safeLaunch(viewModel, customLambda);
        }
    }
}
