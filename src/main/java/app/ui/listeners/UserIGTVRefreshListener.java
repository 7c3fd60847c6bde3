/*
 * Works on state shared with the fragment: the endCursor field that paging also reads, the
 * adapter's load-more module, and the view model, which receives the user's pk and the cursor.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

/** Pull-to-refresh: resets the cursor and reloads. */
public final class UserIGTVRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserIGTVFragment userIGTVFragment;

    public UserIGTVRefreshListener(UserIGTVFragment userIGTVFragment) {
        this.userIGTVFragment = userIGTVFragment;
    }

    @Override
    public void onRefresh() {
        // Without a user there is no pk to fetch with, so the refresh does nothing and keeps the
        // cursor.
        if (userIGTVFragment.user == null) return;
        // The cursor is cleared before the fetch below reads it back, so the request goes out with
        // an empty cursor rather than the one left by paging.
        userIGTVFragment.endCursor = "";
        BaseQuickAdapter<?, ?> adapter = userIGTVFragment.adapter;
        if (adapter != null) {
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                // Load-more is switched off before the refresh fetch is requested, and nothing
                // here turns it back on.
                loadMoreModule.setEnableLoadMore(false);
            }
        }
        UserDetailViewModel viewModel = userIGTVFragment.getViewModel();
        if (viewModel != null) {
            User user = userIGTVFragment.user;
            viewModel.fetchUserIGTV(
                    user.getPk(),
                    userIGTVFragment.endCursor,
                    false
            );
        }
    }
}
