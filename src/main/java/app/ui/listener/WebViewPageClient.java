/*
 * WebView client for WebViewActivity. It closes the loading dialog after each page finishes and
 * loads every link inside the same WebView.
 */
package app.ui.listener;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obsavel.videodownload.mvvm.ui.activity.WebViewActivity;

import app.media.file.DebugConfig;

import app.util.LogUtils;

public final class WebViewPageClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base class runs first; the dialog work follows.
        super.onPageFinished(view, url);
        WebViewActivity webViewActivity = activity;
        Dialog dialog = webViewActivity.loadingDialog;
        // The method returns early unless the activity is not finishing and the dialog is showing.
        if (webViewActivity == null
                || webViewActivity.isFinishing()
                || dialog == null
                || !dialog.isShowing()) {
            return;
        }
        try {
            // A dismiss failure is caught and logged only when DebugConfig.debugEnabled is on.
            dialog.dismiss();
        } catch (Exception e) {
            String exception = e.toString();
            if (DebugConfig.debugEnabled && exception != null) {
                LogUtils.log("Thread.currentThread()", "a");
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps navigation in this WebView.
        view.loadUrl(url);
        return true;
    }
}
