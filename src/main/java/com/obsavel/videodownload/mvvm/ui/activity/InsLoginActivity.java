/*
 * Hosts a web login page in a WebView, which can be seeded with a cookie string kept in private
 * SharedPreferences, and on close reports whether the user ended up logged in. onCreate reads the
 * launch extras written by start, clears the WebView cookie store, applies the saved cookie
 * pieces, shows a loading dialog that dismisses itself after a delay, and loads the URL. Back
 * presses step back through WebView history first. Once none is left, the cookie from
 * AccountManager decides between a one-time retention dialog and posting a MyEvent with
 * fragmentArgs before finishWithResult closes the screen.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ui.dialog.ChooseDialog;
import app.ui.listener.InsLoginWebViewClient;
import app.ui.listener.InsLoginWebChromeClient;
import app.ui.listener.NullValueCallback;
import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.download.AccountManager;
import app.util.LogUtils;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * InsLoginActivity  Ins 登录落地页
 *
 */
public final class InsLoginActivity extends BaseActivity {

  /**
   * Lazy map from view id to the view found for it; created and filled only by findCachedView.
   */
  public HashMap viewCache;

  /**
   * 登录链接：https://www.instagram.com 
   */
  public String loginUrl = "https://www.instagram.com";

  /**
   * 是否使用已保存的cookie登录
   */
  public boolean loginWithCookie = true;

  /**
   * 是否已显示挽留页：用户点击关闭按钮，显示挽留页面，再次点击关闭按钮则关闭网页
   */
  public boolean retentionShown;

  /**
   * 登录入口：Ins
   */
  public boolean isLoginByIns = true;

  /**
   * 来源页面位置，登录后切换到对应页面
   */
  public int fromType = 1;

  /**
   * Created in onCreate and kept here so onDestroy can dismiss it if it is still showing.
   */
  public Dialog loadingDialog;

