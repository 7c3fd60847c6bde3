/*
 * Load-more handler for the user feed. It asks UserDetailViewModel for the next page of
 * fragment.user's feed, passing the user's pk, the fragment's current maxId cursor and a false
 * flag.
 */
package app.ui.listeners;

import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

// Loads the next page of the user's feed for UserFeedFragment
public final class UserFeedLoadListener implements com.chad.library.adapter.base.listener.OnLoadMoreListener {

    public final UserFeedFragment fragment;

    public UserFeedLoadListener(UserFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        UserDetailViewModel viewModel = UserFeedFragment.viewModelOf(fragment);
        User user = fragment.user;
        // fragment.user must be set, because a null user throws NullPointerException here.
        viewModel.loadUserFeed(user.getPk(), fragment.maxId, false);
    }
}
