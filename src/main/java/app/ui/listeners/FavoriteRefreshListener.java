/*
 * Reloads the favorites through the FavoriteFragment's view model on pull to refresh, with false
 * as the loader's second argument.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.videodownload.mvvm.ui.fragment.FavoriteFragment;

public final class FavoriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final FavoriteFragment fragment;
  public FavoriteRefreshListener(FavoriteFragment fragment) {
    super();
    this.fragment = fragment;
  }
  @Override public final void onRefresh() {
    FavoriteFragment.viewModelOf(fragment).loadFavorites(fragment.getContext(), false);
  }
}
