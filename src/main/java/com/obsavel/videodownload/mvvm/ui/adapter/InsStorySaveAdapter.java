/*
 * Lists a user's saved story entries in item_user_feed rows. Each row shows the entry's display
 * image through Glide and a video or photo badge. selectMode decides on each bind whether the row
 * shows a checkbox tied to the item's own selected flag. Outside select mode, binding a row clears
 * that item's flag.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.SaveBeanEdge;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * @Des: 用户所有srory保存列表adpater
 */
public final class InsStorySaveAdapter extends BaseQuickAdapter<SaveBeanEdge, BaseViewHolder> {

    /**
     * Public and read only during binding, so rows already on screen change only after they are
     * bound again.
     */
    public boolean selectMode;

    public InsStorySaveAdapter(List<SaveBeanEdge> data, boolean selectMode) {
        super(R.layout.item_user_feed, data);
        this.selectMode = selectMode;
    }

    @Override
    public void convert(BaseViewHolder helper, SaveBeanEdge item) {
        TextView tvItemTime = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemTime);
        // The time label is always hidden in this list.
        tvItemTime.setVisibility(View.GONE);
        if (this.selectMode) {
            AppCompatCheckBox cbItemUserDynamicSelect = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setVisibility(View.VISIBLE);
            cbItemUserDynamicSelect = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setChecked(item.isSelected());
        } else {
            // The selection is cleared on the data item itself, not just on the checkbox. Only
            // items that get bound while select mode is off are reset, so an item never scrolled
            // into view keeps its flag.
            item.setSelected(false);
            AppCompatCheckBox cbItemUserDynamicSelect = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setChecked(false);
            cbItemUserDynamicSelect = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setVisibility(View.GONE);
        }

        boolean isVideo = item.getNode().is_video();
        ImageView ivItemUserDynamicType;
        // Both branches make the badge visible and differ only in the icon, video versus photo,
        // taken from is_video.
        if (isVideo) {
            ivItemUserDynamicType = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType);
            ivItemUserDynamicType.setVisibility(View.VISIBLE);
            ((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType)).setImageResource(R.drawable.ic_videos);
        } else if (!isVideo) {
            ivItemUserDynamicType = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType);
            ivItemUserDynamicType.setVisibility(View.VISIBLE);
            ((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType)).setImageResource(R.drawable.ic_photos);
        }

        // The display image skips the memory cache and keeps the decoded resource in the disk
        // cache. It is drawn into the row's main image view, which the local variable is reused to
        // hold.
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(helper.itemView).load(item.getNode().getDisplay_url()).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        ivItemUserDynamicType = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamic);
        request.into(ivItemUserDynamicType);
    }
}
