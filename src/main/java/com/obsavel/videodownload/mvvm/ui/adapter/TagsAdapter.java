/*
 * Binds Hashtag search results to the shared `item_following` row layout, showing the tag name,
 * its subtitle and a circle-cropped picture while hiding the layout's last-update text.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.Hashtag;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class TagsAdapter extends BaseQuickAdapter<Hashtag, BaseViewHolder> {
    /**
     * BaseQuickAdapter inflates this layout and calls `convert` for each hashtag in `data`.
     */
    public TagsAdapter(List<Hashtag> data) {
        super(R.layout.item_following, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Hashtag hashtag) {
        View itemView;
        TextView tvItemFullName;
        View itemView2;
        TextView tvItemUserName;
        View itemView3;
        TextView tvItemUserLastUpdate;
        itemView = baseViewHolder.itemView;
        tvItemFullName = (RobotoRegularTextView) itemView.findViewById(ViewIds.tvItemFullName);
        // Name, subtitle and picture all come from the nested object returned by `getHashtag()`,
        // so it must be present for every item.
        tvItemFullName.setText(hashtag.getHashtag().getName());
        itemView2 = baseViewHolder.itemView;
        tvItemUserName = (RobotoRegularTextView) itemView2.findViewById(ViewIds.tvItemUserName);
        tvItemUserName.setText(hashtag.getHashtag().getSearch_result_subtitle());
        itemView3 = baseViewHolder.itemView;
        tvItemUserLastUpdate = (RobotoRegularTextView) itemView3.findViewById(ViewIds.tvItemUserLastUpdate);
        // Hidden on every bind, so a recycled row never shows a last-update value here.
        tvItemUserLastUpdate.setVisibility(View.GONE);
        // The circle crop is applied before caching; the memory cache is skipped and the disk
        // keeps the cropped resource.
        RequestBuilder apply = (RequestBuilder) ((RequestBuilder) Glide.with(baseViewHolder.itemView).load(hashtag.getHashtag().getProfile_pic_url()).skipMemoryCache(true))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        itemView = baseViewHolder.itemView;
        apply.into((ImageView) itemView.findViewById(ViewIds.ivItemFollowing));
    }
}
