// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads 19.x), which no registry here serves:
// a load succeeds on the main looper; show() opens a plain dialog with the word "Ad"; closing it earns the reward
// (onUserEarnedReward) and then fires onRewardedAdClosed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (callback != null) {
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        new AlertDialog.Builder(activity).setMessage("Ad")
                .setOnDismissListener(dialog -> {
                    if (callback != null) {
                        callback.onUserEarnedReward(new RewardItem() {
                            @Override
                            public String getType() {
                                return "reward";
                            }

                            @Override
                            public int getAmount() {
                                return 1;
                            }
                        });
                        callback.onRewardedAdClosed();
                    }
                }).show();
        if (callback != null) {
            callback.onRewardedAdOpened();
        }
    }
}
