/*
 * Reacts to a shown rewarded ad. After a close, or a failure to show, the manager is marked
 * unloaded and a new rewarded ad is requested right away, so one stays ready.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import f.a.a.f.holder.IntHolder;
import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

public class RewardedAdCallbackListener extends RewardedAdCallback {

    public final RewardedAdManager manager;
    public final Context context;

    public RewardedAdCallbackListener(RewardedAdManager RewardedAdManager, Context context) {
        this.manager = RewardedAdManager;
        this.context = context;
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdClosed() {
        // Clearing loaded before reloading leaves the flag false until the load listener sets it
        // again on success.
        manager.setLoaded(false);
        manager.loadRewardedAd(context);
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem reward) {
        // Passes an IntHolder of 1003 to EventBus.getDefault().post(...) when the reward is earned, then logs the
        // completion.
        EventBus.getDefault().post(new IntHolder(1003));
        // Uses the manager's context, not the one passed to this listener, so it depends on
        // manager.context being set.
        AnalyticsTracker.getInstance(manager.context).logEvent("选择会员与广告激励广告成功看完", "选择会员与广告激励广告成功看完");
    }

    @Override
    public void onRewardedAdFailedToShow(AdError adError) {
        manager.setLoaded(false);
        // Same recovery as a close: the ad that failed to show is dropped and a new one is
        // requested with this listener's context.
        manager.loadRewardedAd(context);
    }
}
