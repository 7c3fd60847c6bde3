/*
 * Runs when batch confirm is tapped in the user detail fragment, working on the fragment's
 * selectedIds collection and its view model.
 */
package app.ui.listeners;

import android.view.View;

import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment;

import org.greenrobot.eventbus.EventBus;
import app.download.DownloadLimiter;
import app.util.LogUtils;

/** Batch confirm: hands every selected post id to the view model, then leaves batch mode. */
public final class UserIGTVBatchDeleteListener implements View.OnClickListener {
    public final UserIGTVFragment userIGTVFragment;

    public UserIGTVBatchDeleteListener(UserIGTVFragment userIGTVFragment) {
        this.userIGTVFragment = userIGTVFragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty selection returns at once, so batch mode stays on and no event is
        // posted.
        if (userIGTVFragment.selectedIds == null || userIGTVFragment.selectedIds.isEmpty()) {
            return;
        }
        // A true result from checkDownloadLimit stops here before any post is queued, again
        // leaving batch mode unchanged.
        if (DownloadLimiter.checkDownloadLimit(userIGTVFragment.getActivity())) {
            return;
        }
        for (String postId : userIGTVFragment.selectedIds) {
            userIGTVFragment.getViewModel().downloadPost(postId, true);
        }
        // Batch mode is turned off only after every id has been handed over. Event 10022 is then
        // posted on the default EventBus.
        userIGTVFragment.setBatchMode(false);
        LogUtils.postEvent(10022, null, EventBus.getDefault());
    }
}
