/*
 * Mirrors WebView page-load progress onto the login fragment's cached progress bar. It hides the
 * bar at 100 and otherwise shows it with the current value.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obsavel.videodownload.mvvm.ui.fragment.InsLoginFragment;

import app.resource.ids.ViewIds;

// WebChromeClient implementation for InsLoginFragment
public final class InsLoginChromeClient extends WebChromeClient {

    public final InsLoginFragment fragment;

    public InsLoginChromeClient(InsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar pbInsLogin = (ProgressBar) fragment.getCachedView(ViewIds.pbInsLogin);
        // When no cached bar exists, for example before the view is created, the UI is not updated
        // but the superclass is still called.
        if (pbInsLogin != null) {
            // Only exactly 100 hides the bar, so a value of 99 keeps it visible at 99.
            if (newProgress == 100) {
                ProgressBar pb = (ProgressBar) fragment.getCachedView(ViewIds.pbInsLogin);
                pb.setVisibility(View.GONE);
            } else {
                ProgressBar pb = (ProgressBar) fragment.getCachedView(ViewIds.pbInsLogin);
                pb.setVisibility(View.VISIBLE);
                ProgressBar pbSetProgress = (ProgressBar) fragment.getCachedView(ViewIds.pbInsLogin);
                pbSetProgress.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
