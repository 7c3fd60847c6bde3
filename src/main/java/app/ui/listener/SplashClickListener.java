/*
 * Leaves the splash screen for the main screen when the bound view is clicked.
 */
package app.ui.listener;

import android.view.View;

import com.obsavel.videodownload.mvvm.ui.activity.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every click calls navigateToMain, so repeated taps each call it.
        SplashActivity.navigateToMain(activity);
    }
}
