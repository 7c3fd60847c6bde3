/*
 * Reloads a user's stories on pull-to-refresh. When the story fragment has a user, it resets the
 * fragment's userPk to an empty string and switches off the adapter's load-more. It then asks
 * UserDetailViewModel to load stories for that user's pk.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.fragment.UserStoryFragment;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import java.util.Objects;

public final class StoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserStoryFragment fragment;

    public StoryRefreshListener(UserStoryFragment userStoryFragment) {
        this.fragment = userStoryFragment;
    }

    @Override
    public final void onRefresh() {
        // With no user, the refresh does nothing.
        if (this.fragment.user != null) {
            this.fragment.userPk = "";
            BaseQuickAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    // Load-more is turned off before the reload starts; nothing in this listener
                    // turns it back on.
                    loadMoreModule.setEnableLoadMore(false);
                }
            }
            UserDetailViewModel viewModel = this.fragment.getViewModel();
            Context context = this.fragment.getContext();
            User user = this.fragment.user;
            Objects.requireNonNull(user);
            // Uses the same call and false flag as the load-more listener, so refresh and
            // load-more reach the view model the same way.
            viewModel.loadStories(context, user.getPk(), false);
        }
    }
}
