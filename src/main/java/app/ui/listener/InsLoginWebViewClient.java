/*
 * WebView client for the Instagram login page in InsLoginActivity. After each page load it shows
 * the URL and closes the loading dialog. It then asks AccountManager to save the login cookie; on
 * success it posts a MyEvent on EventBus and finishes the activity with a result. All links load
 * inside the same WebView.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

import app.download.AccountManager;
import app.media.file.DebugConfig;
import app.resource.ids.ViewIds;

import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/** Instagram login WebView client. */
public final class InsLoginWebViewClient extends WebViewClient {
    public final InsLoginActivity activity;

    public InsLoginWebViewClient(InsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The URL label reflects every finished page.
        View urlView = activity.findCachedView(ViewIds.tvInsLoginUrl);
        ((RobotoRegularTextView) urlView).setText(url);

        InsLoginActivity loginActivity = activity;
        Dialog loadingDialog = loginActivity.loadingDialog;
        // The loading dialog is closed only when the activity is not finishing and the dialog is
        // showing; a dismiss failure is caught and logged only in debug builds.
        if (!loginActivity.isFinishing()
                && loadingDialog != null
                && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                String exception = e.toString();
                if (DebugConfig.debugEnabled && exception != null) {
                    LogUtils.log("Thread.currentThread()", "a");
                }
            }
        }

        // AccountManager receives the activity, the current URL and the isLoginByIns flag, and
        // answers through the callback. A save is attempted after every finished page.
        AccountManager.saveLoginCookie(
                loginActivity,
                url,
                loginActivity.isLoginByIns,
                new AccountManager.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        // On success, a MyEvent with id 10021 and the activity's fragmentArgs is
                        // posted before the activity finishes with its result.
                        EventBus.getDefault()
                                .post(new MyEvent(10021, activity.fragmentArgs));
                        activity.finishWithResult();
                    }

                    @Override
                    public void onFailure() {}
                });
        super.onPageFinished(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true after loading the URL here keeps every navigation in this WebView.
        webView.loadUrl(url);
        return true;
    }
}
