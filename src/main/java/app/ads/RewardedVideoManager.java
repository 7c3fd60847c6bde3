/*
 * Loads and shows MoPub rewarded videos through a process-wide singleton that tracks whether a
 * video is ready. loadVideo registers the listener with the SDK and requests adId, but only when
 * an Activity and a listener are present and nothing is loaded. From then on, the listener drives
 * loaded and the reloads. showVideo dismisses any progress dialog that is showing, logs the show
 * and asks MoPub to play adId.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import app.analytics.AnalyticsTracker;
import app.media.file.AppDebugCheck;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;

import app.util.LogUtils;

public class RewardedVideoManager {

    public static volatile RewardedVideoManager instance;


    public ProgressDialog progressDialog;

    public static RewardedVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardedVideoManager.class) {
                if (instance == null) {
                    instance = new RewardedVideoManager();
                }
            }
        }
        return instance;
    }


    public Context context;

    public Activity activity;

    public boolean loaded = false;


    /**
     * The caller must set this before loadVideo, which skips the request while it is null.
     */
    public MoPubRewardedVideoListener listener;



    public String adId = "";

    public void loadVideo(Activity activity) {
        this.activity = activity;
        if (activity != null && !this.loaded && this.listener != null) {
            // Set again on every request so the SDK reports to this manager's listener.
            MoPubRewardedVideos.setRewardedVideoListener(this.listener);
            MoPubRewardedVideos.loadRewardedVideo(this.adId);
            AnalyticsTracker.getInstance(this.context).logEvent("选择会员与广告激励广告开始加载", "选择会员与广告激励广告开始加载");
        }
    }

    public void showVideo(Context context) {
        if (context == null) {
            return;
        }

        // A finishing Activity gets no video. A context that is not an Activity passes this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

            if (this.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    // Any Throwable from dismiss is caught and only logged, so the video is still
                    // shown.
                    try {
                        this.progressDialog.dismiss();
                    } catch (Throwable throwable) {
                        String message = throwable.toString();
                        if (DebugConfig.debugEnabled && message != null) {
                            LogUtils.log("Thread.currentThread()");
                        }
                    }
                }

            }
            // The shown event is logged before showRewardedVideo is called, and loaded is not
            // checked first.
            AnalyticsTracker.getInstance(this.context).logEvent("选择会员与广告激励广告展示成功", "选择会员与广告激励广告展示成功");
            if (AppDebugCheck.isDebuggable(context)) {
                ToastUtil.showToast(context, "mopub插屏广告展示--AdId=" + this.adId);
            }

            MoPubRewardedVideos.showRewardedVideo(this.adId);

    }


    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        String message = "isLoaded-----" + loaded;
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }

    }
}
