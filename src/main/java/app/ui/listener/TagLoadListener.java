/*
 * Requests the next page of hashtag details when the list reaches its end. It passes the tag name
 * and the activity's current paging cursor to the TagDetailViewModel.
 */
package app.ui.listener;

import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity;
import com.obsavel.videodownload.mvvm.viewmodel.TagDetailViewModel;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class TagLoadListener implements OnLoadMoreListener {
    public final TagDetailActivity activity;

    public TagLoadListener(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public final void onLoadMore() {
        TagDetailViewModel model = TagDetailActivity.access$getViewModel(this.activity);
        HashTagDetail hashTagDetail = this.activity.hashTagDetail;
        // The activity's endCursor marks where the next page starts. The name is null while
        // hashTagDetail is unset.
        model.getTagDetailInfo(hashTagDetail != null ? hashTagDetail.getName() : null, this.activity.endCursor, false);
    }
}
