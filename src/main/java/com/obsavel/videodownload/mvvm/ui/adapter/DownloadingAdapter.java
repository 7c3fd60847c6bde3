/*
 * Drives a RecyclerView of download tasks in which each TaskEntity becomes one of three row kinds:
 * a native-ad slot, a failed-download row, or a regular row whose look follows the task's state
 * (in progress, finished or waiting). getItemViewType picks the kind. onCreateViewHolder inflates
 * the matching layout and records the parent's context. onBindViewHolder fills the row from the
 * entity and reads status strings through that recorded context. Delete and retry buttons get a
 * MaxDownloadItemClickListener carrying an action code, the row position and this adapter.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadingViewModel;
import com.obsavel.videodownload.utils.MyViewHolder;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ads.display.NativeAdLayoutManager;
import app.media.file.MediaFileUtils;

import java.io.File;
import java.util.List;

import kotlin.text.StringsKt;

import unnamed.MaxDownloadItemClickListener;

/**
 * 下载中适配器
 */
public final class DownloadingAdapter extends BaseAdapter {

    /**
     * Every callback reads this list by position, and the adapter keeps the caller's list
     * reference, so changes show up only after the RecyclerView is notified.
     */
    public final List<TaskEntity> dataList;
    /**
     * View type for failed downloads; any view type other than 0 and TYPE_AD also gets the failed
     * layout in onCreateViewHolder.
     */
    public final int TYPE_ERROR;
    public final int TYPE_AD;
    /**
     * Set in each onCreateViewHolder call and null until the first holder is created; bound rows
     * read their status text through it.
     */
    public Context context;

    /**
     * TYPE_ERROR and TYPE_AD are fixed at -1 and 1, so neither collides with the regular view type
     * 0.
     */
    public DownloadingAdapter(List<TaskEntity> dataList, DownloadingViewModel viewModel) {
        super();

        this.dataList = dataList;
        this.TYPE_ERROR = -1;
        this.TYPE_AD = 1;
    }

    @Override
    public int getItemCount() {
        // Ad entries count as rows too, so list positions and adapter positions are the same.
        return this.dataList.size();
    }

    /**
     * Example: adType 5 yields TYPE_AD even when downloadType is 2, because the ad test runs
     * first; adType 3 with downloadType 1 yields 0.
     */
    @Override
    public int getItemViewType(int position) {
        // ads first, then failed downloads; every other task uses the regular row (0)
        return this.dataList.get(position).getAdType() == 5 ? TYPE_AD : this.dataList.get(position).getDownloadType() == 2 ? TYPE_ERROR : 0;
    }

