/*
 * Pull-to-refresh handler for UserStoryReelsDetailActivity that asks its view model to load the
 * reels for the activity's userId again.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.videodownload.mvvm.ui.activity.UserStoryReelsDetailActivity;

/** Reloads the user's story reels on pull-to-refresh. */
public final class StoryReelsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserStoryReelsDetailActivity activity;

    public StoryReelsRefreshListener(UserStoryReelsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The second argument passed to loadReels is always false.
        UserStoryReelsDetailActivity.viewModelOf(activity).loadReels(activity.userId, false);
    }
}
