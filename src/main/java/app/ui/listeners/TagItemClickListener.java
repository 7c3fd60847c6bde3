/*
 * Opens the tag detail screen when a hashtag item in the tags list is tapped. It passes the item's
 * HashTagDetail in a bundle under "key_tag_detail" and logs an analytics event.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.player.util.ActivityLauncher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.model.bean.Hashtag;
import com.obsavel.videodownload.mvvm.ui.activity.TagDetailActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.TagsFragment;

public final class TagItemClickListener implements OnItemClickListener {
    public final TagsFragment fragment;

    public TagItemClickListener(TagsFragment tagsFragment) {
        this.fragment = tagsFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // getItemOrNull yields null for a position outside the data, and items that are not a
        // Hashtag are ignored, so such taps neither navigate nor log.
        Object item = baseQuickAdapter.getItemOrNull(i);
        if (item != null && (item instanceof Hashtag)) {
            HashTagDetail hashtag = ((Hashtag) item).getHashtag();
            Bundle bundle = new Bundle();
            // TagDetailActivity has to read the detail back under this same key.
            bundle.putParcelable("key_tag_detail", hashtag);
            ActivityLauncher.start(this.fragment.getContext(), TagDetailActivity.class, bundle);
            AnalyticsTracker.getInstance(this.fragment.getContext()).logEvent("SEARCH_CLICK_ONE_LABEL", "搜索点击1个标签");
        }
    }
}
