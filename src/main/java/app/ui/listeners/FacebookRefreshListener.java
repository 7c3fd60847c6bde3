/*
 * Reloads the Facebook fragment's web view at baseUrl on pull to refresh; FacebookWebViewClient
 * stops the refresh spinner when the page finishes.
 */
package app.ui.listeners;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ids.ViewIds;

import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment;

public final class FacebookRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final FacebookFragment fragment;

  public FacebookRefreshListener(FacebookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    WebView webview =
      (WebView) fragment._$_findCachedViewById(ViewIds.webViewFacebookFragment);
    webview.loadUrl(fragment.baseUrl);
  }
}
