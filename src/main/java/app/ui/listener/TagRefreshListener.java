/*
 * Reloads a hashtag detail list from its first page on swipe-to-refresh. It clears the activity's
 * paging cursor, switches off load-more and asks the view model again. The request uses the same
 * view model call as TagLoadListener.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity;
import com.obsavel.videodownload.mvvm.viewmodel.TagDetailViewModel;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public final class TagRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TagDetailActivity activity;

    public TagRefreshListener(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public final void onRefresh() {
        // Restart paging from the first page
        TagDetailActivity tagDetailActivity = this.activity;
        // An empty cursor makes the following request start from the first page rather than
        // continue after the last one.
        tagDetailActivity.endCursor = "";
        BaseQuickAdapter baseQuickAdapter = tagDetailActivity.adapter;
        if (baseQuickAdapter != null) {
            BaseLoadMoreModule loadMoreModule = baseQuickAdapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                // Load-more is switched off here, so it stays off while the first page is fetched.
                // The adapter or its module may be null, and then this step is skipped.
                loadMoreModule.setEnableLoadMore(false);
            }
        }
        TagDetailViewModel model = this.activity.getViewModel();
        HashTagDetail hashTagDetail = this.activity.hashTagDetail;
        // The request uses the cursor emptied above. The name is null when no hashtag detail is
        // loaded.
        model.getTagDetailInfo(hashTagDetail != null ? hashTagDetail.getName() : null, this.activity.endCursor, false);
    }
}
