/*
 * Binds a caller-supplied list of TaskEntity items to `item_safe_add` rows, each showing a
 * thumbnail, name, date and a selection checkbox. A row also shows a play icon and a formatted
 * duration when its media type names video or audio, and hides both for images. The checkbox is
 * drawn from the item's `VideoFileData.isChecked`. Clicks on it go to a CheckBoxClickListener
 * built from this adapter, that data object and the row position.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.utils.MyViewHolder;

import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.media.file.TimeFormatUtil;
import app.ui.selection.CheckBoxClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashSet;

public final class SafeAddListAdapter
        extends BaseAdapter {
    /**
     * Held by reference, so `getItemCount` reads the caller's list size on every call.
     */
    public final ArrayList<TaskEntity> taskList;
    /**
     * Starts empty for each new adapter.
     */
    public HashSet<Integer>            selectedPositions;

    public SafeAddListAdapter(ArrayList<TaskEntity> dataList) {
        super();
        this.taskList = dataList;
        this.selectedPositions = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return this.taskList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes `taskList` directly, and the VideoFileData returned here is
        // dereferenced right away, so every task must carry one.
        TaskEntity task = this.taskList.get(position);
        VideoFileData videoFileData = task.getVideoFileData();
        String type = videoFileData.type;
        View view;
        // With a null type neither branch runs, so the play icon and duration keep whatever
        // visibility the recycled row already had.
        if (type != null) {
            // The match is a case-sensitive substring test: "video/mp4" or "audio/mpeg" matches,
            // "Video/MP4" does not. A type matching none of the three words leaves visibility
            // unchanged.
            if (StringsKt.contains((CharSequence) type, (CharSequence) "video", false)
                    || StringsKt.contains((CharSequence) videoFileData.type, (CharSequence) "audio", false)) {
                view = holder.itemView;
                ImageView ivItemSafeAddPlay = (ImageView) view.findViewById(ViewIds.ivItemSafeAddPlay);
                // The play icon is shown for video and audio.
                ivItemSafeAddPlay.setVisibility(View.VISIBLE);
                view = holder.itemView;
                TextView tvItemSafeAddDuration = (TextView) view.findViewById(ViewIds.tvItemSafeAddDuration);
                tvItemSafeAddDuration.setVisibility(View.VISIBLE);
                view = holder.itemView;
                TextView tvDuration = (TextView) view.findViewById(ViewIds.tvItemSafeAddDuration);
                tvDuration.setText(TimeFormatUtil.formatDurationHms(videoFileData.duration));
            } else if (StringsKt.contains((CharSequence) videoFileData.type, (CharSequence) "image", false)) {
                view = holder.itemView;
                ImageView ivItemSafeAddPlay = (ImageView) view.findViewById(ViewIds.ivItemSafeAddPlay);
                ivItemSafeAddPlay.setVisibility(View.GONE);
                view = holder.itemView;
                TextView tvItemSafeAddDuration = (TextView) view.findViewById(ViewIds.tvItemSafeAddDuration);
                tvItemSafeAddDuration.setVisibility(View.GONE);
            }
        }
        view = holder.itemView;
        CheckBox cbItemSafeAddChoose2 = (CheckBox) view.findViewById(ViewIds.cbItemSafeAddChoose);
        // The check state is set on every bind, so a recycled row never keeps the previous item's
        // tick.
        cbItemSafeAddChoose2.setChecked(videoFileData.isChecked);
        view = holder.itemView;
        TextView itemView3 = (RobotoRegularTextView) view.findViewById(ViewIds.tvItemSafeAddName);
        itemView3.setText(videoFileData.name);
        view = holder.itemView;
        itemView3 = (RobotoRegularTextView) view.findViewById(ViewIds.tvItemSafeAddDate);
        itemView3.setText(videoFileData.date);
        String uri;
        Uri fileUri = videoFileData.uri;
        // The URI is preferred and the plain path is the fallback; for example, a null uri with
        // path "/sdcard/a.mp4" makes Glide load that path string.
        if (fileUri == null) {
            uri = videoFileData.path;
        } else {
            uri = fileUri.toString();
        }
        view = holder.itemView;
        // The same default drawable serves as both placeholder and error image.
        RequestBuilder apply = (RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(uri).placeholder(R.drawable.icon_videos_default))
                .error(R.drawable.icon_videos_default);
        view = holder.itemView;
        apply.into((ImageView) view.findViewById(ViewIds.ivItemSafeAdd));
        // The listener is replaced on each bind so it captures this row's current data and
        // position.
        view = holder.itemView;
        ((CheckBox) view.findViewById(ViewIds.cbItemSafeAddChoose))
                .setOnClickListener(new CheckBoxClickListener(this, videoFileData, position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safe_add, parent, false);
        return new MyViewHolder(view);
    }
}
