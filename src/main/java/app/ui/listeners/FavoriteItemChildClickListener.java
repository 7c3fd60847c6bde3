/*
 * Reacts to taps on the collection icon inside a favourites row. It reads that row's VideoFileData
 * from the fragment's favoriteList by position. When the file has a non-blank path, it passes a
 * delete coroutine, an error handler and a completion action, all built on the same
 * FavoriteViewModel, to safeLaunch. Taps on any other child view do nothing.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.ads.loader.FavoriteDeleteCoroutine;
import app.ads.loader.FavoriteFinishAction;
import app.ads.loader.FavoriteStateHandler;
import app.network.ViewModelExtensions;
import app.network.SafeLaunchExceptionHandler;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.FavoriteFragment;
import com.obsavel.videodownload.mvvm.viewmodel.FavoriteViewModel;

import donwloader.fb.storysaver.fbdownloader.R;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FavoriteItemChildClickListener implements OnItemChildClickListener {
    private final FavoriteFragment fragment;

    public FavoriteItemChildClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String path;
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only the collection icon's id is handled; any other registered child view that reaches
        // this listener is ignored.
        if (view.getId() == R.id.ivItemMyFavoriteCollection) {
            FavoriteViewModel viewModel = FavoriteFragment.viewModelOf(fragment);
            Context context = fragment.getContext();
            // The adapter position indexes the fragment's own list, so both must hold the rows in
            // the same order.
            VideoFileData fileData = fragment.favoriteList.get(position);
            if (viewModel == null) {
                throw null;
            }
            // Without a context, which happens when the fragment is detached, nothing is launched.
            if (context == null) {
                return;
            }
            if (fileData != null) {
                path = fileData.path;
            } else {
                path = null;
            }
            // A null path, or a whitespace-only one such as "  ", skips the launch, so that row
            // stays as it is.
            if (path != null && !StringsKt.isBlank(path)) {
                // The context, the row's data and the false flag go unchanged into the coroutine;
                // the two handlers below only receive the view model.
                FavoriteDeleteCoroutine block = new FavoriteDeleteCoroutine(viewModel, false, context, fileData);
                FavoriteStateHandler onError = new FavoriteStateHandler(viewModel);
                FavoriteFinishAction onComplete = new FavoriteFinishAction(viewModel);
                ViewModelExtensions.safeLaunch(viewModel, block, onError, onComplete);
            }
        }
    }
}
