/*
 * Reacts to the purchase-flag result on the splash screen. It saves the result as the VIP flag. In
 * debuggable builds it also posts a success or failure toast to the UI thread. In every case it
 * then asks the shared BillingManager to load subscriptions.
 */
package app.ui.listener;

import android.app.Activity;

import com.obsavel.videodownload.mvvm.ui.activity.SplashActivity;

import app.billing.purchase.BillingManager;
import app.media.file.AppDebugCheck;
import app.media.file.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import donwloader.fb.storysaver.fbdownloader.R;
import app.base.data.pref.VipSharePreference;

/**
 * Handles the purchase-flag result on the splash screen. It stores the flag as the VIP flag, toasts it only
 * in debuggable builds, and then loads subscriptions.
 */
public final class AdCheckCallback implements BillingManager.PurchaseFlagCallback {
    public final SplashActivity activity;

    public AdCheckCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onResultWithFlag(String sku, boolean success) {
        // The VIP flag is written before anything else, so it is saved whether or not a toast is
        // shown.
        VipSharePreference.setVip(activity, Boolean.valueOf(success));
        // The check result is only toasted in debuggable builds
        if (AppDebugCheck.isDebuggable(activity)) {
            // The toast is posted through runOnUiThread, so it is shown on the main thread
            // whichever thread delivered the callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String string;
                    if (success) {
                        Activity activity = AdCheckCallback.this.activity;
                        string = activity.getString(R.string.remove_ads_checking_succeed);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.remove_ads_checking_succeed)");
                        // A duration of 1 is Toast.LENGTH_LONG.
                        ToastUtil.showToast(activity, string, 1);
                    } else {
                        Activity activity = AdCheckCallback.this.activity;
                        string = activity.getString(R.string.remove_ads_checking_failed);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.remove_ads_checking_failed)");
                        ToastUtil.showToast(activity, string, 1);
                    }
                }
            });
        }
        // This runs for both results and in every build type, and it does not wait for the posted
        // toast.
        BillingManager.getInstance().loadSubscriptions(this.activity);
    }
}
