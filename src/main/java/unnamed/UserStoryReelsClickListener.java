/*
 * Handles three actions on the user story and reels detail screen, chosen by mode, with the target
 * cast to UserStoryReelsDetailActivity. Mode 1 enters batch mode and hides the download icon. Mode
 * 0 leaves batch mode and shows the icon again if the adapter is selecting, and otherwise finishes
 * the activity. Mode 2 flattens the activity's selectedItems into file URLs, queues them as
 * download tasks, starts the foreground download service, then shows an interstitial or the
 * download list, and finally clears the selection.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.activity.UserStoryReelsDetailActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.UserStoryReelsDetailAdapter;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;

import app.resource.ids.ViewIds;
import app.download.DownloadLimiter;
import app.analytics.AnalyticsTracker;
import app.download.StoragePaths;
import app.download.DownloadTaskFactory;
import app.download.DownloadLogListener;
import app.player.source.DownloadSource;
import app.ads.display.InterstitialAdHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public final class UserStoryReelsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public UserStoryReelsClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Any mode other than 0, 1 and 2 raises a NullPointerException here.
                    throw null;
                }
                Collection selected = ((UserStoryReelsDetailActivity) this.target).selectedItems;
                // The download runs only when something is selected and checkDownloadLimit returns
                // false; otherwise the click does nothing and batch mode stays on.
                if (!(selected == null || selected.isEmpty()) && !DownloadLimiter.checkDownloadLimit((UserStoryReelsDetailActivity) this.target)) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    HashSet<DownloadMediaBean> hashSet = ((UserStoryReelsDetailActivity) this.target).selectedItems;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(hashSet);
                    Iterator<DownloadMediaBean> it = hashSet.iterator();
                    while (it.hasNext()) {
                        // Each selected bean may hold several files, and only non-blank paths are
                        // kept; two beans with two and one files, one of them blank, give two
                        // URLs.
                        Iterator<WrapVideoFileData> it2 = it.next().getMediaBeanList().iterator();
                        while (it2.hasNext()) {
                            WrapVideoFileData wrapVideoFileData = (WrapVideoFileData) it2.next();
                            String path = wrapVideoFileData.path;
                            if (!(path == null || kotlin.text.StringsKt.isBlank(path))) {
                                arrayList.add(wrapVideoFileData.path);
                            }
                        }
                    }
                    // If every path is blank, no task or service starts, but the selection is
                    // still cleared and batch mode still ends.
                    if (arrayList.size() > 0) {
                        AnalyticsTracker.getInstance((UserStoryReelsDetailActivity) this.target).logEvent("BATCH_DOWNLOADER_CLICK_DOWNLOAD", "批量下载点击下载");
                        // Tasks are created in the current save path, with a listener tagged as
                        // story downloads.
                        DownloadTaskFactory.instance.createTasksFromUrls(arrayList, StoragePaths.INSTANCE.getSavePath(), new DownloadLogListener(DownloadSource.STORY, null, 2));
                        // The observing service is started as a foreground service after the tasks
                        // are queued.
                        ContextCompat.startForegroundService((UserStoryReelsDetailActivity) this.target, new Intent((UserStoryReelsDetailActivity) this.target, DownloadObserveService.class));
                        // The download list opens directly only when showDownloadInterstitial
                        // returns false.
                        if (!InterstitialAdHelper.showDownloadInterstitial((UserStoryReelsDetailActivity) this.target)) {
                            DownloadInfoActivity.start((UserStoryReelsDetailActivity) this.target);
                        }
                    }
                    // The selection is cleared only after the URLs have been collected from it.
                    HashSet<DownloadMediaBean> hashSet2 = ((UserStoryReelsDetailActivity) this.target).selectedItems;
                    if (hashSet2 != null) {
                        hashSet2.clear();
                    }
                    ((UserStoryReelsDetailActivity) this.target).setBatchMode(false);
                }
            } else {
                UserStoryReelsDetailActivity.applyBatchMode((UserStoryReelsDetailActivity) this.target, true);
                View findCachedView = ((UserStoryReelsDetailActivity) this.target).findCachedView(ViewIds.ivHighLightReelsDownload);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findCachedView, "ivHighLightReelsDownload");
                // The download icon is hidden while selecting. Back shows it again.
                findCachedView.setVisibility(View.GONE);
            }
        } else {
            UserStoryReelsDetailActivity activity = (UserStoryReelsDetailActivity) this.target;
            UserStoryReelsDetailAdapter adapter = activity.adapter;
            // A null adapter or one not in selection mode finishes the activity; otherwise back
            // only leaves batch mode.
            if (adapter != null && adapter.selectionMode) {
                activity.setBatchMode(false);
                View findCachedView2 = ((UserStoryReelsDetailActivity) this.target).findCachedView(ViewIds.ivHighLightReelsDownload);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findCachedView2, "ivHighLightReelsDownload");
                findCachedView2.setVisibility(View.VISIBLE);
            } else {
                ((UserStoryReelsDetailActivity) this.target).finish();
            }
        }
    }
}
