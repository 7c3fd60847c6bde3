/*
 * Binds a user's feed posts to rows of a shared feed-row layout, one row per post, and turns each
 * post into a download description. For every row, convert writes the post date, shows or clears a
 * selection checkbox according to the public selectionMode flag, marks the row with an icon for
 * videos or multi-photo posts, and loads a thumbnail. The thumbnail URL comes from buildMediaBean,
 * which is also public, so the image shown is the preview of the first entry a download of that
 * post would contain.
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
import com.obsavel.videodownload.mvvm.model.bean.Candidate;
import com.obsavel.videodownload.mvvm.model.bean.Caption;
import com.obsavel.videodownload.mvvm.model.bean.CarouselMedia;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.Item;
import com.obsavel.videodownload.mvvm.model.bean.VideoVersion;
import com.obsavel.videodownload.mvvm.model.bean.VideoVersionX;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;

import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.media.file.DebugConfig;
import app.resource.ids.ViewIds;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户主页动态item
 */
public final class UserFeedAdapter extends BaseQuickAdapter implements LoadMoreModule {
    /**
     * The list is handed to the base adapter as its data; selectionMode only sets the starting
     * state of the checkbox column.
     */
    public UserFeedAdapter(final List<Item> list, final boolean selectionMode) {
        super(R.layout.item_user_feed, (List) list);
        this.selectionMode = selectionMode;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Object obj) {
        // The timestamp is in seconds and Date wants milliseconds; the long literal keeps the
        // product in long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 rather than
        // overflowing int.
        long millis = ((Item) obj).getTaken_at() * 1000L;
        String format;
        try {
            final Date date = new Date(millis);
            // Formatting uses the device's default locale and time zone, so the same post can show
            // a different day in different zones.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            format = simpleDateFormat.format(date);
        }
        catch (Exception e) {
            final String message = e.toString();
            if (DebugConfig.debugEnabled && message != null) {
                // debug trace of the failing thread
                Thread.currentThread();
            }
            // Any formatting failure leaves the date label empty instead of aborting the bind.
            format = "";
        }
        final RobotoRegularTextView tvItemTime = (RobotoRegularTextView) helper.itemView.findViewById(ViewIds.tvItemTime);
        tvItemTime.setText((CharSequence)format);
        // In selection mode the checkbox mirrors the item's own selected flag; otherwise the flag
        // on the item is cleared as well as the box, so switching selection back on starts with
        // every row unchecked.
        if (this.selectionMode) {
            final AppCompatCheckBox cbItemUserDynamicSelect = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect.setVisibility(View.VISIBLE);
            final AppCompatCheckBox cbItemUserDynamicSelect2 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect2.setChecked(((Item) obj).isSelected());
        }
        else {
            ((Item) obj).setSelected(false);
            final AppCompatCheckBox cbItemUserDynamicSelect3 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect3.setChecked(false);
            final AppCompatCheckBox cbItemUserDynamicSelect4 = (AppCompatCheckBox) helper.itemView.findViewById(ViewIds.cbItemUserDynamicSelect);
            cbItemUserDynamicSelect4.setVisibility(View.GONE);
        }
        // Type 1 hides the type icon, type 2 shows the video icon and type 8 shows the photos
        // icon.
        final int media_type = ((Item)obj).getMedia_type();
        if (media_type != 1) {
            if (media_type != 2) {
                if (media_type == 8) {
                    final ImageView ivItemUserDynamicType2 = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType);
                    ivItemUserDynamicType2.setVisibility(View.VISIBLE);
                    ((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType)).setImageResource(R.drawable.ic_photos);
                }
            }
            else {
                final ImageView ivItemUserDynamicType3 = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType);
                ivItemUserDynamicType3.setVisibility(View.VISIBLE);
                ((ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType)).setImageResource(R.drawable.ic_videos);
            }
        }
        else {
            final ImageView ivItemUserDynamicType4 = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamicType);
            ivItemUserDynamicType4.setVisibility(View.GONE);
        }
        // Builds the full download description just to pick a thumbnail; the row reads only the
        // first entry of its list.
        final DownloadMediaBean buildMediaBean = this.buildMediaBean((Item)obj);
        int noMedia = 1;
        final List<WrapVideoFileData> mediaBeanList = buildMediaBean.getMediaBeanList();
        String path;
        if (mediaBeanList != null && !mediaBeanList.isEmpty()) {
            noMedia = 0;
        }
        // With no entries, no image load is started for this row.
        if (noMedia == 0) {
            final WrapVideoFileData wrapVideoFileData = buildMediaBean.getMediaBeanList().get(0);
            final String type = wrapVideoFileData.type;
            if (StringsKt.contains(type, "image", false)) {
                path = buildMediaBean.getMediaBeanList().get(0).path;
            }
            else {
                final WrapVideoFileData wrapVideoFileData2 = buildMediaBean.getMediaBeanList().get(0);
                final String type2 = wrapVideoFileData2.type;
                // Here path stays null unless the first entry's type contains "video", and for a
                // video the preview image, not the video file, is loaded.
                path = null;
                if (StringsKt.contains(type2, "video", false)) {
                    path = buildMediaBean.getMediaBeanList().get(0).videoImageUrl;
                }
            }
            // Skips Glide's memory cache but keeps the decoded resource on disk, so scrolled-back
            // rows reload from the disk cache.
            final RequestBuilder<Drawable> load = Glide.with(helper.itemView).load(path).skipMemoryCache(true);
            final DiskCacheStrategy strategy = DiskCacheStrategy.RESOURCE;
            final RequestBuilder<Drawable> request = load.diskCacheStrategy(strategy);
            final ImageView ivItemUserDynamic = (ImageView) helper.itemView.findViewById(ViewIds.ivItemUserDynamic);
            request.into(ivItemUserDynamic);
        }
    }

    /**
     * Returns a bean holding the media type, caption data and one entry per downloadable file: one
     * for type 1 or 2 posts, one per usable child for type 8, and none for other types or for an
     * image with no candidates. Every entry carries the same post caption and hashtag label.
     */
    public final DownloadMediaBean buildMediaBean(final Item item) {
        final DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
        downloadMediaBean.setMediaType(item.getMedia_type());
        final Caption caption = item.getCaption();
        String postCaption = "";
        String postLabel;
        // A missing caption leaves the caption text, label and user fields unset and gives each
        // entry an empty caption and label.
        if (caption != null) {
            downloadMediaBean.setCaptionText(item.getCaption().getText());
            final String text = item.getCaption().getText();
            // hashtags: each "#" run up to the next space
            final String labelSource = TextUtils.concat(text, " ").toString();
            // The lazy pattern takes a "#" up to the nearest following space; the appended space
            // lets a final tag match, so "hi #a #b" yields "#a #b " with each tag's trailing space
            // kept.
            final Matcher matcher = Pattern.compile("#.*? ").matcher(labelSource);
            String label = "";
            while (matcher.find()) {
                label = label + matcher.group();
            }
            downloadMediaBean.setLabel(label);
            final String captionText = item.getCaption().getText();
            // Repeats the same extraction on the same text, so label2 always equals label and
            // becomes the per-entry postLabel.
            final String text2 = item.getCaption().getText();
            final String labelSource2 = TextUtils.concat(text2, " ").toString();
            final Matcher matcher2 = Pattern.compile("#.*? ").matcher(labelSource2);
            String label2 = "";
            while (matcher2.find()) {
                label2 = label2 + matcher2.group();
            }
            // When a caption is present its user must be non-null; blank names and avatar URLs are
            // skipped rather than stored.
            final String username = item.getCaption().getUser().getUsername();
            if (username != null && !StringsKt.isBlank(username)) {
                downloadMediaBean.setCaptionUserName(item.getCaption().getUser().getUsername());
            }
            final String profilePicUrl = item.getCaption().getUser().getProfile_pic_url();
            if (profilePicUrl != null && !StringsKt.isBlank(profilePicUrl)) {
                downloadMediaBean.setCaptionUserAvatarUrl(item.getCaption().getUser().getProfile_pic_url());
            }
            postLabel = label2;
            postCaption = captionText;
        }
        else {
            postLabel = "";
        }
        // Only types 1, 2 and 8 produce entries; the first image candidate and first video version
        // are taken as the URLs.
        final int media_type = item.getMedia_type();
        if (media_type == 1) {
            if (item.getImage_versions2() != null) {
                final Collection<Candidate> candidates = item.getImage_versions2().getCandidates();
                if (candidates != null && !candidates.isEmpty()) {
                    final WrapVideoFileData wrapVideoFileData = new WrapVideoFileData();
                    wrapVideoFileData.path = item.getImage_versions2().getCandidates().get(0).getUrl();
                    // Inside this branch the media type is 1, so the type is always "image".
                    wrapVideoFileData.type = item.getMedia_type() != 1 ? "video" : "image";
                    wrapVideoFileData.postCaption = postCaption;
                    wrapVideoFileData.postLabel = postLabel;
                    downloadMediaBean.getMediaBeanList().add(wrapVideoFileData);
                }
            }
        }
        else if (item.getMedia_type() == 2) {
            // A video entry is added even when candidates or video versions are missing, leaving
            // videoImageUrl or path null.
            final WrapVideoFileData wrapVideoFileData2 = new WrapVideoFileData();
            wrapVideoFileData2.type = item.getMedia_type() != 1 ? "video" : "image";
            if (item.getImage_versions2() != null) {
                final Collection<Candidate> candidates = item.getImage_versions2().getCandidates();
                if (candidates != null && !candidates.isEmpty()) {
                    wrapVideoFileData2.videoImageUrl = item.getImage_versions2().getCandidates().get(0).getUrl();
                }
            }
            final Collection<VideoVersionX> videoVersions = item.getVideo_versions();
            if (videoVersions != null && !videoVersions.isEmpty()) {
                wrapVideoFileData2.path = item.getVideo_versions().get(0).getUrl();
            }
            wrapVideoFileData2.postCaption = postCaption;
            wrapVideoFileData2.postLabel = postLabel;
            downloadMediaBean.getMediaBeanList().add(wrapVideoFileData2);
        }
        else if (item.getMedia_type() == 8) {
            // Carousel children are handled one by one in list order; children of types other than
            // 1 and 2 add nothing.
            final Collection<CarouselMedia> carouselMediaList = item.getCarousel_media();
            if (carouselMediaList != null && !carouselMediaList.isEmpty()) {
                for (final CarouselMedia carouselMedia : item.getCarousel_media()) {
                    if (carouselMedia.getMedia_type() == 1) {
                        if (carouselMedia.getImage_versions2() != null) {
                            final Collection<Candidate> candidates = carouselMedia.getImage_versions2().getCandidates();
                            if (candidates != null && !candidates.isEmpty()) {
                                final WrapVideoFileData wrapVideoFileData3 = new WrapVideoFileData();
                                wrapVideoFileData3.path = carouselMedia.getImage_versions2().getCandidates().get(0).getUrl();
                                wrapVideoFileData3.type = "image";
                                wrapVideoFileData3.postCaption = postCaption;
                                wrapVideoFileData3.postLabel = postLabel;
                                downloadMediaBean.getMediaBeanList().add(wrapVideoFileData3);
                            }
                        }
                        // An image child with no candidates is dropped, and continue stops it
                        // reaching the video check.
                        continue;
                    }
                    if (carouselMedia.getMedia_type() == 2) {
                        final WrapVideoFileData wrapVideoFileData4 = new WrapVideoFileData();
                        wrapVideoFileData4.type = "video";
                        if (carouselMedia.getImage_versions2() != null) {
                            final Collection<Candidate> candidates = carouselMedia.getImage_versions2().getCandidates();
                            if (candidates != null && !candidates.isEmpty()) {
                                wrapVideoFileData4.videoImageUrl = carouselMedia.getImage_versions2().getCandidates().get(0).getUrl();
                            }
                        }
                        final Collection<VideoVersion> videoVersions = carouselMedia.getVideo_versions();
                        if (videoVersions != null && !videoVersions.isEmpty()) {
                            wrapVideoFileData4.path = carouselMedia.getVideo_versions().get(0).getUrl();
                        }
                        wrapVideoFileData4.postCaption = postCaption;
                        wrapVideoFileData4.postLabel = postLabel;
                        downloadMediaBean.getMediaBeanList().add(wrapVideoFileData4);
                    }
                }
            }
        }
        // The bean is new on each call, so calling this from convert on every bind never shares
        // state between rows.
        return downloadMediaBean;
    }

    /**
     * Read on every bind, so after changing it the rows need rebinding before the checkboxes
     * appear or disappear.
     */
    public boolean selectionMode;
}
