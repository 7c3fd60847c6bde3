// Stand-in for the MoPub SDK (com.mopub:mopub-sdk 5.x), which no registry here serves:
// a load succeeds on the main looper; showing opens a plain dialog with the word "Ad" on the activity MoPub last
// saw resumed; closing it earns the reward (onRewardedVideoCompleted) and then fires onRewardedVideoClosed.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;
    private static final Set<String> loaded = Collections.synchronizedSet(new HashSet<>());

    public static void setRewardedVideoListener(MoPubRewardedVideoListener l) {
        listener = l;
    }

    public static void loadRewardedVideo(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded.add(adUnitId);
            if (listener != null) {
                listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static void showRewardedVideo(String adUnitId) {
        Activity activity = MoPub.getActivity();
        if (!loaded.remove(adUnitId) || activity == null) {
            if (listener != null) {
                listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.UNSPECIFIED);
            }
            return;
        }
        new AlertDialog.Builder(activity).setMessage("Ad")
                .setOnDismissListener(dialog -> {
                    if (listener != null) {
                        listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("reward", 1));
                        listener.onRewardedVideoClosed(adUnitId);
                    }
                }).show();
        if (listener != null) {
            listener.onRewardedVideoStarted(adUnitId);
        }
    }
}
