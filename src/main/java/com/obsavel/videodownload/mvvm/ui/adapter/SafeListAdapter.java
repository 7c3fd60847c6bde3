/*
 * Shows stored media files, given as ExpandParams whose `expandParam2` is a file path, or a single
 * empty-state row when the list is empty. On each bind it rebuilds a VideoFileData from the file
 * on disk through VideoFileInfoLoader, then fills in the name, date, bitmap thumbnail and, for
 * video or audio, a play icon and duration. Taps on the thumbnail or the play icon go to the
 * optional `itemListener` with the position, the rebuilt data and the tapped view. The "more" text
 * sends its taps to an AdapterItemClickListener holding this adapter and the position.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.utils.MyViewHolder;

import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.download2.ExpandParams;
import app.media.file.TimeFormatUtil;
import app.media.file.VideoFileInfoLoader;
import app.ui.selection.AdapterItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

public final class SafeListAdapter
        extends BaseAdapter {
    /**
     * Optional; while null, taps on the thumbnail and play icon do nothing.
     */
    public BaseAdapter.OnItemDataClickListener<VideoFileData> itemListener;
    public final ArrayList<ExpandParams> mediaFiles;

    public SafeListAdapter(ArrayList<ExpandParams> dataList) {
        super();
        this.mediaFiles = dataList;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one item so the empty-state row can be shown: size 0 gives 1
        // item, and size 3 gives 3.
        return this.mediaFiles.size() == 0 ? 1 : this.mediaFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position, so all rows
        // in a non-empty list share type 10001.
        return this.mediaFiles.size() == 0 ? 10000 : 10001;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The empty-state row has nothing to bind.
        if (this.getItemViewType(position) != 10000) {
            ExpandParams mediaFile = this.mediaFiles.get(position);
            // The file metadata is read again on every bind, on the thread that binds, and is not
            // cached between binds.
            VideoFileData videoFileData = VideoFileInfoLoader.INSTANCE.buildVideoFileData(new File(mediaFile.expandParam2), true);
            View view;
            String type = videoFileData.type;
            // A null type skips both visibility branches, leaving the recycled row's play icon and
            // duration as they were.
            if (type != null) {
                // Case-sensitive substring match, as in the add list.
                if (StringsKt.contains((CharSequence) type, (CharSequence) "video", false)
                        || StringsKt.contains((CharSequence) videoFileData.type, (CharSequence) "audio", false)) {
                    view = holder.itemView;
                    ImageView imageView = (ImageView) view.findViewById(ViewIds.ivItemSafeListPlay);
                    imageView.setVisibility(View.VISIBLE);
                    view = holder.itemView;
                    TextView durationView = (TextView) view.findViewById(ViewIds.tvItemSafeListDuration);
                    durationView.setVisibility(View.VISIBLE);
                    view = holder.itemView;
                    TextView itemView = (TextView) view.findViewById(ViewIds.tvItemSafeListDuration);
                    itemView.setText(TimeFormatUtil.formatDurationHms(videoFileData.duration));
                } else if (StringsKt.contains((CharSequence) videoFileData.type, (CharSequence) "image", false)) {
                    view = holder.itemView;
                    ImageView itemView3 = (ImageView) view.findViewById(ViewIds.ivItemSafeListPlay);
                    itemView3.setVisibility(View.GONE);
                    view = holder.itemView;
                    TextView itemView4 = (TextView) view.findViewById(ViewIds.tvItemSafeListDuration);
                    itemView4.setVisibility(View.GONE);
                }
            }
            view = holder.itemView;
            TextView itemView5 = (RobotoRegularTextView) view.findViewById(ViewIds.tvItemSafeListName);
            itemView5.setText(videoFileData.name);
            view = holder.itemView;
            TextView dateView = (RobotoRegularTextView) view.findViewById(ViewIds.tvItemSafeListDate);
            dateView.setText(videoFileData.date);
            view = holder.itemView;
            // The thumbnail is decoded from the File itself as a bitmap, not from the
            // VideoFileData uri.
            RequestManager requestManager = Glide.with(view.getContext());
            File file = new File(mediaFile.expandParam2);
            RequestBuilder z = requestManager.asBitmap();
            z.load(file);
            RequestBuilder request = (RequestBuilder) ((RequestBuilder) z.placeholder(R.drawable.icon_videos_default)).error(R.drawable.icon_videos_default);
            view = holder.itemView;
            request.into((ImageView) view.findViewById(ViewIds.ivItemSafeList));
            view = holder.itemView;
            ((ImageView) view.findViewById(ViewIds.ivItemSafeList)).setOnClickListener(it -> {
                if (this.itemListener != null) {
                    this.itemListener.onItemDataClick(position, videoFileData, it);
                }
            });
            view = holder.itemView;
            ((ImageView) view.findViewById(ViewIds.ivItemSafeListPlay)).setOnClickListener(it -> {
                if (this.itemListener != null) {
                    this.itemListener.onItemDataClick(position, videoFileData, it);
                }
            });
            view = holder.itemView;
            ((TextView) view.findViewById(ViewIds.tvItemSafeListMore))
                    .setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 10000 marks the empty state, matching `getItemViewType`.
        if (viewType == 10000) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safe_list_empty, parent, false);
            return new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safe_list, parent, false);
            return new MyViewHolder(view);
        }
    }
}
