/*
 * Binds a user's story items to rows of the shared feed-row layout and turns one story item into a
 * download description. convert writes the item's date, shows or clears the selection checkbox
 * according to selectionMode, shows the video icon only for video items, and loads the item's
 * display URL as the thumbnail. buildMediaBean is separate and is not used by convert; it always
 * produces exactly one entry for a non-null item.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;

import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.media.file.DebugConfig;
import app.resource.ids.ViewIds;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * story item
 */
public final class UserStoryAdapter extends BaseQuickAdapter implements LoadMoreModule {
    public UserStoryAdapter(final List<ReelsMediaItem> list, final boolean selectionMode) {
        super(R.layout.item_user_feed, (List) list);
        this.selectionMode = selectionMode;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Object obj) {
        // Converts the seconds timestamp to milliseconds, using long arithmetic for the product.
        long millis = ((ReelsMediaItem) obj).getTaken_at_timestamp() * 1000L;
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
        if (this.selectionMode) {
            final AppCompatCheckBox cbItemUserDynamicSelect = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setVisibility(View.VISIBLE);
            final AppCompatCheckBox cbItemUserDynamicSelect2 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect2.setChecked(((ReelsMediaItem)obj).isSelected());
        }
        else {
            ((ReelsMediaItem)obj).setSelected(false);
            final AppCompatCheckBox cbItemUserDynamicSelect3 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect3.setChecked(false);
            final AppCompatCheckBox cbItemUserDynamicSelect4 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect4.setVisibility(View.GONE);
        }
        // Story items have only two cases: video shows the video icon, anything else hides it.
        if (((ReelsMediaItem)obj).is_video()) {
            final ImageView ivItemUserDynamicType2 = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType);
            ivItemUserDynamicType2.setVisibility(View.VISIBLE);
            ((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType)).setImageResource(R.drawable.ic_videos);
        }
        else {
            final ImageView ivItemUserDynamicType3 = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType);
            ivItemUserDynamicType3.setVisibility(View.GONE);
        }
        // Both images and videos use the display URL as the thumbnail, so no video data is needed
        // to draw a row.
        final RequestBuilder<Drawable> load = Glide.with(helper.itemView).load(((ReelsMediaItem)obj).getDisplay_url()).skipMemoryCache(true);
        final DiskCacheStrategy strategy = DiskCacheStrategy.RESOURCE;
        final RequestBuilder<Drawable> request = load.diskCacheStrategy(strategy);
        final ImageView ivItemUserDynamic = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamic);
        request.into(ivItemUserDynamic);
    }

    /**
     * Fills the owner's name and avatar, skipping blank values, and adds one entry describing the
     * file to download.
     */
    public final DownloadMediaBean buildMediaBean(final ReelsMediaItem reelsMediaItem) {
        final DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
        // A null item yields a bean with an empty entry list and no owner data.
        if (reelsMediaItem == null) {
            return downloadMediaBean;
        }
        // A non-null item must have a non-null owner, as it is dereferenced directly.
        final String username = reelsMediaItem.getOwner().getUsername();
        if (username != null && !StringsKt.isBlank(username)) {
            downloadMediaBean.setCaptionUserName(reelsMediaItem.getOwner().getUsername());
        }
        final String profilePicUrl = reelsMediaItem.getOwner().getProfile_pic_url();
        if (profilePicUrl != null && !StringsKt.isBlank(profilePicUrl)) {
            downloadMediaBean.setCaptionUserAvatarUrl(reelsMediaItem.getOwner().getProfile_pic_url());
        }
        final WrapVideoFileData videoFileData = new WrapVideoFileData();
        // For video the display URL becomes the preview, and type and path come from the first
        // video resource; with no resources the type and path stay null.
        if (reelsMediaItem.is_video()) {
            videoFileData.videoImageUrl = reelsMediaItem.getDisplay_url();
            if (reelsMediaItem.getVideo_resources() != null && !reelsMediaItem.getVideo_resources().isEmpty()) {
                videoFileData.type = reelsMediaItem.getVideo_resources().get(0).getMime_type();
                videoFileData.path = reelsMediaItem.getVideo_resources().get(0).getSrc();
            }
        }
        else {
            // For images the display URL is itself the file, marked "image".
            videoFileData.path = reelsMediaItem.getDisplay_url();
            videoFileData.type = "image";
        }
        // The entry is added even when its path is null, so callers should check path before
        // downloading.
        downloadMediaBean.getMediaBeanList().add(videoFileData);
        return downloadMediaBean;
    }

    /**
     * Read on every bind, so changing it takes effect only when rows are rebound.
     */
    public boolean selectionMode;
}
