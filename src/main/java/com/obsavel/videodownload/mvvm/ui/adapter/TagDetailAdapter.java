/*
 * Binds TagDetailNodeEdge items to `item_user_feed` rows for BaseQuickAdapter, which inflates the
 * layout and calls `convert` per item. LoadMoreModule lets that base adapter page in more items.
 * Each row shows the node's date, a video badge for video nodes and the display image. The
 * `selectable` flag decides whether a checkbox mirrors the item's selected state or is hidden.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailNodeEdge;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.media.file.DebugConfig;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 标签动态详情
 */
public final class TagDetailAdapter extends BaseQuickAdapter<TagDetailNodeEdge, BaseViewHolder> implements LoadMoreModule {
    /**
     * Public and mutable; a change affects only rows bound afterwards, so existing rows show the
     * new mode only after a rebind.
     */
    public boolean selectable;

    public TagDetailAdapter(List<TagDetailNodeEdge> data, boolean selectable) {
        super(R.layout.item_user_feed, data);
        this.selectable = selectable;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TagDetailNodeEdge tagDetailNodeEdge) {
        View itemView;
        TextView imageView;
        long time;
        String timeStr;
        CheckBox cbItemUserDynamicSelect;
        CheckBox checkBox;
        ImageView ivItemUserDynamicType;
        itemView = baseViewHolder.itemView;
        imageView = (RobotoRegularTextView) itemView.findViewById(ViewIds.tvItemTime);
        // The timestamp is in seconds and Date wants milliseconds, so 1600000000 becomes
        // 1600000000000.
        time = tagDetailNodeEdge.getNode().getTaken_at_timestamp() * 1000;
        try {
            Date date = new Date(time);
            // Formats in the default locale and time zone, with a new formatter per bind.
            timeStr = new SimpleDateFormat("yyyy/MM/dd").format(date);
        } catch (Exception e) {
            String message = e.toString();
            if (DebugConfig.debugEnabled && message != null) {
                LogUtils.log("Thread.currentThread()");
            }
            timeStr = "";
        }

        imageView.setText(timeStr);
        if (selectable) {
            itemView = baseViewHolder.itemView;
            cbItemUserDynamicSelect = (AppCompatCheckBox) itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setVisibility(View.VISIBLE);
            itemView = baseViewHolder.itemView;
            checkBox = (AppCompatCheckBox) itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            checkBox.setChecked(tagDetailNodeEdge.isSelected());
        } else {
            // In non-selectable mode the model's selection is cleared as each row binds, so
            // switching back to selectable shows those items unchecked.
            tagDetailNodeEdge.setSelected(false);
            itemView = baseViewHolder.itemView;
            cbItemUserDynamicSelect = (AppCompatCheckBox) itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setVisibility(View.GONE);
        }
        // Both branches set the badge's visibility, so a recycled row never keeps a stale video
        // badge.
        if (tagDetailNodeEdge.getNode().is_video()) {
            itemView = baseViewHolder.itemView;
            ivItemUserDynamicType = (ImageView) itemView.findViewById(ViewIds.ivItemUserDynamicType);
            ivItemUserDynamicType.setVisibility(View.VISIBLE);
            itemView = baseViewHolder.itemView;
            ((ImageView) itemView.findViewById(ViewIds.ivItemUserDynamicType)).setImageResource(R.drawable.ic_videos);
        } else {
            itemView = baseViewHolder.itemView;
            ivItemUserDynamicType = (ImageView) itemView.findViewById(ViewIds.ivItemUserDynamicType);
            ivItemUserDynamicType.setVisibility(View.GONE);
        }
        // The memory cache is skipped and the disk cache keeps the decoded resource, so images
        // scrolled back into view load from disk.
        RequestBuilder apply = (RequestBuilder) ((RequestBuilder) Glide.with(baseViewHolder.itemView).load(tagDetailNodeEdge.getNode().getDisplay_url()).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        itemView = baseViewHolder.itemView;
        apply.into((ImageView) itemView.findViewById(ViewIds.ivItemUserDynamic));
    }
}
