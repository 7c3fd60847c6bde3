/*
 * Binds a user's IGTV edges to rows of the same feed-row layout, one row per edge. Each row shows
 * the node's date, a selection checkbox driven by the public selectionMode flag, and a cover image
 * taken from the node's display URL or, failing that, its thumbnail. The type icon in the layout
 * is never touched here.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.IGTVUserEdge;

import donwloader.fb.storysaver.fbdownloader.R;

import app.media.file.DebugConfig;
import app.resource.ids.ViewIds;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * IGTV item
 */
public final class UserIGTVAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public UserIGTVAdapter(final List<IGTVUserEdge> list, final boolean selectionMode) {
        super(R.layout.item_user_feed, (List) list);
        this.selectionMode = selectionMode;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Object obj) {
        // The node timestamp is in seconds; multiplying by a long gives milliseconds for Date.
        long millis = ((IGTVUserEdge) obj).getNode().getTaken_at_timestamp() * 1000L;
        String format;
        try {
            final Date date = new Date(millis);
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            format = simpleDateFormat.format(date);
        }
        catch (Exception e) {
            final String message = e.toString();
            if (DebugConfig.debugEnabled && message != null) {
                // debug trace of the failing thread
                Thread.currentThread();
            }
            format = "";
        }
        final RobotoRegularTextView tvItemTime = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemTime);
        tvItemTime.setText((CharSequence)format);
        // Same selection rule as the feed rows: leaving selection mode also clears the selected
        // flag held on the edge itself.
        if (this.selectionMode) {
            final AppCompatCheckBox cbItemUserDynamicSelect = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setVisibility(View.VISIBLE);
            final AppCompatCheckBox cbItemUserDynamicSelect2 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect2.setChecked(((IGTVUserEdge)obj).isSelected());
        }
        else {
            ((IGTVUserEdge)obj).setSelected(false);
            final AppCompatCheckBox cbItemUserDynamicSelect3 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect3.setChecked(false);
            final AppCompatCheckBox cbItemUserDynamicSelect4 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect4.setVisibility(View.GONE);
        }
        String coverUrl;
        // An empty or null display URL falls back to the thumbnail source, which is loaded even if
        // it is also empty.
        if (!TextUtils.isEmpty((CharSequence)((IGTVUserEdge)obj).getNode().getDisplay_url())) {
            coverUrl = ((IGTVUserEdge)obj).getNode().getDisplay_url();
        }
        else {
            coverUrl = ((IGTVUserEdge)obj).getNode().getThumbnail_src();
        }
        // The memory cache is skipped and the decoded resource is kept on disk.
        final RequestBuilder<Drawable> load = Glide.with(helper.itemView).load(coverUrl).skipMemoryCache(true);
        final DiskCacheStrategy strategy = DiskCacheStrategy.RESOURCE;
        final RequestBuilder<Drawable> request = load.diskCacheStrategy(strategy);
        final ImageView ivItemUserDynamic = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamic);
        request.into(ivItemUserDynamic);
    }

    /**
     * Read on every bind; rows only change after they are rebound.
     */
    public boolean selectionMode;
}
