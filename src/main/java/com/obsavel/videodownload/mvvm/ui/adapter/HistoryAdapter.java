/*
 * Shows the download history in a RecyclerView. When the list is empty it shows a single
 * placeholder row, and otherwise it shows one record row per entry. A record row is either a
 * native ad slot or a content card. The card shows a Glide-loaded thumbnail picked by the entry's
 * type string, plus the file size, the duration and edit-mode controls. Taps on the share, more,
 * image and checkbox views, and a long press on the image, go to HistoryItemClickListener and
 * HistoryItemLongClickListener, which get this adapter. editMode and selectedPositions are public
 * state read only inside onBindViewHolder, so changing them takes effect only after the affected
 * rows are bound again.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.utils.MyViewHolder;

import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.media.file.RotateTransform;
import app.media.file.TimeFormatUtil;
import app.download2.DownloadEntity;
import app.ads.display.NativeAdLayoutManager;
import app.ui.selection.HistoryItemLongClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import app.media.file.MediaFileUtils;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.HistoryItemClickListener;

/**
 * @Des: 视频下载历史页面adapter
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, held as passed in and not copied. Each entry is cast to DownloadEntity during
     * binding, so every element must be one.
     */
    public ArrayList<TaskEntity> datas;
    public boolean editMode;
    /**
     * Adapter positions of checked rows. They are read only in edit mode, to set each row's
     * checkbox and its cover overlay.
     */
    public HashSet<Integer> selectedPositions;
    public OnItemClickListener clickListener;
    public OnItemActionListener actionListener;

    /**
     * Starts with nothing selected, whatever the initial editMode is.
     */
    public HistoryAdapter(ArrayList<TaskEntity> datas, boolean editMode) {
        super();
        this.datas = datas;
        this.editMode = editMode;
        this.selectedPositions = new HashSet();
    }

    // an empty list still shows one placeholder item
    @Override
    public int getItemCount() {
        return this.datas.size() == 0  ? 1 : this.datas.size();
    }

    // 10000: empty placeholder, 10001: download record
    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position, so all rows
        // are placeholders or all are records.
        return this.datas.size() == 0  ? 10000 : 10001;
    }

    /**
     * Placeholder rows get nothing bound. For record rows, every visibility and image is set again
     * on each bind because views are recycled, so a reused row never keeps the previous entry's
     * state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder itemHolder =  (MyViewHolder) holder;
        if (this.getItemViewType(position) != 10000) {
            DownloadEntity task = (DownloadEntity)this.datas.get(position);
            VideoFileData videoFileData = ((TaskEntity)this.datas.get(position)).getVideoFileData();
            // A missing VideoFileData is replaced by a fresh instance, so the field reads below
            // never dereference null.
            if (videoFileData == null) {
                videoFileData = new VideoFileData();
            }

            String path;
            // Ad rows (ad type 5) show the ad container and hide the content card. Nothing else is
            // bound for them: no listeners, no edit-mode state and no thumbnail.
            if (task.getAdType() == 5) {
                RelativeLayout adsLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.rlItemDownloadRecordAds);
                adsLayout.setVisibility(View.VISIBLE);
                FrameLayout contentLayout = (FrameLayout)itemHolder.itemView.findViewById(ViewIds.cvItemDownloadRecordContent);
                contentLayout.setVisibility(View.GONE);
                NativeAdLayoutManager.getInstance().showStudioAd(itemHolder.itemView.getContext(), (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.rlItemDownloadRecordAds));
            } else {
                RelativeLayout adsLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.rlItemDownloadRecordAds);
                adsLayout.setVisibility(View.GONE);
                FrameLayout contentLayout = (FrameLayout) itemHolder.itemView.findViewById(ViewIds.cvItemDownloadRecordContent);
                contentLayout.setVisibility(View.VISIBLE);
                TextView sizeView = (TextView)itemHolder.itemView.findViewById(ViewIds.tvItemSize);
                sizeView.setText(MediaFileUtils.formatSize(videoFileData.size));
                ImageView defaultThumb = (ImageView)itemHolder.itemView.findViewById(ViewIds.ivItemHistory);
                // Clearing any pending Glide load before setting the default icon stops a late
                // load for the row's previous entry from landing in this reused view.
                Glide.with(defaultThumb.getContext()).clear(defaultThumb);
                defaultThumb.setImageResource(R.drawable.icon_videos_default);
                itemHolder.itemView.findViewById(ViewIds.tvItemDuration).setVisibility(View.GONE);
                itemHolder.itemView.findViewById(ViewIds.ivItemHistoryPlay).setVisibility(View.GONE);
                // With a null type, the thumbnail, duration and play views keep the defaults set
                // above.
                if (videoFileData.type != null) {
                    // A content Uri is preferred over the plain file path as the Glide source.
                    Uri uri = videoFileData.uri;
                    if (uri != null) {
                        path = uri.toString();
                    } else {
                        path = videoFileData.path;
                    }
                    String type = videoFileData.type;
                    String type2 = videoFileData.type;
                    String type3 = videoFileData.type;
                    // Video and audio are checked before image. A type matching none of them keeps
                    // the default thumbnail.
                    if (!StringsKt.contains((CharSequence)type, (CharSequence)"video", false) && !StringsKt.contains((CharSequence)type2, (CharSequence)"audio", false)) {
                        if (StringsKt.contains((CharSequence)type3, (CharSequence)"image", false)) {
                            // Images load with no disk cache and fall back to the default icon
                            // while loading and on error. Duration and play views stay hidden
                            // because a still image has neither.
                            RequestBuilder imageRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(itemHolder.itemView.getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .placeholder(R.drawable.icon_videos_default)).error(R.drawable.icon_videos_default);
                            imageRequest.into((ImageView)itemHolder.itemView.findViewById(ViewIds.ivItemHistory));
                            TextView durationView = (TextView)itemHolder.itemView.findViewById(ViewIds.tvItemDuration);
                            durationView.setVisibility(View.GONE);
                            ImageView playView = (ImageView)itemHolder.itemView.findViewById(ViewIds.ivItemHistoryPlay);
                            playView.setVisibility(View.GONE);
                        }
                    } else {
                        Context context = itemHolder.itemView.getContext();
                        ImageView thumbView = (ImageView)itemHolder.itemView.findViewById(ViewIds.ivItemHistory);
                        String brand = Build.BRAND;
                        // Only on devices whose brand equals "google", ignoring case, does the
                        // request add frame options and a RotateTransform. All other devices use
                        // the plain centre-cropped bitmap request below.
                        if (StringsKt.equals(brand, "google", true)) {
                            // Glide's TARGET_FRAME is in microseconds, so 1000000L asks for the
                            // frame at 1 second into the file.
                            com.bumptech.glide.request.BaseRequestOptions requestOptions = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().set(VideoDecoder.TARGET_FRAME, Long.valueOf(1000000L));
                            requestOptions.set(VideoDecoder.FRAME_OPTION, Integer.valueOf(3));
                            requestOptions.transform(new RotateTransform(context));
                            RequestBuilder bitmapRequest = Glide.with(context).asBitmap();
                            bitmapRequest.load(path);
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) bitmapRequest.centerCrop()).error(R.drawable.icon_videos_default)).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .placeholder(R.drawable.icon_videos_default)).into(thumbView);
                        } else {
                            RequestBuilder bitmapRequest = Glide.with(context).asBitmap();
                            bitmapRequest.load(path);
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) bitmapRequest.centerCrop()).error(R.drawable.icon_videos_default))
                                    .placeholder(R.drawable.icon_videos_default)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(thumbView);
                        }

                        TextView durationView = (TextView)itemHolder.itemView.findViewById(ViewIds.tvItemDuration);
                        durationView.setVisibility(View.VISIBLE);
                        // Only a positive duration is shown. Zero, meaning unknown, hides the
                        // label that was just made visible.
                        if (videoFileData.duration > 0L) {
                            durationView = (TextView)itemHolder.itemView.findViewById(ViewIds.tvItemDuration);
                            durationView.setVisibility(View.VISIBLE);
                            durationView = (TextView)itemHolder.itemView.findViewById(ViewIds.tvItemDuration);
                            durationView.setText(TimeFormatUtil.formatDurationHms(videoFileData.duration));
                        } else {
                            durationView = (TextView)itemHolder.itemView.findViewById(ViewIds.tvItemDuration);
                            durationView.setVisibility(View.GONE);
                        }

                        // The play overlay is shown for both video and audio entries.
                        ImageView thumbView1 = (ImageView)itemHolder.itemView.findViewById(ViewIds.ivItemHistoryPlay);
                        thumbView1.setVisibility(View.VISIBLE);
                    }
                }

                // Download type 1 swaps in the history play icon and hides the cover image. This
                // runs whatever the type branch above decided.
                if (videoFileData.downloadType == 1) {
                    ImageView iconView = (ImageView)itemHolder.itemView.findViewById(ViewIds.ivItemHistoryPlay);
                    iconView.setImageResource(R.drawable.ic_history_play);
                    iconView = (ImageView)itemHolder.itemView.findViewById(ViewIds.ivItemHistoryCover);
                    iconView.setVisibility(View.GONE);
                }

                // In edit mode the checkbox replaces the more button, and the cover overlay and
                // check state both follow selectedPositions. The share button is hidden in both
                // modes.
                if (this.editMode) {
                    CheckBox chooseBox = (CheckBox)itemHolder.itemView.findViewById(ViewIds.cbChoose);
                    chooseBox.setVisibility(View.VISIBLE);
                    RelativeLayout shareLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.llItemShare);
                    shareLayout.setVisibility(View.GONE);
                    RelativeLayout moreLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.llItemMore);
                    moreLayout.setVisibility(View.GONE);
                    RelativeLayout coverLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.rlItemCover);
                    coverLayout.setVisibility(this.selectedPositions.contains(position) ? View.VISIBLE : View.GONE);
                    CheckBox chooseBox1 = (CheckBox)itemHolder.itemView.findViewById(ViewIds.cbChoose);
                    chooseBox1.setChecked(this.selectedPositions.contains(position));
                } else {
                    CheckBox chooseBox = (CheckBox)itemHolder.itemView.findViewById(ViewIds.cbChoose);
                    chooseBox.setVisibility(View.GONE);
                    RelativeLayout shareLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.llItemShare);
                    shareLayout.setVisibility(View.GONE);
                    RelativeLayout moreLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.llItemMore);
                    moreLayout.setVisibility(View.VISIBLE);
                    RelativeLayout coverLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.rlItemCover);
                    coverLayout.setVisibility(View.GONE);
                }

                // Listeners are rebuilt on every bind, with the current position fixed into each
                // one. The first argument (0 to 3) tells apart the share, more, image and checkbox
                // taps. The checkbox listener gets the holder instead of the file data.
                RelativeLayout shareLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.llItemShare);
                shareLayout.setOnClickListener(new HistoryItemClickListener(0, position, this, videoFileData));
                RelativeLayout moreLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.llItemMore);
                moreLayout.setOnClickListener(new HistoryItemClickListener(1, position, this, videoFileData));
                RelativeLayout imageLayout = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.rlItemHistoryImage);
                imageLayout.setOnClickListener(new HistoryItemClickListener(2, position, this, videoFileData));
                CheckBox chooseBox = (CheckBox)itemHolder.itemView.findViewById(ViewIds.cbChoose);
                chooseBox.setOnClickListener(new HistoryItemClickListener(3, position, this, itemHolder));
                RelativeLayout imageLayout1 = (RelativeLayout)itemHolder.itemView.findViewById(ViewIds.rlItemHistoryImage);
                imageLayout1.setOnLongClickListener(new HistoryItemLongClickListener(this, position, videoFileData));
            }

        }
    }

    /**
     * Both view types are wrapped in MyViewHolder, which onBindViewHolder casts every holder to.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        View view;
        if (viewType == 10000) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_empty, parent, false);
            holder = new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_record, parent, false);
            holder = new MyViewHolder(view);
        }

        return holder;
    }

    /**
     * Callback carrying the tapped view, its position and the entry's file data.
     */
    public static interface OnItemActionListener {
        void onItemAction(View var1, int var2, VideoFileData var3);
    }

    /**
     * Same arguments as OnItemActionListener, kept as a separate type for item clicks.
     */
    public static interface OnItemClickListener {
        void onItemClick(View var1, int var2, VideoFileData var3);
    }
}
