/*
 * Pull-to-refresh handler for InsStorySaveActivity that asks its view model to reload the saved
 * info for the current user name.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity;

/** Reloads the stories of the current user on pull-to-refresh. */
public final class InsStoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InsStorySaveActivity activity;

    public InsStoryRefreshListener(InsStorySaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // With no user name, the refresh requests nothing.
        String userName = activity.useName;
        if (userName != null) {
            activity.getViewModel().getSaveInfo(userName);
        }
    }
}
