/*
 * Plays a freshly downloaded file from the download-success screen. The file is wrapped in a
 * one-item list, and a play interstitial is offered first; the player opens directly only when no
 * interstitial is shown. The click is logged in both cases.
 */
package app.ui.listener;

import android.view.View;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadSuccessActivity;

import app.ads.display.InterstitialAdHelper;
import app.analytics.AnalyticsTracker;
import app.player.source.DownloadSource;

import java.util.ArrayList;

public final class PlayDownloadClickListener implements View.OnClickListener {
    public final DownloadSuccessActivity.Holder holder;
    public final VideoFileData file;

    public PlayDownloadClickListener(DownloadSuccessActivity.Holder holder, VideoFileData file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // Both the interstitial helper and the player take a list, so the single file is wrapped.
        ArrayList<VideoFileData> arrayList = new ArrayList<>();
        arrayList.add(file);
        // A false result means no interstitial was shown, so VideoPhotoActivity is started here
        // with the same list and the DEFAULT source.
        if (!InterstitialAdHelper.showPlayInterstitial(
                holder.activity,
                null,
                arrayList,
                DownloadSource.DEFAULT)) {
            VideoPhotoActivity.start(holder.activity, arrayList, DownloadSource.DEFAULT);
        }
        // Logged after either branch, so every tap on play is counted.
        AnalyticsTracker.getInstance(holder.activity).logEvent(
                "SUCCESS_WINDOW_CLICK_PLAY",
                "下载成功弹窗点击播放");
    }
}
