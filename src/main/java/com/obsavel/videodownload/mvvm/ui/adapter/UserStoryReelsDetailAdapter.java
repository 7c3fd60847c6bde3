/*
 * Binds each ReelsMediaItem to an item_user_feed row, showing its date, a selection checkbox, a
 * video badge and its display image. The public selectionMode flag is read on every bind, so
 * changing it only affects rows bound after the change, for example after a notify call. Rows
 * bound while selection mode is off also reset their item's selected flag.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem;

import donwloader.fb.storysaver.fbdownloader.R;

import app.media.file.DebugConfig;
import app.resource.ids.ViewIds;
import app.util.LogUtils;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * LoadMoreModule turns on the adapter library's load-more support for this list.
 */
public final class UserStoryReelsDetailAdapter extends BaseQuickAdapter<ReelsMediaItem, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public UserStoryReelsDetailAdapter(@NotNull List<ReelsMediaItem> data, boolean selectionMode) {
        super(R.layout.item_user_feed, data);
        this.selectionMode = selectionMode;
    }

    /**
     * Field initializers run before the rest of the constructor body, so the constructor's
     * selectionMode argument always replaces this false default.
     */
    public boolean selectionMode = false;


    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull ReelsMediaItem item) {
        // The timestamp is treated as seconds and scaled to the milliseconds Date expects; for
        // example, 1600000000 becomes 1600000000000.
        long time = item.getTaken_at_timestamp() * 1000;
        String sDateTime;
        try {
            Date date = new Date(time);
            // The pattern gives text such as "2020/09/13", using the device's default locale and
            // time zone.
            sDateTime = new SimpleDateFormat("yyyy/MM/dd").format(date);
        } catch (Exception e) {
            String message = e.toString();
            if (DebugConfig.debugEnabled && message != null) {
                LogUtils.log("Thread.currentThread()");
            }
            // If formatting fails, the time label is left blank rather than the bind being
            // aborted.
            sDateTime = "";
        }
        ((RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemTime)).setText(sDateTime);
        if (selectionMode) {
            ((AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect)).setVisibility(View.VISIBLE);
            ((AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect)).setChecked(item.isSelected());
        } else {
            // Outside selection mode, each item's selection is cleared as its row is bound, so
            // stale selections do not reappear when selection mode is turned on again.
            item.setSelected(false);
            ((AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect)).setVisibility(View.GONE);
        }
        if (item.is_video()) {
            ((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType)).setVisibility(View.VISIBLE);
            ((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType)).setImageResource(R.drawable.ic_videos);
        } else {
            ((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType)).setVisibility(View.GONE);
        }
        // The image skips Glide's memory cache, and only the decoded resource is cached on disk.
        Glide.with(helper.itemView).load(item.getDisplay_url())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamic));
    }
}
