/*
 * Handles MoPub rewarded-video events for one RewardedVideoManager and keeps its loaded flag in
 * step with the SDK. A successful load marks the manager ready. A load failure hands over to
 * RewardAdLoader's next source. A playback error or a close clears the flag and at once requests
 * another video. A completed view is posted on the default EventBus as an IntHolder of 1003 and
 * logged.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import f.a.a.f.holder.IntHolder;
import app.ads.queue.RewardAdLoader;
import app.analytics.AnalyticsTracker;

import app.media.file.DebugConfig;

import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

public class RewardedVideoListener implements MoPubRewardedVideoListener {
    public final RewardedVideoManager manager;
    public final Context context;

    public RewardedVideoListener(RewardedVideoManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        manager.setLoaded(true);
        String message = "mopub激励广告加载成功:" + this.manager.adId;
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
        AnalyticsTracker.getInstance(this.context).logEvent("选择会员与广告激励广告加载成功", "选择会员与广告激励广告加载成功");
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        // A load failure leaves manager.loaded unchanged. The queue moves on first, then the
        // failure is logged.
        RewardAdLoader.getInstance().loadNext();
        String message = "mopub激励广告加载失败:" + this.manager.adId + errorCode;
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }

        AnalyticsTracker.getInstance(this.context).logEvent("选择会员与广告激励广告加载失败", "选择会员与广告激励广告加载失败");
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {

    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        // Clearing first is required, because loadVideo skips the request while loaded is true.
        this.manager.setLoaded(false);
        this.manager.loadVideo(this.manager.activity);
        String message = "mopub激励广告播放失败:" + this.manager.adId + errorCode;
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {

    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        this.manager.setLoaded(false);
        // Reloads with the Activity the manager last stored. If that is null, loadVideo does
        // nothing.
        this.manager.loadVideo(this.manager.activity);
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        // Subscribers receive an IntHolder holding 1003; completion is the only event this
        // listener posts.
        IntHolder event = new IntHolder(1003);
        EventBus.getDefault().post(event);
        AnalyticsTracker.getInstance(this.context).logEvent("选择会员与广告激励广告成功看完",
                "选择会员与广告激励广告成功看完");
    }
}
