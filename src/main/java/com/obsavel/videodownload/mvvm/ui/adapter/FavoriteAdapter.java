/*
 * Binds each favorite media file to a row of the item_my_favorite layout in a BaseQuickAdapter
 * list. For every row, convert first picks a width value from the row position. It then shows or
 * hides a media-type badge based on the type string, and shows a source badge when the path lies
 * under the DCIM storage path. Finally it shows the duration when it is nonzero, loads a thumbnail
 * through Glide and sets the name. Every badge and label gets its visibility set on each bind, so
 * rows the list reuses never keep an earlier item's state.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.download.StoragePaths;
import app.media.file.DensityUtils;
import app.media.file.TimeFormatUtil;

import java.util.List;

public final class FavoriteAdapter extends BaseQuickAdapter<VideoFileData, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data, and every item is laid out with
     * item_my_favorite.
     */
    public FavoriteAdapter(List<VideoFileData> favoriteDataList) {
        super(R.layout.item_my_favorite, favoriteDataList);
    }


    @Override
    public void convert(BaseViewHolder helper, VideoFileData videoFileData) {
        // Cycles through three widths by layout position. Position 4 gives 4 % 3 = 1 and so 160,
        // position 6 gives 0 and so 140, and any position with remainder 2 uses 200.
        switch (helper.getLayoutPosition() % 3) {
            case 0:
                DensityUtils.setItemWidth(getContext(), 140.0F);
                break;
            case 1:
                DensityUtils.setItemWidth(getContext(), 160.0F);
                break;
            default:
                DensityUtils.setItemWidth(getContext(), 200.0F);
                break;
        }

        String str;

        boolean z;
        // A null, empty or whitespace-only type counts as missing, which leads to the type badge
        // being hidden below.
        str = videoFileData.type;
        if (str != null && !StringsKt.isBlank(str)) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            ImageView ivItemMyFavoriteType = helper.itemView.findViewById(ViewIds.ivItemMyFavoriteType);
            ivItemMyFavoriteType.setVisibility(View.VISIBLE);
            // Type matching is case-sensitive and checked in the order video, image, audio, so a
            // type containing more than one keyword takes the first match.
            if (StringsKt.contains(videoFileData.type, "video", false)) {
                ((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteType)).setImageResource(R.drawable.ic_player_videos);
            } else if (StringsKt.contains(videoFileData.type, "image", false)) {
                ((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteType)).setImageResource(R.drawable.ic_player_picture);
            } else if (StringsKt.contains(videoFileData.type, "audio", false)) {
                ((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteType)).setImageResource(R.drawable.ic_player_audio);
            }
        } else {
            ImageView ivItemMyFavoriteType2 = (ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteType);
            ivItemMyFavoriteType2.setVisibility(View.GONE);
        }
        String str2 = videoFileData.path;
        if (str2 != null && !StringsKt.isBlank(str2)) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            // The source badge appears only for paths containing StoragePaths.dcimPath; a blank
            // path or any other location hides it.
            if (StringsKt.contains(videoFileData.path, StoragePaths.dcimPath, false)) {
                ImageView ivItemMyFavoriteIns = (ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIns);
                ivItemMyFavoriteIns.setVisibility(View.VISIBLE);
                // Name matching ignores case, so a name like "MyFB_clip" matches "fb" and gets the
                // Facebook icon. Names matching none of the keywords fall back to ic_player_ins.
                if (StringsKt.contains(videoFileData.name, "facebook", true) || StringsKt.contains(videoFileData.name, "fb", true)) {
                    ((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIns)).setImageResource(R.drawable.ic_player_fb);
                } else if (StringsKt.contains(videoFileData.name, "tiktok", true)) {
                    ((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIns)).setImageResource(R.drawable.ic_player_tiktok);
                } else if (StringsKt.contains(videoFileData.name, "twitter", true)) {
                    ((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIns)).setImageResource(R.drawable.ic_player_twitter);
                } else {
                    ((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIns)).setImageResource(R.drawable.ic_player_ins);
                }
            } else {
                ImageView ivItemMyFavoriteIns2 = (ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIns);
                ivItemMyFavoriteIns2.setVisibility(View.GONE);
            }
        } else {
            helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIns).setVisibility(View.GONE);
        }
        // A duration of zero hides the label; any other value is formatted by TimeFormatUtil and
        // shown.
        if (videoFileData.duration != 0) {
            TextView tvItemPlayerViewDuration = (TextView) helper.itemView.findViewById(ViewIds.tvItemPlayerViewDuration);
            tvItemPlayerViewDuration.setVisibility(View.VISIBLE);
            TextView tvItemPlayerViewDuration2 = (TextView) helper.itemView.findViewById(ViewIds.tvItemPlayerViewDuration);
            tvItemPlayerViewDuration2.setText(TimeFormatUtil.formatDurationMs(videoFileData.duration));
        } else {
            TextView tvItemPlayerViewDuration3 = (TextView) helper.itemView.findViewById(ViewIds.tvItemPlayerViewDuration);
            tvItemPlayerViewDuration3.setVisibility(View.GONE);
        }
        // Audio items show the fixed bg_favorite_audio drawable instead of loading the file. Every
        // other item loads from getFilePathSaveInDb with DiskCacheStrategy.ALL, which keeps both
        // the source data and the transformed result in Glide's disk cache.
        if (videoFileData.type != null && StringsKt.contains(videoFileData.type, "audio", false)) {
            Glide.with(helper.itemView).load(Integer.valueOf(R.drawable.bg_favorite_audio)).into((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIcon));
        } else {
            Glide.with(helper.itemView).load(videoFileData.getFilePathSaveInDb()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.itemView.findViewById(ViewIds.ivItemMyFavoriteIcon));
        }
        // The view is looked up as RobotoRegularTextView, but only the TextView setText method is
        // used on it.
        TextView tvItemMyFavoriteName = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemMyFavoriteName);
        tvItemMyFavoriteName.setText(videoFileData.name);
    }
}
