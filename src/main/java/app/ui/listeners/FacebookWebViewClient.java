/*
 * Drives the Facebook fragment's web view. Page start shows a loading dialog, and page finish
 * dismisses it and stops the refresh spinner. Each loaded resource and each finished page with a
 * non-empty URL are passed to FacebookFragment.injectPrepareScript. The fragment's loadingDialog
 * field is the shared state, built on the first page start and reused afterwards. Link navigation
 * stays inside the same web view.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ids.ViewIds;

import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment;

import donwloader.fb.storysaver.fbdownloader.R;

public final class FacebookWebViewClient extends WebViewClient {
  public final FacebookFragment fragment;

  public FacebookWebViewClient(FacebookFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onLoadResource(WebView view, String url) {
    super.onLoadResource(view, url);
    if (!TextUtils.isEmpty(url)) {
      // This runs for every resource the page loads, not once per page, so the injection can
      // happen many times for a single page.
      FacebookFragment.injectPrepareScript(fragment, view, url);
    }
  }

  @Override
  public void onPageFinished(final WebView view, final String url) {
    super.onPageFinished(view, url);
    Activity activity = fragment.getActivity();
    if (activity != null) {
      // Dialog and view changes are posted to the UI thread through the activity; when no activity
      // is attached nothing is shown or hidden.
      activity.runOnUiThread((Runnable)(new Runnable() {
        public final void run() {
          Dialog loadingDialog = fragment.loadingDialog;
          if (loadingDialog != null) {
            loadingDialog.dismiss();
          }

          SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) fragment._$_findCachedViewById(ViewIds.srlFacebookFragment);
          refreshLayout.setRefreshing(false);
        }
      }));
    }

    if (!TextUtils.isEmpty(url)) {
      FacebookFragment.injectPrepareScript(fragment, view, url);
    }
  }

  @Override
  public void onPageStarted(final WebView view, String url, Bitmap facIcon) {
    super.onPageStarted(view, url, facIcon);
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.runOnUiThread((Runnable)(new Runnable() {
        // shows the loading dialog, creating it on first use
        public final void run() {
          FacebookFragment target = fragment;
          FragmentActivity hostActivity = target.getActivity();
          String des = fragment.getResources().getString(R.string.str_loading);
          Dialog dialog = fragment.loadingDialog;
          // With no host activity the stored dialog reference becomes null, so a later page start
          // builds a fresh dialog.
          if (hostActivity == null) {
            dialog = null;
          } else if (dialog == null) {
            dialog = new Dialog(hostActivity, R.style.loading_dialog_style);
            dialog.setContentView(R.layout.dialog_loading);
            TextView desView = (TextView) dialog.findViewById(ViewIds.tv_loading_des);
            desView.setText(des);
            dialog.setCancelable(true);
            dialog.show();
          } else {
            dialog.show();
          }
          // Storing the dialog lets onPageFinished dismiss it and later page starts show it again
          // without rebuilding.
          target.loadingDialog = dialog;
        }
      }));
    }
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    // The base result is returned unchanged, so every request loads normally.
    WebResourceResponse response = super.shouldInterceptRequest(view, url);
    return response;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Loading the URL here and returning true keeps each link inside this web view instead of
    // passing it to another app.
    view.loadUrl(url);
    return true;
  }
}
