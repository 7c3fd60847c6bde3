/*
 * WebView client for the Facebook login page in FbLoginActivity. After each page load it shows the
 * URL, closes the loading dialog if it is up, and finishes the activity once the m.facebook.com
 * cookie carries c_user. Every link is loaded inside the same WebView.
 */
package app.ui.listener;

import android.app.Dialog;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.ui.activity.FbLoginActivity;

import app.media.file.DebugConfig;
import app.resource.ids.ViewIds;

import kotlin.text.StringsKt;

import app.util.LogUtils;

public final class FbLoginWebViewClient extends WebViewClient {
    public final FbLoginActivity activity;

    public FbLoginWebViewClient(FbLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        // runOnUiThread runs this work at once when already on the UI thread and queues it
        // otherwise; the base onPageFinished is called inside it, last.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The URL label is updated for every finished page.
                TextView textView = (RobotoRegularTextView) activity.findCachedViewById(ViewIds.tvInsLoginUrl);
                textView.setText(url);
                FbLoginActivity fbLoginActivity = activity;
                Dialog dialog = fbLoginActivity.loadingDialog;
                // The dialog is closed only if the activity is not finishing and the dialog is
                // showing; a dismiss failure is caught and logged only in debug builds.
                if (fbLoginActivity != null
                        && !fbLoginActivity.isFinishing()
                        && dialog != null
                        && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        String exception = e.toString();
                        if (DebugConfig.debugEnabled && exception != null) {
                            LogUtils.log("Thread.currentThread()", "a");
                        }
                    }
                }

                // Close the page once the login cookie is present.
                String cookie = CookieManager.getInstance().getCookie("https://m.facebook.com/");
                // The flag is true for a missing cookie, a blank cookie, or one without c_user
                // (case-sensitive), so the activity finishes only for a non-blank cookie that
                // contains c_user.
                boolean isCookieValid = cookie == null
                        || StringsKt.isBlank(cookie)
                        || !StringsKt.contains((CharSequence) cookie, (CharSequence) "c_user", false);
                if (!isCookieValid) {
                    activity.finish();
                }
                FbLoginWebViewClient.super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading each URL here and returning true keeps all navigation inside this WebView.
        view.loadUrl(url);
        return true;
    }
}
