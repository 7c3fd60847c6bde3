/*
 * Pull-to-refresh handler for the user feed. When a user is set, it clears the maxId cursor, turns
 * off load-more on the adapter and reloads the feed from the view model with the cleared cursor.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

// SwipeRefreshLayout.OnRefreshListener implementation for UserFeedFragment
public final class UserFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UserFeedFragment fragment;

    public UserFeedRefreshListener(UserFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Without a user nothing is reloaded, and this listener leaves the refreshing indicator
        // untouched.
        if (fragment.user != null) {
            fragment.maxId = "";
            BaseQuickAdapter adapter = fragment.adapter;
            if (adapter != null) {
                com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    // Load-more stays disabled after this call, because this listener does not
                    // turn it back on.
                    loadMoreModule.setEnableLoadMore(false);
                }
            }
            UserDetailViewModel viewModel = fragment.getViewModel();
            User user = fragment.user;
            viewModel.loadUserFeed(user.getPk(), fragment.maxId, false);
        }
    }
}