    /**
     * Dispatches on the same view type that chose the layout in onCreateViewHolder, so each branch
     * binds the layout inflated for that type.
     */
    @Override
    public void onBindViewHolder(MyViewHolder myHolder, int position) {
        TaskEntity dataEntity = this.dataList.get(position);
        if (this.getItemViewType(position) == TYPE_AD) {
            // Ad rows carry no task data: only the RelativeLayout container is handed to the
            // native-ad manager, and no click listeners are set.
            NativeAdLayoutManager
                    .getInstance()
                    .showStudioAd(myHolder.itemView.getContext(), (RelativeLayout) myHolder.itemView.findViewById(ViewIds.rlItemDownloadRecordAds));
        } else if (this.getItemViewType(position) == 0) {
            TextView tvItemDownloadingName = myHolder.itemView.findViewById(ViewIds.tvItemDownloadingName);
            File file = dataEntity.getFile();
            tvItemDownloadingName.setText(file.getName());

            // downloadType 2 never reaches this switch because getItemViewType sends it to the
            // failed row. A value other than 0, 1 or -1 matches no case, and the views keep
            // whatever state a recycled holder last gave them.
            switch (dataEntity.getDownloadType()) {
                // In progress: animated GIF tag, byte counts, speed and progress bar shown; status
                // and total-size labels hidden.
                case 0: {
                    Glide.with(myHolder.itemView.getContext())
                            .asGif()
                            .load(Integer.valueOf(R.drawable.ic_downloading_ing))
                            .into((ImageView) myHolder.itemView.findViewById(ViewIds.ivItemDownloadingTag));
                    myHolder.itemView.findViewById(ViewIds.viewItemDownloadingShade).setBackgroundResource(R.color.color_80267DFE);
                    TextView tvItemProgress = myHolder.itemView.findViewById(ViewIds.tvItemProgress);
                    tvItemProgress.setText(MediaFileUtils.formatSize(dataEntity.getCurrentOffset()) + "/" + MediaFileUtils.formatSize((long) (dataEntity.getTotalLength() + 0.01)));
                    TextView tvItemSpeed = myHolder.itemView.findViewById(ViewIds.tvItemSpeed);
                    tvItemSpeed.setText(dataEntity.getSpeed());
                    ProgressBar pbDownloading = myHolder.itemView.findViewById(ViewIds.pbDownloading);
                    // The percentage is truncated by the int cast: 512 of 2048 bytes gives 0.25 ×
                    // 100 = 25, and 2047 of 2048 gives 99, not 100.
                    pbDownloading.setProgress((int) ((double) dataEntity.getCurrentOffset() / dataEntity.getTotalLength() * 100));
                    Button btnItemDownloadingDel = myHolder.itemView.findViewById(ViewIds.btnItemDownloadingDel);
                    // Each case sets every visibility explicitly because holders are recycled
                    // across states; leaving one out would let a view from an earlier state show
                    // in this row.
                    btnItemDownloadingDel.setVisibility(View.VISIBLE);
                    TextView tvItemProgress2 = myHolder.itemView.findViewById(ViewIds.tvItemProgress);
                    tvItemProgress2.setVisibility(View.VISIBLE);
                    TextView tvItemSpeed2 = myHolder.itemView.findViewById(ViewIds.tvItemSpeed);
                    tvItemSpeed2.setVisibility(View.VISIBLE);
                    ProgressBar pbDownloading2 = myHolder.itemView.findViewById(ViewIds.pbDownloading);
                    pbDownloading2.setVisibility(View.VISIBLE);
                    TextView tvItemDownloadingStatus = myHolder.itemView.findViewById(ViewIds.tvItemDownloadingStatus);
                    tvItemDownloadingStatus.setVisibility(View.GONE);
                    TextView tvItemTotalLength = myHolder.itemView.findViewById(ViewIds.tvItemTotalLength);
                    tvItemTotalLength.setVisibility(View.GONE);
                    break;
                }
                // Finished: success icon, total size and the download_status2 text shown; delete
                // button, byte counts and speed hidden.
                case 1: {
                    ((ImageView) myHolder.itemView.findViewById(ViewIds.ivItemDownloadingTag)).setImageResource(R.drawable.ic_downloading_succeed);
                    myHolder.itemView.findViewById(ViewIds.viewItemDownloadingShade).setBackgroundResource(R.color.color_80267DFE);
                    TextView tvItemTotalLength2 = myHolder.itemView.findViewById(ViewIds.tvItemTotalLength);
                    tvItemTotalLength2.setText(MediaFileUtils.formatSize(dataEntity.getTotalLength()));
                    Button btnItemDownloadingDel2 = myHolder.itemView.findViewById(ViewIds.btnItemDownloadingDel);
                    btnItemDownloadingDel2.setVisibility(View.GONE);
                    TextView tvItemProgress3 = myHolder.itemView.findViewById(ViewIds.tvItemProgress);
                    tvItemProgress3.setVisibility(View.GONE);
                    TextView tvItemSpeed3 = myHolder.itemView.findViewById(ViewIds.tvItemSpeed);
                    tvItemSpeed3.setVisibility(View.GONE);
                    ProgressBar pbDownloading3 = myHolder.itemView.findViewById(ViewIds.pbDownloading);
                    // INVISIBLE rather than GONE keeps the bar's space in the layout.
                    pbDownloading3.setVisibility(View.INVISIBLE);
                    TextView tvItemDownloadingStatus2 = myHolder.itemView.findViewById(ViewIds.tvItemDownloadingStatus);
                    tvItemDownloadingStatus2.setVisibility(View.VISIBLE);
                    TextView tvItemTotalLength3 = myHolder.itemView.findViewById(ViewIds.tvItemTotalLength);
                    tvItemTotalLength3.setVisibility(View.VISIBLE);

                    TextView tvItemDownloadingStatus3 = myHolder.itemView.findViewById(ViewIds.tvItemDownloadingStatus);
                    // If no holder has been created yet, context is null and the status text is
                    // set to null instead of throwing.
                    Resources resources = this.context == null ? null : this.context.getResources();
                    tvItemDownloadingStatus3.setText(resources == null ? null : resources.getString(R.string.download_status2));
                    break;
                }
                // Waiting: waiting icon, delete button, total size, the download_status1 text and
                // an empty progress bar shown; byte counts and speed hidden.
                case -1: {
                    ((ImageView) myHolder.itemView.findViewById(ViewIds.ivItemDownloadingTag)).setImageResource(R.drawable.ic_downloading_waiting);
                    myHolder.itemView.findViewById(ViewIds.viewItemDownloadingShade).setBackgroundResource(R.color.color_80267DFE);
                    Button btnItemDownloadingDel3 = myHolder.itemView.findViewById(ViewIds.btnItemDownloadingDel);
                    btnItemDownloadingDel3.setVisibility(View.VISIBLE);
                    TextView tvItemProgress4 = myHolder.itemView.findViewById(ViewIds.tvItemProgress);
                    tvItemProgress4.setVisibility(View.GONE);
                    TextView tvItemSpeed4 = myHolder.itemView.findViewById(ViewIds.tvItemSpeed);
                    tvItemSpeed4.setVisibility(View.GONE);
                    ProgressBar pbDownloading4 = myHolder.itemView.findViewById(ViewIds.pbDownloading);
                    pbDownloading4.setVisibility(View.VISIBLE);
                    TextView tvItemDownloadingStatus4 = myHolder.itemView.findViewById(ViewIds.tvItemDownloadingStatus);
                    tvItemDownloadingStatus4.setVisibility(View.VISIBLE);
                    TextView tvItemTotalLength4 = myHolder.itemView.findViewById(ViewIds.tvItemTotalLength);
                    tvItemTotalLength4.setVisibility(View.VISIBLE);
                    ProgressBar pbDownloading5 = myHolder.itemView.findViewById(ViewIds.pbDownloading);
                    // Reset to 0 because a recycled holder may still show an earlier task's
                    // percentage.
                    pbDownloading5.setProgress(0);
                    TextView tvItemTotalLength5 = myHolder.itemView.findViewById(ViewIds.tvItemTotalLength);
                    tvItemTotalLength5.setText(MediaFileUtils.formatSize(dataEntity.getTotalLength()));
                    TextView tvItemDownloadingStatus5 = myHolder.itemView.findViewById(ViewIds.tvItemDownloadingStatus);
                    Resources resources = this.context == null ? null : this.context.getResources();
                    tvItemDownloadingStatus5.setText(resources == null ? null : resources.getString(R.string.download_status1));
                    break;
                }
            }

            // videos use a frame of the local file as cover, everything else the download url
            String mimeType = MediaFileUtils.getMimeType(dataEntity.getFile().getName());
            // The type comes from the file name alone. A null result, or one without the lowercase
            // text video (the match is case-sensitive), takes the non-video branch.
            if (mimeType != null && StringsKt.contains(mimeType, "video", false)) {
                ImageView ivItemDownloadingVideoTag = myHolder.itemView.findViewById(ViewIds.ivItemDownloadingVideoTag);
                ivItemDownloadingVideoTag.setVisibility(View.VISIBLE);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(myHolder.itemView.getContext()).asBitmap();
                requestBuilder.load(dataEntity.getFilePath());
                requestBuilder.into((ImageView) myHolder.itemView.findViewById(ViewIds.ivItemDownloadingCover));
            } else {
                // Hidden explicitly so that a row recycled from a video task does not keep the
                // marker.
                ImageView ivItemDownloadingVideoTag = myHolder.itemView.findViewById(ViewIds.ivItemDownloadingVideoTag);
                ivItemDownloadingVideoTag.setVisibility(View.GONE);
                RequestBuilder<Drawable> requestBuilder2 = Glide.with(myHolder.itemView.getContext()).load(dataEntity.getDownloadUrl());
                requestBuilder2.into((ImageView) myHolder.itemView.findViewById(ViewIds.ivItemDownloadingCover));
            }

            Button btnItemDownloadingDel4 = myHolder.itemView.findViewById(ViewIds.btnItemDownloadingDel);
            // Action code 0 marks the regular row's delete button. The position is captured at
            // bind time, so after inserts or removals the row must be rebound for the listener to
            // address the right entity.
            btnItemDownloadingDel4.setOnClickListener(new MaxDownloadItemClickListener(0, position, this));

        } else {
            // Failed row: binds the file name, the delete (code 1) and retry (code 2) listeners,
            // and a bitmap cover taken from the local path whatever the mime type.
            TextView tvItemDownloadingName2 = (TextView) myHolder.itemView.findViewById(ViewIds.tvItemDownloadingName);
            File file2 = dataEntity.getFile();
            tvItemDownloadingName2.setText(file2.getName());

            ((Button) myHolder.itemView.findViewById(ViewIds.btnItemFailedDel)).setOnClickListener(new MaxDownloadItemClickListener(1, position, this));
            ((Button) myHolder.itemView.findViewById(ViewIds.btnItemDownloadAgain)).setOnClickListener(new MaxDownloadItemClickListener(2, position, this));
            RequestBuilder<Bitmap> requestBuilder3 = Glide.with(myHolder.itemView.getContext()).asBitmap();
            requestBuilder3.load(dataEntity.getFilePath());
            requestBuilder3.into((ImageView) myHolder.itemView.findViewById(ViewIds.ivItemDownloadingCover));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on every call, so the field holds the context of the most recent parent.
        this.context = parent.getContext();

        // 0 gets item_downloading and TYPE_AD gets item_download_ad; every other value, including
        // TYPE_ERROR, falls through to item_downloading_fail.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == this.TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_ad, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading_fail, parent, false);
            return new MyViewHolder(view);
        }
    }
}
