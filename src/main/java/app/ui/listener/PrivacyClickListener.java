/*
 * Opens the privacy policy from the email setup screen. It starts the in-app WebViewActivity with
 * a fixed page address and the localized privacy title.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obsavel.videodownload.mvvm.ui.activity.SetEmailActivity;
import com.obsavel.videodownload.mvvm.ui.activity.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import donwloader.fb.storysaver.fbdownloader.R;

public final class PrivacyClickListener implements View.OnClickListener {
    public final SetEmailActivity activity;

    public PrivacyClickListener(SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity appCompatActivity = activity;
        // The localized navigation string becomes the title shown by the web view screen.
        String string = appCompatActivity.getResources().getString(R.string.str_navigation_privacy);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026g.str_navigation_privacy)");
        WebViewActivity.start(appCompatActivity, "https://docs.example/privacy/privacy_policy.html", string);
    }
}
