/*
 * Binds VideoFileData items to one of three row layouts, using BaseMultiItemQuickAdapter. The
 * layouts are registered by type in the constructor, and convert picks its branch from the
 * holder's view type. List rows (type 0) and view rows (type 1) follow the same steps with
 * different view ids. Each sets the name, picks a type icon by case-sensitive substring ("video",
 * "image", "audio") and shows a source badge for paths under StoragePaths.dcimPath, chosen from
 * keywords in the name. It then fills in the duration and loads a thumbnail with Glide. When the
 * stored duration is 0, the item, its path, this adapter and the holder position are passed to
 * PlayerViewModel.getDurarion. Date rows only set their date text.
 */
package com.obsavel.videodownload.mvvm.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.viewmodel.PlayerViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.download.StoragePaths;
import app.media.file.TimeFormatUtil;

import java.util.List;

public final class PlayerAdapter extends BaseMultiItemQuickAdapter<VideoFileData, BaseViewHolder> {
    /**
     * Used only to ask for missing durations; it is null-checked before each use, so a null value
     * just skips the lookup and the duration text stays unset.
     */
    public PlayerViewModel viewModel;

    public PlayerAdapter(PlayerViewModel viewModel, List<VideoFileData> data) {
        super();
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        // The given list becomes the adapter's data as is; the library picks each row's layout
        // from the item's own type, which must be one of the three registered below.
        setNewInstance(data);
        this.viewModel = viewModel;
        // 0: list item, 1: view item, 2: date header
        addItemType(0, R.layout.item_player);
        addItemType(1, R.layout.item_player_view);
        addItemType(2, R.layout.item_player_date);
    }

