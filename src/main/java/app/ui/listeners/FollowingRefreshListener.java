/*
 * Runs when the user pulls to refresh the following list. It asks the fragment's view model to
 * reload followers, passing false. If the view model is not available yet, the pull does nothing.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.videodownload.mvvm.ui.fragment.FollowingFragment;
import com.obsavel.videodownload.mvvm.viewmodel.FollowingViewModel;

public final class FollowingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FollowingFragment fragment;

    public FollowingRefreshListener(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        FollowingViewModel viewModel = FollowingFragment.viewModelOf(fragment);
        if (viewModel != null) {
            viewModel.loadFollowers(fragment.getContext(), false);
        }
    }
}
