/*
 * Runs the Instagram login page inside the fragment. Every URL loads in the same WebView. Each
 * finished page updates the URL label, stops the swipe-refresh spinner and tries to save the login
 * cookie, with success reported through InsLoginCallback.
 */
package app.ui.listeners;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.ui.fragment.InsLoginFragment;

import app.download.AccountManager;
import app.resource.ids.ViewIds;

// WebViewClient implementation for InsLoginFragment
public final class InsLoginWebViewClient extends WebViewClient {

    public final InsLoginFragment fragment;

    public InsLoginWebViewClient(InsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the UI update and cookie save are skipped for
        // that page.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    TextView tvUrl = (RobotoRegularTextView) fragment.getCachedView(ViewIds.tvInsLoginUrl);
                    if (tvUrl != null) {
                        tvUrl.setText(url);
                    }
                    SwipeRefreshLayout srl = (SwipeRefreshLayout) fragment.getCachedView(ViewIds.srlInsLogin);
                    if (srl != null) {
                        srl.setRefreshing(false);
                    }
                    // This runs on every finished page, not only after a successful login, using
                    // the fixed login URL and a new callback each time.
                    AccountManager.saveLoginCookie(fragment.getActivity(), "https://www.instagram.com/accounts/login/", true, new InsLoginCallback());
                }
            });
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps navigation inside this WebView instead of passing the
        // URL to another app.
        view.loadUrl(url);
        return true;
    }
}
