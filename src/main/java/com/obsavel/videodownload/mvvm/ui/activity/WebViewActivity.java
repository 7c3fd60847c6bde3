/*
 * Shows a web page from the "url" extra in a WebView, with the "title" extra as the header, behind
 * a non-cancelable loading dialog. onCreate configures the WebView settings, installs a
 * WebViewPageClient, shows the dialog and posts a LoadingTimeoutRunnable holding the dialog and
 * activity to run 20 seconds later, then loads the url. onDestroy drops any pending runnable and
 * dismisses the dialog; start builds the intent carrying both extras.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.obsavel.maincomponent.widget.RobotoBoldTextView;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ui.listener.WebViewPageClient;
import app.resource.ids.ViewIds;

import java.util.HashMap;

import unnamed.LoadingTimeoutRunnable;

public final class WebViewActivity extends BaseActivity implements View.OnClickListener {
    public Dialog loadingDialog;
    /**
     * Tied to the looper of the thread that creates the activity; onDestroy clears everything
     * posted to it.
     */
    private final Handler loadingHandler = new Handler();
    public HashMap viewCache;

    // Looks a view up once and keeps it for later calls.
    public View findCachedView(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i2);
        if (view == null) {
            View findViewById = findViewById(i2);
            this.viewCache.put(i2, findViewById);
            return findViewById;
        }
        return view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        // Only the back button is handled: a null view or any other id does nothing.
        if (num != null && num.intValue() == R.id.ibWebViewBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        String stringExtra = getIntent().getStringExtra("url");
        String stringExtra2 = getIntent().getStringExtra("title");
        // A null or empty title keeps the layout's header text; unlike the reels screen, a blank
        // title such as "  " is still set.
        if (stringExtra2 != null && stringExtra2.length() != 0) {
            RobotoBoldTextView robotoBoldTextView = (RobotoBoldTextView) findCachedView(ViewIds.ivWebViewTop);
            robotoBoldTextView.setText(stringExtra2);
        }
        ((AppCompatImageButton) findCachedView(ViewIds.ibWebViewBack)).setOnClickListener(this);
        WebView webView = (WebView) findCachedView(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit; zoom stays enabled but the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 2 is WebSettings.LOAD_NO_CACHE, so content is loaded from the network instead of the
        // cache.
        settings.setCacheMode(2);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        WebView webView2 = (WebView) findCachedView(ViewIds.webView);
        webView2.setWebViewClient(new WebViewPageClient(this));
        String string = getResources().getString(R.string.str_loading);
        Dialog dialog = this.loadingDialog;
        if (dialog == null) {
            dialog = new Dialog(this, R.style.loading_dialog_style);
            dialog.setContentView(R.layout.dialog_loading);
            TextView textView = (TextView) dialog.findViewById(ViewIds.tv_loading_des);
            textView.setText(string);
            dialog.setCancelable(false);
            dialog.show();
            // 20000L is 20 seconds; the leading integer given to LoadingTimeoutRunnable differs
            // between this branch and the reuse branch.
            this.loadingHandler.postDelayed(new LoadingTimeoutRunnable(0, dialog, this), 20000L);
        } else {
            dialog.show();
            this.loadingHandler.postDelayed(new LoadingTimeoutRunnable(1, dialog, this), 20000L);
        }
        this.loadingDialog = dialog;
        if (stringExtra != null) {
            ((WebView) findCachedView(ViewIds.webView)).loadUrl(stringExtra);
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on this handler, so a queued
        // timeout never runs after the activity is gone.
        this.loadingHandler.removeCallbacksAndMessages(null);
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public static final void start(Context context, String str, String str2) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", str);
        intent.putExtra("title", str2);
        // A null context silently skips the launch.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
