/*
 * Serves as the adapter's load-more callback for the user detail fragment. It reads the same user
 * and endCursor fields that the refresh listener resets.
 */
package app.ui.listeners;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

/** Loads the next page from the current cursor. */
public final class UserIGTVRetryListener implements OnLoadMoreListener {
    public final UserIGTVFragment userIGTVFragment;

    public UserIGTVRetryListener(UserIGTVFragment userIGTVFragment) {
        this.userIGTVFragment = userIGTVFragment;
    }

    @Override
    public void onLoadMore() {
        // The view model is read through the fragment's static accessViewModel helper, and a null
        // result skips the fetch.
        UserDetailViewModel viewModel = UserIGTVFragment.accessViewModel(userIGTVFragment);
        if (viewModel != null) {
            User user = userIGTVFragment.user;
            // The user is dereferenced directly, so load-more must only fire once the fragment's
            // user has been set.
            viewModel.fetchUserIGTV(user.getPk(), userIGTVFragment.endCursor, false);
        }
    }
}
