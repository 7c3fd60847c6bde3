/*
 * Binds each SearchUser to a row of item_following through BaseQuickAdapter's convert callback.
 * The name line prefers the full name over the user name. A last-update line appears only when a
 * non-zero reel timestamp formats to non-empty text. The profile picture is loaded as a circle.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.videodownload.mvvm.model.bean.SearchUser;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.download.LastUpdateFormatter;

import java.util.List;

import kotlin.text.StringsKt;

public final class AccountAdapter extends BaseQuickAdapter<SearchUser, BaseViewHolder> {

    /**
     * The list becomes BaseQuickAdapter's data, so rows follow that list's contents, and every row
     * inflates item_following.
     */
    public AccountAdapter(List<SearchUser> data) {
        super(R.layout.item_following, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchUser item) {
        TextView tvItemFullName = helper.itemView.findViewById(ViewIds.tvItemFullName);
        String fullName = item.getUser().getFull_name();
        // fall back to the user name when no full name is set
        boolean isBlank = fullName == null || StringsKt.isBlank(fullName);

        tvItemFullName.setText(isBlank ? item.getUser().getUsername() : item.getUser().getFull_name());

        TextView tvItemUserName = helper.itemView.findViewById(ViewIds.tvItemUserName);
        // When the full name is blank, both text fields show the same user name.
        tvItemUserName.setText(item.getUser().getUsername());


        // A zero timestamp counts as no reel, so the line is hidden without calling the formatter.
        if (item.getUser().getLatest_reel_media() == 0) {
            TextView tvItemUserLastUpdate = helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
            tvItemUserLastUpdate.setVisibility(View.GONE);
        } else {
            // the timestamp is in seconds, the formatter takes milliseconds
            String lastUpdate = LastUpdateFormatter.formatLastUpdate(helper.itemView.getContext(), item.getUser().getLatest_reel_media() * 1000);
            // An empty result from the formatter also hides the line, so a row never shows a blank
            // label.
            if (TextUtils.isEmpty(lastUpdate)) {
                TextView tvItemUserLastUpdate = helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                tvItemUserLastUpdate.setVisibility(View.GONE);
            } else {
                TextView tvItemUserLastUpdate = helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                // Visibility is set back to VISIBLE because a recycled row may have been hidden by
                // an earlier bind.
                tvItemUserLastUpdate.setVisibility(View.VISIBLE);
                TextView tvItemUserLastUpdate1 = helper.itemView.findViewById(ViewIds.tvItemUserLastUpdate);
                tvItemUserLastUpdate1.setText(lastUpdate);
            }
        }

        // skipMemoryCache keeps avatars out of Glide's memory cache, while
        // DiskCacheStrategy.RESOURCE stores the circle-cropped result on disk, so a reload reads
        // the transformed image instead of cropping again.
        Glide.with(helper.itemView)
                .load(item.getUser().getProfile_pic_url())
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.itemView.findViewById(ViewIds.ivItemFollowing));
    }
}