    /**
     * The library calls this for each bind. Holders are recycled only within one view type, so
     * each branch resets most of the views of its own layout on every call.
     */
    @Override
    public void convert(BaseViewHolder helper, VideoFileData videoFileData) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(videoFileData, "videoFileData");
        // Types 0 and 1 have their own branches, and any other value, including 2, falls through
        // to the date layout.
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 0) {
            View nameItemView = helper.itemView;
            Intrinsics.checkNotNullExpressionValue(nameItemView, "helper.itemView");
            TextView nameView = (TextView) nameItemView.findViewById(R.id.tvItemName);
            Intrinsics.checkNotNullExpressionValue(nameView, "helper.itemView.tvItemName");
            nameView.setText(videoFileData.name);
            String type = videoFileData.type;
            boolean pathBlank = true;
            // A null or whitespace-only type hides the type icon; the duration view's visibility
            // is then left as the recycled row last had it.
            if (type == null || StringsKt.isBlank(type)) {
                View typeItemView = helper.itemView;
                Intrinsics.checkNotNullExpressionValue(typeItemView, "helper.itemView");
                ImageView typeView = (ImageView) typeItemView.findViewById(R.id.ivItemType);
                Intrinsics.checkNotNullExpressionValue(typeView, "helper.itemView.ivItemType");
                typeView.setVisibility(View.GONE);
            } else {
                View typeItemView = helper.itemView;
                Intrinsics.checkNotNullExpressionValue(typeItemView, "helper.itemView");
                ImageView typeView = (ImageView) typeItemView.findViewById(R.id.ivItemType);
                Intrinsics.checkNotNullExpressionValue(typeView, "helper.itemView.ivItemType");
                typeView.setVisibility(View.VISIBLE);
                String videoType = videoFileData.type;
                Intrinsics.checkNotNullExpressionValue(videoType, "videoFileData.type");
                // The checks are case-sensitive and run in the order video, image, audio, so
                // "video/mp4" gets the video icon. A type matching none of them keeps the icon
                // visible with the image it already had.
                if (StringsKt.contains((CharSequence) videoType, (CharSequence) "video", false)) {
                    View iconItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
                    ((ImageView) iconItemView.findViewById(R.id.ivItemType)).setImageResource(R.drawable.ic_player_videos);
                    View durationItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(durationItemView, "helper.itemView");
                    TextView durationView = (TextView) durationItemView.findViewById(R.id.tvItemDuration);
                    Intrinsics.checkNotNullExpressionValue(durationView, "helper.itemView.tvItemDuration");
                    durationView.setVisibility(View.VISIBLE);
                } else {
                    String imageType = videoFileData.type;
                    Intrinsics.checkNotNullExpressionValue(imageType, "videoFileData.type");
                    // Images have no length, so the duration text is hidden rather than left
                    // showing a stale value.
                    if (StringsKt.contains((CharSequence) imageType, (CharSequence) "image", false)) {
                        View iconItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
                        ((ImageView) iconItemView.findViewById(R.id.ivItemType)).setImageResource(R.drawable.ic_player_picture);
                        View durationItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(durationItemView, "helper.itemView");
                        TextView durationView = (TextView) durationItemView.findViewById(R.id.tvItemDuration);
                        Intrinsics.checkNotNullExpressionValue(durationView, "helper.itemView.tvItemDuration");
                        durationView.setVisibility(View.GONE);
                    } else {
                        String audioType = videoFileData.type;
                        Intrinsics.checkNotNullExpressionValue(audioType, "videoFileData.type");
                        // Audio shows the duration view like video; the duration text itself is
                        // filled further down.
                        if (StringsKt.contains((CharSequence) audioType, (CharSequence) "audio", false)) {
                            View iconItemView = helper.itemView;
                            Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
                            ((ImageView) iconItemView.findViewById(R.id.ivItemType)).setImageResource(R.drawable.ic_player_audio);
                            View durationItemView = helper.itemView;
                            Intrinsics.checkNotNullExpressionValue(durationItemView, "helper.itemView");
                            TextView durationView = (TextView) durationItemView.findViewById(R.id.tvItemDuration);
                            Intrinsics.checkNotNullExpressionValue(durationView, "helper.itemView.tvItemDuration");
                            durationView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // pathBlank starts true and is cleared only for a non-null path that fails
            // StringsKt.b. A null path therefore hides the badge below.
            String path = videoFileData.path;
            // A path that is non-null and not blank is the only case that clears the flag and
            // allows the badge checks below.
            if (path != null && !StringsKt.isBlank(path)) {
                pathBlank = false;
            }
            // Files under the DCIM path show a badge for their source app
            if (!pathBlank) {
                String dirPath = videoFileData.path;
                Intrinsics.checkNotNullExpressionValue(dirPath, "videoFileData.path");
                // This is a case-sensitive substring test, so the DCIM path may appear anywhere in
                // the file path, not only as its prefix.
                if (StringsKt.contains((CharSequence) dirPath, (CharSequence) StoragePaths.dcimPath, false)) {
                    View insItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(insItemView, "helper.itemView");
                    ImageView insView = (ImageView) insItemView.findViewById(R.id.ivItemIns);
                    Intrinsics.checkNotNullExpressionValue(insView, "helper.itemView.ivItemIns");
                    insView.setVisibility(View.VISIBLE);
                    String name = videoFileData.name;
                    // The name must be non-null for a DCIM file, because this check throws on
                    // null, while the setText above accepted it.
                    Intrinsics.checkNotNullExpressionValue(name, "videoFileData.name");
                    // The name checks ignore case and run in order: facebook or fb, then tiktok,
                    // then twitter, otherwise the Instagram-style icon. "MyFbClip.mp4" gets the fb
                    // icon, and a name holding both "fb" and "tiktok" also gets fb.
                    if (StringsKt.contains((CharSequence) name, (CharSequence) "facebook", true) || StringsKt.contains((CharSequence) name, (CharSequence) "fb", true)) {
                        View sourceItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(sourceItemView, "helper.itemView");
                        ((ImageView) sourceItemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_fb);
                    } else if (StringsKt.contains((CharSequence) name, (CharSequence) "tiktok", true)) {
                        View sourceItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(sourceItemView, "helper.itemView");
                        ((ImageView) sourceItemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_tiktok);
                    } else if (StringsKt.contains((CharSequence) name, (CharSequence) "twitter", true)) {
                        View sourceItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(sourceItemView, "helper.itemView");
                        ((ImageView) sourceItemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_twitter);
                    } else {
                        // Any DCIM file whose name matches none of the keywords falls back to this
                        // icon, so the badge is never left empty there.
                        View sourceItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(sourceItemView, "helper.itemView");
                        ((ImageView) sourceItemView.findViewById(R.id.ivItemIns)).setImageResource(R.drawable.ic_player_ins);
                    }
                } else {
                    // Paths outside DCIM hide the badge, so a recycled row does not keep an
                    // earlier row's icon.
                    View insItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(insItemView, "helper.itemView");
                    ImageView insView = (ImageView) insItemView.findViewById(R.id.ivItemIns);
                    Intrinsics.checkNotNullExpressionValue(insView, "helper.itemView.ivItemIns");
                    insView.setVisibility(View.GONE);
                }
            } else {
                // A null or blank path also hides the badge.
                helper.itemView.findViewById(R.id.ivItemIns).setVisibility(View.GONE);
            }
            // A null type becomes "", so every contains check below is false; the null check on
            // the next line therefore always passes.
            String mediaType = videoFileData.type != null ? videoFileData.type : "";
            Intrinsics.checkNotNullExpressionValue(mediaType, "videoFileData.type");
            if (StringsKt.contains((CharSequence) mediaType, (CharSequence) "video", false) || StringsKt.contains((CharSequence) mediaType, (CharSequence) "audio", false)) {
                // A duration of 0 counts as not yet known; any non-zero value, taken as
                // milliseconds, is formatted right away.
                if (videoFileData.duration != 0) {
                    View durationItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(durationItemView, "helper.itemView");
                    TextView durationView = (TextView) durationItemView.findViewById(R.id.tvItemDuration);
                    Intrinsics.checkNotNullExpressionValue(durationView, "helper.itemView.tvItemDuration");
                    durationView.setText(TimeFormatUtil.formatDurationMs(videoFileData.duration));
                } else {
                    // The lookup runs only with a view model and a non-null path, and a blank path
                    // is still passed. When either is null the duration text keeps whatever the
                    // recycled view showed.
                    PlayerViewModel playerViewModel = this.viewModel;
                    if (playerViewModel != null && videoFileData.path != null) {
                        String filePath = videoFileData.path;
                        Intrinsics.checkNotNullExpressionValue(filePath, "videoFileData.path");
                        // getAdapterPosition() can be -1 (RecyclerView.NO_POSITION) while the
                        // holder's position is not settled, and getDurarion receives that value
                        // as well.
                        playerViewModel.getDurarion(videoFileData, filePath, this, helper.getAdapterPosition());
                    }
                }
            }
            // Audio rows show a fixed drawable instead of a file thumbnail, and the early return
            // skips the file-based load below.
            if (StringsKt.contains((CharSequence) mediaType, (CharSequence) "audio", false)) {
                // For list rows, bg_player_audio2 serves as the image, as the placeholder and, on
                // the next line, as the error image.
                RequestBuilder<Drawable> audioRequest = Glide.with(helper.itemView).load(Integer.valueOf((int) R.drawable.bg_player_audio2)).placeholder(R.drawable.bg_player_audio2);
                audioRequest.error(R.drawable.bg_player_audio2);
                View iconItemView = helper.itemView;
                Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
                audioRequest.into((ImageView) iconItemView.findViewById(R.id.ivItemIcon));
                return;
            }
            // Non-audio rows load from getFilePathSaveInDb(): bg_player_audio1 shows while loading
            // and bg_player_audio2 shows if the load fails.
            RequestBuilder<Drawable> fileRequest = Glide.with(helper.itemView).load(videoFileData.getFilePathSaveInDb()).placeholder(R.drawable.bg_player_audio1);
            fileRequest.error(R.drawable.bg_player_audio2);
            // RESOURCE keeps only the decoded, transformed thumbnail on disk, so scrolling back
            // reuses it without decoding the file again.
            fileRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            View iconItemView = helper.itemView;
            Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
            fileRequest.into((ImageView) iconItemView.findViewById(R.id.ivItemIcon));
        } else if (itemViewType != 1) {
            View dateItemView = helper.itemView;
            Intrinsics.checkNotNullExpressionValue(dateItemView, "helper.itemView");
            RobotoRegularTextView dateView = (RobotoRegularTextView) dateItemView.findViewById(R.id.tvItemPlayerDate);
            Intrinsics.checkNotNullExpressionValue(dateView, "helper.itemView.tvItemPlayerDate");
            // Date headers only get their date text; none of the icon, badge or duration logic
            // applies to them.
            dateView.setText(videoFileData.date);
        } else {
            View nameItemView = helper.itemView;
            Intrinsics.checkNotNullExpressionValue(nameItemView, "helper.itemView");
            TextView nameView = (TextView) nameItemView.findViewById(R.id.tvItemPlayerViewName);
            Intrinsics.checkNotNullExpressionValue(nameView, "helper.itemView.tvItemPlayerViewName");
            nameView.setText(videoFileData.name);
            String type = videoFileData.type;
            // As in the list branch, a null or whitespace-only type hides the icon and leaves the
            // duration view's visibility as it was.
            boolean typeBlank = type == null || StringsKt.isBlank(type);
            if (typeBlank) {
                View typeItemView = helper.itemView;
                Intrinsics.checkNotNullExpressionValue(typeItemView, "helper.itemView");
                ImageView typeView = (ImageView) typeItemView.findViewById(R.id.ivItemPlayerViewType);
                Intrinsics.checkNotNullExpressionValue(typeView, "helper.itemView.ivItemPlayerViewType");
                typeView.setVisibility(View.GONE);
            } else {
                View typeItemView = helper.itemView;
                Intrinsics.checkNotNullExpressionValue(typeItemView, "helper.itemView");
                ImageView typeView = (ImageView) typeItemView.findViewById(R.id.ivItemPlayerViewType);
                Intrinsics.checkNotNullExpressionValue(typeView, "helper.itemView.ivItemPlayerViewType");
                typeView.setVisibility(View.VISIBLE);
                String videoType = videoFileData.type;
                Intrinsics.checkNotNullExpressionValue(videoType, "videoFileData.type");
                // Checked in the same case-sensitive order as the list row (video, image, audio),
                // so the first match sets the icon.
                if (StringsKt.contains((CharSequence) videoType, (CharSequence) "video", false)) {
                    View iconItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
                    ((ImageView) iconItemView.findViewById(R.id.ivItemPlayerViewType)).setImageResource(R.drawable.ic_player_videos);
                    View durationItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(durationItemView, "helper.itemView");
                    TextView durationView = (TextView) durationItemView.findViewById(R.id.tvItemPlayerViewDuration);
                    Intrinsics.checkNotNullExpressionValue(durationView, "helper.itemView.tvItemPlayerViewDuration");
                    durationView.setVisibility(View.VISIBLE);
                } else {
                    String imageType = videoFileData.type;
                    Intrinsics.checkNotNullExpressionValue(imageType, "videoFileData.type");
                    // An image hides the duration view, since there is no length to show.
                    if (StringsKt.contains((CharSequence) imageType, (CharSequence) "image", false)) {
                        View iconItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
                        ((ImageView) iconItemView.findViewById(R.id.ivItemPlayerViewType)).setImageResource(R.drawable.ic_player_picture);
                        View durationItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(durationItemView, "helper.itemView");
                        TextView durationView = (TextView) durationItemView.findViewById(R.id.tvItemPlayerViewDuration);
                        Intrinsics.checkNotNullExpressionValue(durationView, "helper.itemView.tvItemPlayerViewDuration");
                        durationView.setVisibility(View.GONE);
                    } else {
                        String audioType = videoFileData.type;
                        Intrinsics.checkNotNullExpressionValue(audioType, "videoFileData.type");
                        // A type that names none of the three keeps the icon visible with its
                        // previous image.
                        if (StringsKt.contains((CharSequence) audioType, (CharSequence) "audio", false)) {
                            View iconItemView = helper.itemView;
                            Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
                            ((ImageView) iconItemView.findViewById(R.id.ivItemPlayerViewType)).setImageResource(R.drawable.ic_player_audio);
                            View durationItemView = helper.itemView;
                            Intrinsics.checkNotNullExpressionValue(durationItemView, "helper.itemView");
                            TextView durationView = (TextView) durationItemView.findViewById(R.id.tvItemPlayerViewDuration);
                            Intrinsics.checkNotNullExpressionValue(durationView, "helper.itemView.tvItemPlayerViewDuration");
                            durationView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            String path = videoFileData.path;
            // Computed in one step, this gives the same result as the list branch's flag: true for
            // a null or blank path.
            boolean pathBlank = path == null || StringsKt.isBlank(path);
            // Files under the DCIM path show a badge for their source app
            if (!pathBlank) {
                String dirPath = videoFileData.path;
                Intrinsics.checkNotNullExpressionValue(dirPath, "videoFileData.path");
                // As above, the DCIM path may match anywhere in the file path, and the match is
                // case-sensitive.
                if (StringsKt.contains((CharSequence) dirPath, (CharSequence) StoragePaths.dcimPath, false)) {
                    View insItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(insItemView, "helper.itemView");
                    ImageView insView = (ImageView) insItemView.findViewById(R.id.ivItemPlayerViewIns);
                    Intrinsics.checkNotNullExpressionValue(insView, "helper.itemView.ivItemPlayerViewIns");
                    insView.setVisibility(View.VISIBLE);
                    String name = videoFileData.name;
                    Intrinsics.checkNotNullExpressionValue(name, "videoFileData.name");
                    // The keyword order and case-insensitive matching follow the list branch, so
                    // "FB" or "Facebook" in the name gives the fb badge.
                    if (StringsKt.contains((CharSequence) name, (CharSequence) "facebook", true) || StringsKt.contains((CharSequence) name, (CharSequence) "fb", true)) {
                        View sourceItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(sourceItemView, "helper.itemView");
                        ((ImageView) sourceItemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_fb);
                    } else if (StringsKt.contains((CharSequence) name, (CharSequence) "tiktok", true)) {
                        View sourceItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(sourceItemView, "helper.itemView");
                        ((ImageView) sourceItemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_tiktok);
                    } else if (StringsKt.contains((CharSequence) name, (CharSequence) "twitter", true)) {
                        View sourceItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(sourceItemView, "helper.itemView");
                        ((ImageView) sourceItemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_twitter);
                    } else {
                        View sourceItemView = helper.itemView;
                        Intrinsics.checkNotNullExpressionValue(sourceItemView, "helper.itemView");
                        ((ImageView) sourceItemView.findViewById(R.id.ivItemPlayerViewIns)).setImageResource(R.drawable.ic_player_ins);
                    }
                } else {
                    // Outside DCIM the badge is hidden so that a recycled view drops its earlier
                    // icon.
                    View insItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(insItemView, "helper.itemView");
                    ImageView insView = (ImageView) insItemView.findViewById(R.id.ivItemPlayerViewIns);
                    Intrinsics.checkNotNullExpressionValue(insView, "helper.itemView.ivItemPlayerViewIns");
                    insView.setVisibility(View.GONE);
                }
            } else {
                helper.itemView.findViewById(R.id.ivItemPlayerViewIns).setVisibility(View.GONE);
            }
            // Null becomes "" here as well, so a null type skips both the duration lookup and the
            // audio image.
            String mediaType = videoFileData.type != null ? videoFileData.type : "";
            Intrinsics.checkNotNullExpressionValue(mediaType, "videoFileData.type");
            if (StringsKt.contains((CharSequence) mediaType, (CharSequence) "video", false) || StringsKt.contains((CharSequence) mediaType, (CharSequence) "audio", false)) {
                // A stored non-zero duration is formatted at once; 0 sends the request below
                // instead.
                if (videoFileData.duration != 0) {
                    View durationItemView = helper.itemView;
                    Intrinsics.checkNotNullExpressionValue(durationItemView, "helper.itemView");
                    TextView durationView = (TextView) durationItemView.findViewById(R.id.tvItemPlayerViewDuration);
                    Intrinsics.checkNotNullExpressionValue(durationView, "helper.itemView.tvItemPlayerViewDuration");
                    durationView.setText(TimeFormatUtil.formatDurationMs(videoFileData.duration));
                } else {
                    PlayerViewModel playerViewModel = this.viewModel;
                    if (playerViewModel != null && videoFileData.path != null) {
                        String filePath = videoFileData.path;
                        Intrinsics.checkNotNullExpressionValue(filePath, "videoFileData.path");
                        // The same position caveat as in the list branch applies: the value may be
                        // RecyclerView.NO_POSITION.
                        playerViewModel.getDurarion(videoFileData, filePath, this, helper.getAdapterPosition());
                    }
                }
            }
            // Audio ends the bind early, and the file thumbnail is loaded only for types without
            // "audio".
            if (StringsKt.contains((CharSequence) mediaType, (CharSequence) "audio", false)) {
                // Unlike list rows, view rows use bg_player_audio1 as the audio image and
                // placeholder, with bg_player_audio2 as the error image.
                RequestBuilder<Drawable> audioRequest = Glide.with(helper.itemView).load(Integer.valueOf((int) R.drawable.bg_player_audio1)).placeholder(R.drawable.bg_player_audio1);
                audioRequest.error(R.drawable.bg_player_audio2);
                View iconItemView = helper.itemView;
                Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
                audioRequest.into((ImageView) iconItemView.findViewById(R.id.ivItemPlayerViewIcon));
                return;
            }
            // Non-audio thumbnails load with the same placeholder, error image and RESOURCE disk
            // caching as in the list branch.
            RequestBuilder<Drawable> fileRequest = Glide.with(helper.itemView).load(videoFileData.getFilePathSaveInDb()).placeholder(R.drawable.bg_player_audio1);
            fileRequest.error(R.drawable.bg_player_audio2);
            fileRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            View iconItemView = helper.itemView;
            Intrinsics.checkNotNullExpressionValue(iconItemView, "helper.itemView");
            fileRequest.into((ImageView) iconItemView.findViewById(R.id.ivItemPlayerViewIcon));
        }
    }
}
