/*
 * Starts a batch download of the media picked in the story fragment's batch mode. It flattens each
 * selected DownloadMediaBean into its wrapped files and keeps the non-blank paths. It queues those
 * paths as story downloads in the save folder and starts the observer service. It then shows an
 * interstitial or, when none is shown, the download info screen. Once the selection is non-empty
 * and the limit check passes, batch mode is switched off and event 10022 is posted, even if no
 * path survived.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ads.display.InterstitialAdHelper;
import app.analytics.AnalyticsTracker;
import app.download.DownloadLimiter;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.StoragePaths;
import app.player.source.DownloadSource;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.UserStoryFragment;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;

import org.greenrobot.eventbus.EventBus;
import app.util.LogUtils;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DownloadAllClickListener implements View.OnClickListener {
    public final UserStoryFragment fragment;

    public DownloadAllClickListener(UserStoryFragment userStoryFragment) {
        this.fragment = userStoryFragment;
    }

    @Override
    public final void onClick(View view) {
        Collection collection = this.fragment.selectedMedia;
        // i ends as 0 only for a non-null, non-empty selection; a null or empty selection leaves 1
        // and skips the whole batch.
        int i = 1;
        if (collection != null && !collection.isEmpty()) {
            i = 0;
        }
        // The batch goes ahead only when checkDownloadLimit returns false.
        if (i == 0 && !DownloadLimiter.checkDownloadLimit(this.fragment.getActivity())) {
            // Collect the paths of every selected media item
            List arrayList = new ArrayList();
            HashSet hashSet = this.fragment.selectedMedia;
            Objects.requireNonNull(hashSet);
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((DownloadMediaBean) it.next()).getMediaBeanList().iterator();
                while (it2.hasNext()) {
                    VideoFileData videoFileData = (WrapVideoFileData) it2.next();
                    String str = videoFileData.path;
                    // Null or blank paths are skipped. For example, two selected beans holding
                    // three files, one with a blank path, yield two queued URLs.
                    if (str == null || StringsKt.isBlank(str)) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if (i == 0) {
                        arrayList.add(videoFileData.path);
                    }
                }
            }
            // Tasks are created only when the activity is still attached and at least one path
            // survived.
            if (this.fragment.getActivity() != null && arrayList.size() > 0) {
                AnalyticsTracker.getInstance(this.fragment.getContext()).logEvent("BATCH_DOWNLOADER_CLICK_DOWNLOAD", "批量下载点击下载");
                DownloadTaskFactory.instance.createTasksFromUrls(arrayList, StoragePaths.INSTANCE.getSavePath(), new DownloadLogListener(DownloadSource.STORY, null, 2));
                // The observer service is started as a foreground service after the tasks are
                // queued.
                ContextCompat.startForegroundService(this.fragment.requireActivity(), new Intent(this.fragment.getActivity(), DownloadObserveService.class));
                if (!InterstitialAdHelper.showDownloadInterstitial(this.fragment.getActivity())) {
                    DownloadInfoActivity.start(this.fragment.getActivity());
                }
            }
            // Runs even when no tasks were created, so every click that gets past the limit check
            // leaves batch mode.
            this.fragment.setBatchMode(false);
            LogUtils.postEvent(10022, null, EventBus.getDefault());
        }
    }
}