  /**
   * Built at the end of onCreate, holding fromType under "currentFragmentPosition". It is sent
   * with each MyEvent posted on close, so it must exist before any back press.
   */
  public Bundle fragmentArgs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ins_login);
    // getStringExtra returns null when the extra is absent, and that replaces the field's default.
    // The later null check then skips loading, though the label still receives the null.
    loginUrl = getIntent().getStringExtra("url");
    fromType = getIntent().getIntExtra("fromType", 1);
    isLoginByIns = getIntent().getBooleanExtra("isLoginByIns", true);
    loginWithCookie = getIntent().getBooleanExtra("loginWithCookie", true);
    Toolbar toolbar = (Toolbar) findCachedView(R.id.toolBariInsLoginTop);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_titlebar_back);
    ActionBar supportActionBar = InsLoginActivity.this.getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle("");
    }
    retentionShown = false;
    WebView webView = (WebView) findCachedView(R.id.webView);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setAllowFileAccess(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setLoadsImagesAutomatically(true);

    webSettings.setDefaultTextEncodingName("utf-8");

    // Clearing the store before seeding drops any session left by an earlier login, so only the
    // saved cookie, when requested, is applied.
    final CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeAllCookies(NullValueCallback.INSTANCE);
    if (loginWithCookie) {
      String savedCookie = "";
      try {
        // If the read fails, the error is logged only when debug is enabled and savedCookie keeps
        // its initial value, so the split below still runs.
        SharedPreferences sharedPreferences =
            getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
          String storedCookie = sharedPreferences.getString("current_user_cookie", "");
          if (storedCookie != null) {
            savedCookie = storedCookie;
          }
        }
      } catch (Exception exception) {
        String message = exception.toString();
        if (DebugConfig.debugEnabled && message != null) {
          LogUtils.log("Thread.currentThread()");
        }
      }
      // Splits on ";" with no limit, so "a=1; b=2" gives "a=1" and " b=2", keeping the leading
      // space. Each piece is set against loginUrl and flushed to storage one at a time.
      List<String> cookies = StringsKt.split(savedCookie, new String[]{";"}, false, 0);
      if (!cookies.isEmpty()) {
        for (String cookieItem : cookies) {
          cookieManager.setAcceptCookie(true);
          cookieManager.setCookie(loginUrl, cookieItem);
          cookieManager.flush();
        }
      }
    }
    // Both clients are given this activity as a reference.
    webView.setWebViewClient(new InsLoginWebViewClient(InsLoginActivity.this));
    webView.setWebChromeClient(
        new InsLoginWebChromeClient(InsLoginActivity.this));

    String string = getResources().getString(R.string.str_loading);

    // On a fresh onCreate loadingDialog is null, so the first branch builds the dialog. Both
    // branches show it and schedule the same timed dismissal.
    Dialog dialog = InsLoginActivity.this.loadingDialog;
    if (dialog == null) {
      dialog = new Dialog(this, R.style.loading_dialog_style);
      dialog.setContentView(R.layout.dialog_loading);
      //加载loading
      ((TextView) dialog.findViewById(R.id.tv_loading_des)).setText(string);
      dialog.setCancelable(false);
      dialog.show();
      // Created on the main thread inside onCreate, so the delayed check runs on the UI thread.
      // The isFinishing guard avoids dismissing a dialog that belongs to a closing activity.
      Handler handler = new Handler();
      Dialog timeoutDialog = dialog;
      //20秒后关闭加载框
      handler
          .postDelayed(() -> {
            if (!isFinishing() && timeoutDialog.isShowing()) {
              timeoutDialog.dismiss();
            }
          }, 20000L);
    } else {
      dialog.show();
      Handler handler = new Handler();
      Dialog timeoutDialog = dialog;
      //20秒后关闭加载框
      handler
          .postDelayed(() -> {
            if (!isFinishing() && timeoutDialog.isShowing()) {
              timeoutDialog.dismiss();
            }
          }, 20000L);

    }

    loadingDialog = dialog;

    ((RobotoRegularTextView) findCachedView(R.id.tvInsLoginUrl)).setText(loginUrl);

    String url = InsLoginActivity.this.loginUrl;

    if (url != null) {
      webView.loadUrl(url);
    }
    AnalyticsTracker.getInstance(InsLoginActivity.this)
        .logEvent("LOGIN_WEB_SHOW", "登录页面展示");
    fragmentArgs = new Bundle();
    fragmentArgs.putInt("currentFragmentPosition", fromType);
  }

  @Override
  public void onDestroy() {
    Dialog dialog = loadingDialog;
    // The dialog is dismissed only while the activity is not finishing and the dialog is up. Any
    // exception is swallowed and logged only in debug mode, so super.onDestroy still runs.
    if (!this.isFinishing() && dialog != null && dialog.isShowing()) {
      try {
        dialog.dismiss();
      } catch (Exception exception) {
        String message = exception.toString();
        if (DebugConfig.debugEnabled && message != null) {
          String tag = "Thread.currentThread()";
          LogUtils.log(tag, "a");
        }
      }
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    WebView webView = (WebView) findCachedView(R.id.webView);
    // WebView history is used up before any close logic, so a back press inside the login flow
    // moves back a page instead of closing.
    if (webView != null && webView.canGoBack()) {
      webView.goBack(); // goBack()表示返回WebView的上一页面
    } else {
      // A null or empty cookie from AccountManager counts as not logged in.
      if (TextUtils.isEmpty(AccountManager.getCookie(this))) {
        // retentionShown is reset in onCreate, so the retention dialog appears at most once per
        // instance. The next press posts the event and finishes.
        if (!retentionShown) {
          retentionShown = true; //首次点击则显示挽留页
          Dialog dialog = new ChooseDialog(this,
              R.layout.dialog_ins_login_retention);
          ((AppCompatButton) dialog.findViewById(R.id.btnInsLoginRetentionLogin))
              .setOnClickListener(
                  (View view) -> {
                    dialog.dismiss();
                  });
          ((AppCompatButton) dialog.findViewById(R.id.btnInsLoginRetentionClose))
              .setOnClickListener(
                  (View view) -> {
                    dialog.dismiss();
                    finishWithResult();
                  });
          dialog.setCanceledOnTouchOutside(false);
          AnalyticsTracker.getInstance(this)
              .logEvent("LOGIN_WEB_DETAIN_SHOW", "登录网页挽留页展示");
          dialog.show();

        } else {
          EventBus.getDefault()
              .post(new MyEvent(
                  10021, fragmentArgs));
          finishWithResult();
        }
      } else { //已登录则直接关闭网页页面
        EventBus.getDefault().post(
            new MyEvent(10021, fragmentArgs));
        finishWithResult();
      }

    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's navigation icon arrives as android.R.id.home. It runs the same logic as
    // onBackPressed but skips the WebView history step, so it never goes back a page.
    if (item.getItemId() == android.R.id.home) {
      if (TextUtils.isEmpty(AccountManager.getCookie(this))) {
        if (!retentionShown) {
          retentionShown = true; //首次点击则显示挽留页
          Dialog dialog = new ChooseDialog(this,
              R.layout.dialog_ins_login_retention);
          ((AppCompatButton) dialog.findViewById(R.id.btnInsLoginRetentionLogin))
              .setOnClickListener(
                  (View view) -> {
                    dialog.dismiss();
                  });
          ((AppCompatButton) dialog.findViewById(R.id.btnInsLoginRetentionClose))
              .setOnClickListener(
                  (View view) -> {
                    dialog.dismiss();
                    finishWithResult();
                  });
          dialog.setCanceledOnTouchOutside(false);
          AnalyticsTracker.getInstance(this)
              .logEvent("LOGIN_WEB_DETAIN_SHOW", "登录网页挽留页展示");
          dialog.show();

        } else {
          EventBus.getDefault().post(
              new MyEvent(10021, fragmentArgs));
          finishWithResult();
        }
      } else { //已登录则直接关闭网页页面
        EventBus.getDefault().post(
            new MyEvent(10021, fragmentArgs));
        finishWithResult();
      }

    }

    // Super is still called, and its value returned, even when the home item was handled above.
    return super.onOptionsItemSelected(item);
  }

  public final void finishWithResult() {
    // RESULT_OK is set only when a cookie is present. Otherwise the result stays unset, and
    // Activity reports its default RESULT_CANCELED.
    String cookieCache = AccountManager.getCookie(InsLoginActivity.this);
    if (!TextUtils.isEmpty(cookieCache)) {
      InsLoginActivity.this.setResult(Activity.RESULT_OK);
    }
    AnalyticsTracker.getInstance(InsLoginActivity.this)
        .logEvent("LOGIN_WEB_CLICK_CLOSE", "登录网页点击关闭");
    InsLoginActivity.this.finish();
  }

  /**
   * Writes the four extras that onCreate reads back. from becomes fromType and later
   * currentFragmentPosition in fragmentArgs. A null context starts nothing.
   */
  public static final void start(Context activity, int from, String url, boolean showCookies,
      boolean isInsLogin) {
    if (activity != null) {
      Intent intent = new Intent(activity, InsLoginActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("fromType", from);
      intent.putExtra("loginWithCookie", showCookies);
      intent.putExtra("isLoginByIns", isInsLogin);
      activity.startActivity(intent);
    }
  }

  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // Ids are boxed to Integer keys. A null from findViewById is stored, but since get then
    // returns null, the view is looked up again on the next call.
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

}
