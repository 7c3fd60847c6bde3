/*
 * Binds each User into an item_following row with their full name, their username, a last-update
 * label and a circular avatar. BaseQuickAdapter inflates the layout and calls convert for every
 * visible row.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.User;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.download.LastUpdateFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class HomeStoryAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    public HomeStoryAdapter(List<User> data) {
        super(R.layout.item_following, data);
    }

    @Override
    public void convert(BaseViewHolder helper, User user) {
        TextView textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemFullName);
        textView.setText(user.getFull_name());
        textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserName);
        textView.setText(user.getUsername());
        String lastUpdate;
        // A latest-reel timestamp of 0 means there is no story to date, so the label is hidden.
        if (user.getLatest_reel_media() == 0L) {
            textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
            textView.setVisibility(View.GONE);
        } else {
            Context context = helper.itemView.getContext();
            // the timestamp is in seconds
            lastUpdate = LastUpdateFormatter.formatLastUpdate(context, user.getLatest_reel_media() * 1000L);
            // An empty formatted string also hides the label. The non-empty branch has to make it
            // visible again, because a recycled row may have hidden it for an earlier user.
            if (TextUtils.isEmpty(lastUpdate)) {
                textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                textView.setVisibility(View.GONE);
            } else {
                textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                textView.setVisibility(View.VISIBLE);
                textView = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                textView.setText(lastUpdate);
            }
        }
        // The avatar skips the memory cache but keeps the transformed resource in the disk cache.
        // CircleCrop is applied as the bitmap transform, so the result is a round image.
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(helper.itemView).load(user.getProfile_pic_url()).skipMemoryCache(true)).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        ImageView avatarView = (ImageView) helper.itemView.findViewById(ViewIds.ivItemFollowing);
        request.into(avatarView);
    }
}
