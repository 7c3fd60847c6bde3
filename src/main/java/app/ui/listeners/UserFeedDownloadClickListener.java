/*
 * Click handler for the feed's batch-download button. If the selection is non-empty and the
 * download limit is not reached, it checks that at least one selected media item has a non-blank
 * path. It then queues download tasks for all selected beans, starts the foreground observer
 * service and opens the download info screen. Afterwards it turns batch mode off and posts event
 * 10022, even when nothing was queued.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.text.StringsKt;

import app.analytics.AnalyticsTracker;
import app.download.DownloadLimiter;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.StoragePaths;
import app.util.LogUtils;
import app.media.file.DebugConfig;
import app.player.source.DownloadSource;

// View.OnClickListener implementation for UserFeedFragment
// Starts a batch download of the selected media.
public final class UserFeedDownloadClickListener implements View.OnClickListener {

    public final UserFeedFragment fragment;

    public UserFeedDownloadClickListener(UserFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Collection selectedBeans = fragment.selectedItems;
        boolean isEmpty = selectedBeans == null || selectedBeans.isEmpty();
        if (!isEmpty) {
            // A true result from checkDownloadLimit ends the click here: batch mode stays on and
            // no event is posted.
            if (!DownloadLimiter.checkDownloadLimit(fragment.getActivity())) {
                // urls is used only to count usable paths; the tasks are built from the beans
                // themselves, not from this list.
                ArrayList<String> urls = new ArrayList<>();
                HashSet<DownloadMediaBean> selectedBeans2 = fragment.selectedItems;
                for (DownloadMediaBean bean : selectedBeans2) {
                    Iterator<WrapVideoFileData> it = bean.getMediaBeanList().iterator();
                    while (it.hasNext()) {
                        VideoFileData item = it.next();
                        String path = item.path;
                        // Null, empty and whitespace-only paths are skipped. For example, beans
                        // with paths ["a", " "] and [null] give urls ["a"], so the download goes
                        // ahead with both beans.
                        boolean pathEmpty = path == null || StringsKt.isBlank(path);
                        if (!pathEmpty) {
                            urls.add(item.path);
                        }
                    }
                }
                // The getActivity check also guards requireActivity below, which would throw on a
                // detached fragment.
                if (fragment.getActivity() != null && urls.size() > 0) {
                    AnalyticsTracker.getInstance(fragment.getContext()).logEvent("BATCH_DOWNLOADER_CLICK_DOWNLOAD", "批量下载点击下载");
                    ArrayList<DownloadMediaBean> beans = new ArrayList<>();
                    // selectedItems is a HashSet, so the task list follows its unspecified
                    // iteration order.
                    HashSet<DownloadMediaBean> selectedBeans3 = fragment.selectedItems;
                    for (DownloadMediaBean b : selectedBeans3) {
                        beans.add(b);
                    }
                    DownloadTaskFactory downloadTaskFactory = DownloadTaskFactory.instance;
                    String storagePath = StoragePaths.INSTANCE.getSavePath();
                    DownloadLogListener dlListener = new DownloadLogListener(DownloadSource.FEED, null, 2);
                    downloadTaskFactory.createTasks(beans, storagePath, dlListener, null);
                    // On Android 8 and later, startForegroundService requires the service to call
                    // startForeground soon after it starts.
                    ContextCompat.startForegroundService(
                            fragment.requireActivity(),
                            new Intent(fragment.getActivity(), DownloadObserveService.class));
                    DownloadInfoActivity.start(fragment.getActivity());
                }
                // This runs whether or not tasks were queued, so a selection with no usable paths
                // still leaves batch mode.
                fragment.setBatchMode(false);
                LogUtils.postEvent(10022, null, org.greenrobot.eventbus.EventBus.getDefault());
            }
        } else if (DebugConfig.debugEnabled) {
            LogUtils.log("Thread.currentThread()");
        }
    }
}
