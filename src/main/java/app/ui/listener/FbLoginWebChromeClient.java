/*
 * Drives the pbInsLogin progress bar of FbLoginActivity from the WebView's load progress. The bar
 * is shown and set to the reported level while a page loads, and hidden when the page is complete.
 */
package app.ui.listener;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obsavel.videodownload.mvvm.ui.activity.FbLoginActivity;

import app.resource.ids.ViewIds;

public final class FbLoginWebChromeClient extends WebChromeClient {
    /**
     * Supplies the cached progress bar view by id.
     */
    public final FbLoginActivity activity;

    public FbLoginWebChromeClient(FbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the page is fully loaded and the bar is hidden. Any lower value shows it and sets
        // its level.
        if (newProgress == 100) {
            ProgressBar progressBar = (ProgressBar) activity.findCachedViewById(ViewIds.pbInsLogin);
            progressBar.setVisibility(View.GONE);
        } else {
            ProgressBar progressBar = (ProgressBar) activity.findCachedViewById(ViewIds.pbInsLogin);
            progressBar.setVisibility(View.VISIBLE);
            // The bar is fetched again by the same id before its level is set; both lookups return
            // the cached view.
            progressBar = (ProgressBar) activity.findCachedViewById(ViewIds.pbInsLogin);
            progressBar.setProgress(newProgress);
        }
        // The base class is notified for every progress value, after the bar is updated.
        super.onProgressChanged(view, newProgress);
    }
}
