/*
 * One click handler whose mode field picks the action on TagDetailActivity. The actions are:
 * leaving batch mode or closing, queueing downloads of the shortcodes in hashtagSet, or entering
 * batch mode.
 */
package unnamed;

import android.view.View;

import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity;

import app.download.DownloadLimiter;
import app.resource.ids.ViewIds;

/**
 * Click handler for TagDetailActivity. Modes: 0 back (leaves batch mode first), 1 download the
 * selected posts, 2 enter batch mode.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int mode;
    public final TagDetailActivity activity;

    public IndexedClickListener(int mode, TagDetailActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            // Back while the adapter is selectable only leaves batch mode and shows the download
            // icon again; otherwise it closes the screen.
            if (activity.adapter != null && activity.adapter.selectable) {
                activity.setBatchMode(false);
                activity._$_findCachedViewById(ViewIds.ivTagDetailDownload).setVisibility(View.VISIBLE);
            } else {
                activity.finish();
            }
        } else if (mode == 1) {
            // Each selected shortcode is fetched with download set, and mediaDetailLiveData queues it.
            if (activity.hashtagSet == null || activity.hashtagSet.isEmpty() || DownloadLimiter.checkDownloadLimit(activity)) {
                // A null or empty selection, or a reached download limit, leaves both the
                // selection and batch mode as they were.
                return;
            }
            for (String shortcode : activity.hashtagSet) {
                activity.getViewModel().getMediaDetailInfo(shortcode, true);
            }
            // Clearing after the loop keeps the next batch from fetching these shortcodes again.
            activity.hashtagSet.clear();
            activity.setBatchMode(false);
            activity._$_findCachedViewById(ViewIds.ivTagDetailDownload).setVisibility(View.VISIBLE);
        } else {
            activity.setBatchMode(true);
            // Any mode other than 0 or 1 lands here. The clicked view is hidden, while the other
            // branches show ivTagDetailDownload again.
            view.setVisibility(View.GONE);
        }
    }
}
