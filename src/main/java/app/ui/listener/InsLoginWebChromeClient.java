/*
 * Mirrors WebView load progress onto the pbInsLogin bar of InsLoginActivity. The bar is visible
 * and tracks the level during loading and is hidden once loading completes.
 */
package app.ui.listener;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

import app.resource.ids.ViewIds;

/** Instagram login WebView progress client. */
public final class InsLoginWebChromeClient extends WebChromeClient {
    /**
     * Provides the cached progress bar through findCachedView.
     */
    public final InsLoginActivity activity;

    public InsLoginWebChromeClient(InsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // 100 means the page has finished, so the bar is hidden. Any lower value shows it and sets
        // its level; for example, 40 leaves it visible at 40.
        if (progress == 100) {
            View progressView = activity.findCachedView(ViewIds.pbInsLogin);
            ((ProgressBar) progressView).setVisibility(View.GONE);
        } else {
            View progressView = activity.findCachedView(ViewIds.pbInsLogin);
            ((ProgressBar) progressView).setVisibility(View.VISIBLE);

            progressView = activity.findCachedView(ViewIds.pbInsLogin);
            ((ProgressBar) progressView).setProgress(progress);
        }
        // The base class is notified after the bar update, whatever the value.
        super.onProgressChanged(webView, progress);
    }
}
