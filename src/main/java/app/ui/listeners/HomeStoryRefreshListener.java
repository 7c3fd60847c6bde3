/*
 * Pull-to-refresh handler for the home story screen. It gets the fragment's view model through the
 * static viewModelOf accessor and asks it to reload stories with the fragment's context.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.videodownload.mvvm.ui.fragment.HomeStoryFragment;
import com.obsavel.videodownload.mvvm.viewmodel.HomeStoryViewModel;

// SwipeRefreshLayout.OnRefreshListener implementation for HomeStoryFragment
public final class HomeStoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeStoryFragment fragment;

    public HomeStoryRefreshListener(HomeStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        HomeStoryViewModel viewModel = HomeStoryFragment.viewModelOf(fragment);
        // A null view model makes the refresh a no-op, and this listener never clears the
        // refreshing indicator itself.
        if (viewModel != null) {
            viewModel.loadStories(fragment.getContext());
        }
    }
}
