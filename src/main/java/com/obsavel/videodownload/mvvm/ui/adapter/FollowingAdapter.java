/*
 * Binds followed users to rows of the item_following layout, filling in full name, username, an
 * optional last-update label and a circular profile picture. The last-update text comes from the
 * user's latest reel value run through LastUpdateFormatter. The label is hidden when that value is
 * zero or when the formatted text is empty.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.User;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.download.LastUpdateFormatter;

import java.util.List;

public final class FollowingAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data, and every row uses item_following.
     */
    public FollowingAdapter(List<User> data) {
        super(R.layout.item_following, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, User user) {
        TextView tvItemFullName = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(ViewIds.tvItemFullName);
        tvItemFullName.setText(user.getFull_name());
        TextView tvItemUserName = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(ViewIds.tvItemUserName);
        tvItemUserName.setText(user.getUsername());
        // Zero means there is no reel value, so the label is hidden without calling the formatter.
        // Each branch sets visibility explicitly because a recycled row may still carry the
        // previous user's label state.
        if (user.getLatest_reel_media() == 0L) {
            TextView tvItemUserLastUpdate = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
            tvItemUserLastUpdate.setVisibility(View.GONE);
        } else {
            View view2 = baseViewHolder.itemView;
            Context context = view2.getContext();
            // The stored value is multiplied by 1000 before formatting, so 1,500 is passed on as
            // 1,500,000.
            String lastUpdate = LastUpdateFormatter.formatLastUpdate(context, user.getLatest_reel_media() * 1000);
            // TextUtils.isEmpty treats both null and empty text as empty, so either result from
            // the formatter hides the label.
            if (TextUtils.isEmpty(lastUpdate)) {
                TextView tvItemUserLastUpdate2 = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                tvItemUserLastUpdate2.setVisibility(View.GONE);
            } else {
                TextView tvItemUserLastUpdate3 = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                tvItemUserLastUpdate3.setVisibility(View.VISIBLE);
                TextView tvItemUserLastUpdate4 = (RobotoRegularTextView) baseViewHolder.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                tvItemUserLastUpdate4.setText(lastUpdate);
            }
        }
        // The avatar bypasses Glide's memory cache and is cropped to a circle.
        // DiskCacheStrategy.RESOURCE then stores the cropped result on disk rather than the
        // downloaded original.
        RequestBuilder baseRequestOptions = ((RequestBuilder) Glide.with(baseViewHolder.itemView).load(user.getProfile_pic_url()).skipMemoryCache(true)).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()));
        ((RequestBuilder) baseRequestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) baseViewHolder.itemView.findViewById(ViewIds.ivItemFollowing));
    }
}
