/*
 * Receives the result of the request to send a PIN recovery email for FindPinActivity. It closes
 * the loading dialog, then either logs success, shows the sent toast and finishes the screen, or
 * shows the failure toast.
 */
package app.ui.listener;

import android.app.Dialog;
import android.widget.Toast;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.VsCommunity.Api.VSApiInterFace;
import com.obsavel.videodownload.mvvm.ui.activity.FindPinActivity;

import donwloader.fb.storysaver.fbdownloader.R;

import app.analytics.AnalyticsTracker;

public final class FindPinEmailCallback implements VSApiInterFace {
    public final FindPinActivity activity;

    public FindPinEmailCallback(FindPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void VideoShowActionApiCallBake(String actionID, int code, String msg) {
        // The dialog, toast and finish work goes through runOnUiThread, which queues it when the
        // callback arrives on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Dismissed on every response, success or failure, with no isShowing check.
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only code 1 counts as success. Any other code shows the failure toast and leaves
                // the activity open.
                if (code == 1) {
                    AnalyticsTracker.getInstance(activity).logEvent(
                            "SEND_MAIL_SUCCESS",
                            "发送邮箱成功");
                    if (VideoDownApplication.instance != null) {
                        // Duration 0 is Toast.LENGTH_SHORT; no toast appears when the application
                        // instance is null.
                        Toast.makeText(VideoDownApplication.instance, R.string.str_email_send_success, 0).show();
                    }
                    activity.finish();
                } else if (VideoDownApplication.instance != null) {
                    Toast.makeText(VideoDownApplication.instance, R.string.str_email_send_fail, 0).show();
                }
            }
        });
    }
}
