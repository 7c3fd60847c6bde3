/*
 * Opens mobile Facebook in an in-app WebView, with the toolbar acting as the action bar and a
 * blank title. onCreate configures the WebView, attaches FbLoginWebViewClient and
 * FbLoginWebChromeClient (both given this activity), and shows a loading dialog with a 20-second
 * timeout runnable, all before the page load starts. The dialog and the pending timeout are kept
 * in loadingDialog and loadingHandler, and onDestroy clears both before the activity goes away.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import kotlin.jvm.internal.Intrinsics;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ui.listener.FbLoginWebChromeClient;
import app.ui.listener.FbLoginWebViewClient;

import java.util.HashMap;

import unnamed.LoadingTimeoutRunnable;

/**
 * Facebook登录界面
 */
public final class FbLoginActivity extends BaseActivity {

    public HashMap viewCache;
    public Dialog loadingDialog;
    /**
     * Created with the constructing thread's looper, which is the main one for an activity, so the
     * timeout runnables run on the UI thread.
     */
    private final Handler loadingHandler = new Handler();

    public FbLoginActivity() {
        Intrinsics.checkNotNullExpressionValue(FbLoginActivity.class.getSimpleName(), "FbLoginActivity::class.java.simpleName");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ins_login);

        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolBariInsLoginTop));
        ((Toolbar) findCachedViewById(ViewIds.toolBariInsLoginTop)).setNavigationIcon(R.drawable.ic_titlebar_back);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }

        WebView webView = (WebView) findCachedViewById(ViewIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        // JavaScript and DOM storage are enabled for the loaded page. The following settings fit
        // the page width to the screen and allow pinch zoom with the on-screen zoom buttons
        // hidden.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 2 is WebSettings.LOAD_NO_CACHE, so loads go to the network instead of using cached
        // copies.
        settings.setCacheMode(2);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        WebView webView2 = (WebView) findCachedViewById(ViewIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView2, "webView");
        // Both clients are attached before loadUrl below, so they see the very first page load.
        webView2.setWebViewClient(new FbLoginWebViewClient(this));
        webView2.setWebChromeClient(new FbLoginWebChromeClient(this));
        String string = getResources().getString(R.string.str_loading);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.str_loading)");
        Dialog dialog = this.loadingDialog;
        Intrinsics.checkNotNullParameter(string, "des");
        // Without an existing dialog, one is built that back cannot cancel; an existing dialog is
        // just shown again. Both branches post a timeout runnable 20000 ms out.
        if (dialog == null) {
            Dialog dialog2 = new Dialog(this, R.style.loading_dialog_style);
            dialog2.setContentView(R.layout.dialog_loading);
            TextView textView = (TextView)dialog2.findViewById(ViewIds.tv_loading_des);
            Intrinsics.checkNotNullExpressionValue(textView, "dialog.tv_loading_des");
            textView.setText(string);
            dialog2.setCancelable(false);
            dialog2.show();
            this.loadingHandler.postDelayed(new LoadingTimeoutRunnable(0, dialog2,this), 20000L);
            dialog = dialog2;
        } else {
            dialog.show();
            this.loadingHandler.postDelayed(new LoadingTimeoutRunnable(1, dialog,this), 20000L);
        }
        this.loadingDialog = dialog;
        RobotoRegularTextView robotoRegularTextView = (RobotoRegularTextView) findCachedViewById(ViewIds.tvInsLoginUrl);
        Intrinsics.checkNotNullExpressionValue(robotoRegularTextView, "tvInsLoginUrl");
        // The address strip shows the same URL that the WebView loads next.
        robotoRegularTextView.setText("https://m.facebook.com/");
        ((WebView) findCachedViewById(ViewIds.webView)).loadUrl("https://m.facebook.com/");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // 16908332 is android.R.id.home, the navigation arrow set on the toolbar above, so tapping
        // it closes the screen.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // Pending timeouts are removed first so none runs against the destroyed activity. A dialog
        // that is still showing is dismissed so its window is not leaked.
        this.loadingHandler.removeCallbacksAndMessages(null);
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Per-id view cache: the first lookup stores the view and later calls return it.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
