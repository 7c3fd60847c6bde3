/*
 * Keeps navigation inside the WebView and extracts page markup. When a page finishes with progress
 * of at least 90, it injects a script that passes the html element's inner markup, wrapped in head
 * tags, to showSource on a JavaScript interface named local_obj. That interface must be registered
 * on the WebView under that name for the call to reach app code.
 */
package app.ui.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.media.file.DebugConfig;
import kotlin.jvm.internal.Intrinsics;
import app.util.LogUtils;

public final class SourceWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        String debugMessage = LogUtils.concat("=========onPageFinished===11=====", str);
        if (DebugConfig.debugEnabled && debugMessage != null) {
            LogUtils.log("Thread.currentThread()");
        }

        // webView may be null, so progress is read only after that check. Below 90, for example
        // 85, the source is not extracted.
        Integer progress = webView != null ? webView.getProgress() : null;
        if (progress != null) {
            if (webView.getProgress() >= 90) {
                String progressMessage = LogUtils.concat("=========onPageFinished====22====", str);
                if (DebugConfig.debugEnabled && progressMessage != null) {
                    LogUtils.log("Thread.currentThread()");
                }
                webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Intrinsics.checkParameterIsNotNull(webView, "view");
        Intrinsics.checkParameterIsNotNull(str, "url");
        // Loading the URL here and returning true keeps every link and redirect inside this
        // WebView.
        webView.loadUrl(str);
        String debugMessage = "======loadUrl===========" + str;
        if (DebugConfig.debugEnabled && debugMessage != null) {
            LogUtils.log("Thread.currentThread()");
        }

        return true;
    }
}
