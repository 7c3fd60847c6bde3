/*
 * Binds EdgeX items to item_user_tray_edge rows, showing the node's title and a circle-cropped
 * cover image. The image URL is chosen from one of two thumbnail sources on the node.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.videodownload.mvvm.model.bean.EdgeX;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class UserTrayEdgeAdapter extends BaseQuickAdapter<EdgeX, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public UserTrayEdgeAdapter(@NotNull List<EdgeX> edgeXList) {
        super(R.layout.item_user_tray_edge, edgeXList);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull EdgeX item) {
        ((TextView) helper.itemView.findViewById(ViewIds.tvItemUserEdgeTitle)).setText(item.getNode().getTitle());
        String url;
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the cover
        // media's thumbnail_src.
        if (!TextUtils.isEmpty(item.getNode().getCover_media_cropped_thumbnail().getUrl())) {
            url = item.getNode().getCover_media_cropped_thumbnail().getUrl();
        } else {
            url = item.getNode().getCover_media().getThumbnail_src();
        }
        // CircleCrop is applied as a bitmap transform, so the disk-cached RESOURCE is the
        // already-cropped image.
        Glide.with(helper.itemView).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserTrayEdge));
    }
}
