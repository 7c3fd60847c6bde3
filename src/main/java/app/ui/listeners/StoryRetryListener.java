/*
 * Loads more stories when the list reaches its end, by calling UserDetailViewModel.loadStories
 * with the fragment's context, its user's pk and false, as the refresh listener does.
 */
package app.ui.listeners;

import android.content.Context;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.fragment.UserStoryFragment;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import java.util.Objects;

public final class StoryRetryListener implements OnLoadMoreListener {
    public final UserStoryFragment fragment;

    public StoryRetryListener(UserStoryFragment userStoryFragment) {
        this.fragment = userStoryFragment;
    }

    @Override
    public final void onLoadMore() {
        UserDetailViewModel viewModel = UserStoryFragment.viewModelOf(this.fragment);
        // A null view model skips loading, while a null user makes requireNonNull throw.
        if (viewModel != null) {
            Context context = this.fragment.getContext();
            User user = this.fragment.user;
            Objects.requireNonNull(user);
            viewModel.loadStories(context, user.getPk(), false);
        }
    }
}
