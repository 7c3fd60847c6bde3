/*
 * Shows a hashtag's posts in a three-column staggered grid and pages through them with a cursor. A
 * tapped post can be played, or its media file can be queued for download. onCreate wires the
 * views, the adapter's load-more module and three observers on TagDetailViewModel, then asks for
 * the first page while endCursor is still empty. The page observer appends each page to nodeEdges,
 * the list given to the adapter, and keeps the next cursor in endCursor. The media-detail observer
 * turns one post's detail into a DownloadMediaBean, then either enqueues an OkDownload task or
 * opens the player; batch mode is a flag on the adapter that setBatchMode toggles and back undoes.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeHashtagToMedia;
import com.obsavel.videodownload.mvvm.model.bean.EdgeHashtagToTopPosts;
import com.obsavel.videodownload.mvvm.model.bean.EdgeMediaToCaption;
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoBean;
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoData;
import com.obsavel.videodownload.mvvm.model.bean.PageInfo;
import com.obsavel.videodownload.mvvm.model.bean.ShortcodeMedia;
import com.obsavel.videodownload.mvvm.model.bean.SingleNote;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailBean;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailData;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailHashtag;
import com.obsavel.videodownload.mvvm.model.bean.TagDetailNodeEdge;
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaDetailInfoBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.adapter.TagDetailAdapter;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;
import com.obsavel.videodownload.mvvm.viewmodel.TagDetailViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ads.display.InterstitialAdHelper;
import app.analytics.AnalyticsTracker;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.StoragePaths;
import app.network.AppException;
import app.ui.listener.TagDetailClickListener;
import app.ui.listener.TagLoadListener;
import app.ui.listener.TagRefreshListener;
import app.player.source.DownloadSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liulishuo.okdownload.OkDownload;
import app.util.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TagDetailActivity extends BaseActivity {
    /**
     * Views looked up by id, filled lazily by _$_findCachedViewById; created on first use so no
     * lookups happen before setContentView.
     */
    public HashMap _$_findViewCache;
    public TagDetailAdapter adapter;
    public HashTagDetail hashTagDetail;
    public HashSet<String> hashtagSet;
    /**
     * Created lazily on the first UnknownException load state and reused after that; dismissed on
     * ServerException and in onDestroy.
     */
    public Dialog loadingDialog;
    /**
     * Resolves the view model on the first getValue, using this activity's ViewModelStore and
     * default factory from the two getter classes. Later calls return the same instance.
     */
    public final Lazy viewModelLazy$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TagDetailViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));
    /**
     * Grid data handed to the adapter. It is cleared only when a first page arrives, and every
     * non-empty media page is appended to it.
     */
    public List<TagDetailNodeEdge> nodeEdges = new ArrayList<>();
    /**
     * Paging cursor. Empty, or null (TextUtils.isEmpty treats both alike), means the next page
     * response replaces the grid instead of extending it; it is set from page_info.end_cursor
     * after each non-empty media page.
     */
    public String endCursor = "";

    /**
     * Calls findViewById only when the cache has no non-null entry for the id. A missing view is
     * stored as null, but get then returns null, so the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Keys are boxed ids, so equal ints share one entry.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * The first call builds or fetches the view model through the Lazy; every later call returns
     * that same object.
     */
    public final TagDetailViewModel getViewModel() {
        Lazy dVar = this.viewModelLazy$delegate;
        return (TagDetailViewModel) dVar.getValue();
    }

    public static final TagDetailViewModel access$getViewModel(TagDetailActivity activity) {
        return activity.getViewModel();
    }

    /**
     * When the adapter is in selection mode, back only leaves batch mode and the activity stays
     * open; a second press then closes it.
     */
    @Override
    public void onBackPressed() {
        TagDetailAdapter tagDetailAdapter = this.adapter;
        if (tagDetailAdapter == null || !tagDetailAdapter.selectable) {
            super.onBackPressed();
        } else {
            setBatchMode(false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before any _$_findCachedViewById call, otherwise findViewById finds nothing
        // and the lookups below fail.
        setContentView((int) R.layout.activity_tag_detail);
        // May be null if the launching intent has no "key_tag_detail" extra. Then the avatar loads
        // a null url, the name text is null, and the first request is sent with a null tag name.
        this.hashTagDetail = (HashTagDetail) getIntent().getParcelableExtra("key_tag_detail");
        RequestManager requestManager = Glide.with(this);
        HashTagDetail tagDetail = this.hashTagDetail;
        // Circle-cropped avatar from the intent's url, shown at once; the first page response
        // loads the fetched url into the same view.
        requestManager.load(tagDetail != null ? tagDetail.getProfile_pic_url() : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) _$_findCachedViewById(ViewIds.ivTagDetailAvatar));
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvTagDetailFullName);
        Intrinsics.checkNotNullExpressionValue(textView, "tvTagDetailFullName");
        HashTagDetail tagDetail2 = this.hashTagDetail;
        textView.setText(tagDetail2 != null ? tagDetail2.getName() : null);
        ((ImageView) _$_findCachedViewById(ViewIds.ivTagDetailBack)).setOnClickListener(new unnamed.IndexedClickListener(0, this));
        ((SwipeRefreshLayout) _$_findCachedViewById(ViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) _$_findCachedViewById(ViewIds.srlRefresh)).setOnRefreshListener(new TagRefreshListener(this));
        // The adapter gets nodeEdges as its item list. The observers below change that list and
        // then call notifyDataSetChanged.
        this.adapter = new TagDetailAdapter(this.nodeEdges, false);
        // Load-more is turned on, set to trigger automatically near the end, and allowed even when
        // the first page does not fill the screen, so a short page still asks for the next one.
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = this.adapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setEnableLoadMore(true);
        }
        TagDetailAdapter tagDetailAdapter = this.adapter;
        if (!(tagDetailAdapter == null || (loadMoreModule = tagDetailAdapter.getLoadMoreModule()) == null)) {
            loadMoreModule.setAutoLoadMore(true);
        }
        TagDetailAdapter tagDetailAdapter2 = this.adapter;
        if (!(tagDetailAdapter2 == null || (loadMoreModule = tagDetailAdapter2.getLoadMoreModule()) == null)) {
            loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rvRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvRecyclerView");
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.rvRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvRecyclerView");
        // Three columns; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        Intrinsics.checkNotNullExpressionValue((RecyclerView) _$_findCachedViewById(ViewIds.rvRecyclerView), "rvRecyclerView");
        ((RecyclerView) _$_findCachedViewById(ViewIds.rvRecyclerView)).setHasFixedSize(true);
        // The load-more listener is set after the adapter is attached to the RecyclerView, and
        // load-more is enabled again here.
        TagDetailAdapter tagDetailAdapter3 = this.adapter;
        if (!(tagDetailAdapter3 == null || (loadMoreModule = tagDetailAdapter3.getLoadMoreModule()) == null)) {
            loadMoreModule.setOnLoadMoreListener(new TagLoadListener(this));
            loadMoreModule.setEnableLoadMore(true);
        }
        TagDetailAdapter tagDetailAdapter4 = this.adapter;
        if (tagDetailAdapter4 != null) {
            tagDetailAdapter4.setOnItemClickListener(new TagDetailClickListener(this));
        }
        ((RelativeLayout) _$_findCachedViewById(ViewIds.rlBatchDownload)).setOnClickListener(new unnamed.IndexedClickListener(1, this));
        ((ImageView) _$_findCachedViewById(ViewIds.ivTagDetailDownload)).setOnClickListener(new unnamed.IndexedClickListener(2, this));
        // Load states arrive as AppException subtypes. UnknownException shows the loading dialog;
        // ServerException hides it and stops the refresh spinner; any other subtype is ignored.
        getViewModel().dataLiveData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                // The cast assumes every value posted here is an AppException or null; null
                // matches neither branch and does nothing.
                AppException loadState = (AppException) o;
                if (loadState instanceof AppException.UnknownException) {
                    TagDetailActivity activity = TagDetailActivity.this;
                    Dialog dialog = activity.loadingDialog;
                    if (dialog == null) {
                        // Built only once and cancelable, so the user can close it with back;
                        // later UnknownException states just show it again.
                        dialog = new Dialog(activity, R.style.loading_dialog_style);
                        dialog.setContentView(R.layout.dialog_loading);
                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        dialog.show();
                    }
                    // Stored so the ServerException branch and onDestroy can dismiss this same
                    // instance.
                    activity.loadingDialog = dialog;
                } else if (loadState instanceof AppException.ServerException) {
                    Dialog dialog = TagDetailActivity.this.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TagDetailActivity.this._$_findCachedViewById(ViewIds.srlRefresh);
                    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "srlRefresh");
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // Each emission on tagDetailLiveData is one page of the tag's posts.
        TagDetailViewModel viewModel = getViewModel();
        if (viewModel != null) {
            LiveData tagDetailLiveData = viewModel.tagDetailLiveData;
            if (tagDetailLiveData != null) {
                tagDetailLiveData.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        // May be null. Every step below walks the bean null-safely, so a null bean
                        // only stops the spinner, ends load-more and rebinds.
                        TagDetailBean bean = (TagDetailBean) o;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) TagDetailActivity.this._$_findCachedViewById(ViewIds.srlRefresh);
                        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "srlRefresh");
                        // Done for every response, including empty ones, so neither the
                        // pull-to-refresh spinner nor load-more stays stuck.
                        swipeRefreshLayout.setRefreshing(false);
                        TagDetailAdapter tagDetailAdapter = TagDetailActivity.this.adapter;
                        if (tagDetailAdapter != null) {
                            com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = tagDetailAdapter.getLoadMoreModule();
                            if (loadMoreModule != null) {
                                loadMoreModule.setEnableLoadMore(true);
                            }
                        }
                        // The first page also carries the top posts and the tag avatar
                        if (TextUtils.isEmpty(TagDetailActivity.this.endCursor)) {
                            // Only a response that arrives while the cursor is empty or null
                            // replaces the list. Top posts and the fetched avatar are taken from
                            // that response alone.
                            TagDetailActivity.this.nodeEdges.clear();
                            TagDetailData topData;
                            TagDetailHashtag topHashtag;
                            EdgeHashtagToTopPosts topPosts;
                            List<TagDetailNodeEdge> topEdges;
                            // Walks data → hashtag → edge_hashtag_to_top_posts → edges; a missing
                            // level at any point gives null, and no top posts are added.
                            if (bean != null && (topData = bean.getData()) != null && (topHashtag = topData.getHashtag()) != null
                                    && (topPosts = topHashtag.getEdge_hashtag_to_top_posts()) != null) {
                                topEdges = topPosts.getEdges();
                            } else {
                                topEdges = null;
                            }
                            // Top posts are added ahead of the regular media edges from the same
                            // response, so they appear first in the grid.
                            if (topEdges != null
                                    && !bean.getData().getHashtag().getEdge_hashtag_to_top_posts().getEdges().isEmpty()) {
                                TagDetailActivity.this.nodeEdges.addAll(bean.getData().getHashtag()
                                        .getEdge_hashtag_to_top_posts().getEdges());
                            }
                            // Reloads the avatar with the fetched url. The memory cache is skipped
                            // and only the transformed resource is cached on disk.
                            RequestManager requestManager = Glide.with(TagDetailActivity.this);
                            TagDetailData avatarData;
                            TagDetailHashtag avatarHashtag;
                            String profilePicUrl;
                            if (bean != null && (avatarData = bean.getData()) != null
                                    && (avatarHashtag = avatarData.getHashtag()) != null) {
                                profilePicUrl = avatarHashtag.getProfile_pic_url();
                            } else {
                                profilePicUrl = null;
                            }
                            ((RequestBuilder) ((RequestBuilder) requestManager.load(profilePicUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                    .into((ImageView) TagDetailActivity.this._$_findCachedViewById(ViewIds.ivTagDetailAvatar));
                        }
                        // The regular media edges are read for every page, first or later.
                        TagDetailData mediaData;
                        TagDetailHashtag mediaHashtag;
                        EdgeHashtagToMedia hashtagMedia;
                        List<TagDetailNodeEdge> mediaEdges;
                        if (bean != null && (mediaData = bean.getData()) != null && (mediaHashtag = mediaData.getHashtag()) != null
                                && (hashtagMedia = mediaHashtag.getEdge_hashtag_to_media()) != null) {
                            mediaEdges = hashtagMedia.getEdges();
                        } else {
                            mediaEdges = null;
                        }
                        // Only a non-empty media list moves the cursor forward. An empty or
                        // missing list ends load-more and leaves endCursor as it was.
                        if (mediaEdges != null
                                && !bean.getData().getHashtag().getEdge_hashtag_to_media().getEdges().isEmpty()) {
                            // The cursor is stored before the edges are appended, and the next
                            // load-more request reads it.
                            TagDetailActivity activity = TagDetailActivity.this;
                            PageInfo pageInfo = bean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info();
                            // If page_info is missing, endCursor becomes null, so the next
                            // response is handled as a first page and clears the grid.
                            activity.endCursor = pageInfo != null ? pageInfo.getEnd_cursor() : null;
                            TagDetailActivity.this.nodeEdges.addAll(bean.getData().getHashtag().getEdge_hashtag_to_media()
                                    .getEdges());
                            PageInfo pageInfo2 = bean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info();
                            // getHas_next_page returns a primitive, so the null test only checks
                            // for page_info. If has_next_page is true, loadMoreComplete keeps
                            // paging open; if it is false or page_info is missing, loadMoreEnd
                            // stops it. Example: a page with 12 edges and has_next_page false adds
                            // 12 items, stores the cursor, then ends paging.
                            if ((pageInfo2 != null ? Boolean.valueOf(pageInfo2.getHas_next_page()) : null) != null
                                    && bean.getData().getHashtag().getEdge_hashtag_to_media().getPage_info()
                                    .getHas_next_page()) {
                                TagDetailAdapter tagDetailAdapter2 = TagDetailActivity.this.adapter;
                                if (tagDetailAdapter2 != null) {
                                    com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = tagDetailAdapter2.getLoadMoreModule();
                                    if (loadMoreModule != null) {
                                        loadMoreModule.loadMoreComplete();
                                    }
                                }
                            } else {
                                // No further page is expected, so automatic load-more stops.
                                TagDetailAdapter tagDetailAdapter2 = TagDetailActivity.this.adapter;
                                if (tagDetailAdapter2 != null) {
                                    com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = tagDetailAdapter2.getLoadMoreModule();
                                    if (loadMoreModule != null) {
                                        loadMoreModule.loadMoreEnd(false);
                                    }
                                }
                            }
                        } else {
                            // An empty or missing media list also ends paging. A first page made
                            // only of top posts is therefore final.
                            TagDetailAdapter tagDetailAdapter2 = TagDetailActivity.this.adapter;
                            if (tagDetailAdapter2 != null) {
                                com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = tagDetailAdapter2.getLoadMoreModule();
                                if (loadMoreModule != null) {
                                    loadMoreModule.loadMoreEnd(false);
                                }
                            }
                        }
                        // A full rebind is used because the list may have been both cleared and
                        // appended in this pass.
                        TagDetailAdapter tagDetailAdapter3 = TagDetailActivity.this.adapter;
                        if (tagDetailAdapter3 != null) {
                            tagDetailAdapter3.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        // Each emission holds one post's detail, wrapped with a flag that chooses download or
        // playback.
        TagDetailViewModel viewModel2 = getViewModel();
        // A value already held before this observer is attached belongs to an earlier instance.
        final Object staleMediaDetail = viewModel2 != null ? viewModel2.mediaDetailLiveData.getValue() : null;
        (viewModel2 != null ? viewModel2.mediaDetailLiveData : null).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The test compares identity, not equality. A null value passes it and is then
                // dropped by the shortcode_media check below.
                if (o != null && o == staleMediaDetail) {
                    return;
                }
                // Nothing happens unless data → shortcode_media is present.
                WrapMediaDetailInfoBean bean = (WrapMediaDetailInfoBean) o;
                MediaDetailInfoBean mediaBean;
                MediaDetailInfoData data;
                ShortcodeMedia shortcodeMedia;
                // Null-safe walk of the media bean: wrapper → mediaBean → data → shortcode_media.
                if (bean != null && (mediaBean = bean.getMediaBean()) != null && (data = mediaBean.getData()) != null) {
                    shortcodeMedia = data.getShortcode_media();
                } else {
                    shortcodeMedia = null;
                }
                if (shortcodeMedia != null) {
                    // Collects caption, owner and media details into one bean, whose media list
                    // later feeds both the downloader and the player.
                    DownloadMediaBean downloadMediaBean = new DownloadMediaBean();
                    MediaDetailInfoBean mediaBean1 = bean.getMediaBean();
                    Intrinsics.checkNotNull(mediaBean1);
                    // Media type 2 marks a video and 1 an image, based on is_video.
                    downloadMediaBean.setMediaType(mediaBean1.getData().getShortcode_media().is_video() ? 2 : 1);
                    MediaDetailInfoBean mediaBean2 = bean.getMediaBean();
                    Intrinsics.checkNotNull(mediaBean2);
                    EdgeMediaToCaption firstCaption = mediaBean2.getData().getShortcode_media().getEdge_media_to_caption();
                    // Caption text comes from the first caption edge only; with no caption edges
                    // it is never set, and no label is built.
                    if (firstCaption != null && firstCaption.getEdges() != null && !firstCaption.getEdges().isEmpty()) {
                        downloadMediaBean.setCaptionText(((SingleNote) firstCaption.getEdges().get(0)).getNode().getText());
                    }
                    // Collect the hashtags of the caption into the label
                    if (!TextUtils.isEmpty(downloadMediaBean.getCaptionText())) {
                        // The label is the caption's hashtags joined in order, each keeping its
                        // trailing space.
                        String captionText = downloadMediaBean.getCaptionText();
                        Intrinsics.checkNotNull((Object) captionText);
                        Intrinsics.checkNotNullParameter(captionText, "labStr");
                        // A space is added so the last hashtag also matches, since the pattern
                        // needs a space after each tag. Example: "nice #sun #sea" becomes "nice
                        // #sun #sea ", which matches "#sun " and "#sea ", giving the label "#sun
                        // #sea ".
                        String text = TextUtils.concat(captionText, " ").toString();
                        // The lazy ".*?" stops at the first following space, so "#a#b c " yields
                        // the single match "#a#b ".
                        Matcher matcher = Pattern.compile("#.*? ").matcher(text);
                        String label = "";
                        while (matcher.find()) {
                            label = new StringBuilder().append(label).append(matcher.group()).toString();
                        }
                        downloadMediaBean.setLabel(label);
                    }
                    // Owner username and avatar url are read without null checks, so the detail
                    // must always carry an owner.
                    MediaDetailInfoBean mediaBean3 = bean.getMediaBean();
                    Intrinsics.checkNotNull(mediaBean3);
                    downloadMediaBean.setCaptionUserName(mediaBean3.getData().getShortcode_media().getOwner().getUsername());
                    MediaDetailInfoBean mediaBean4 = bean.getMediaBean();
                    Intrinsics.checkNotNull(mediaBean4);
                    downloadMediaBean.setCaptionUserAvatarUrl(mediaBean4.getData().getShortcode_media().getOwner()
                            .getProfile_pic_url());
                    MediaDetailInfoBean mediaBean5 = bean.getMediaBean();
                    Intrinsics.checkNotNull(mediaBean5);
                    EdgeMediaToCaption captions = mediaBean5.getData().getShortcode_media()
                            .getEdge_media_to_caption();
                    // Every non-blank caption note is added to the node list, including the first
                    // one already used as captionText.
                    if ((captions != null ? captions.getEdges() : null) != null) {
                        MediaDetailInfoBean mediaBean6 = bean.getMediaBean();
                        Intrinsics.checkNotNull(mediaBean6);
                        for (SingleNote note : mediaBean6.getData().getShortcode_media().getEdge_media_to_caption()
                                .getEdges()) {
                            // Blank and null texts are skipped, so the node list holds only
                            // visible captions.
                            String noteText = note.getNode().getText();
                            if (noteText != null && !kotlin.text.StringsKt.isBlank(noteText)) {
                                downloadMediaBean.getCaptionNodeList().add(note.getNode().getText());
                            }
                        }
                    }
                    // For a video, path is video_url and display_url becomes the thumbnail; for an
                    // image, path is display_url and no thumbnail is set.
                    VideoFileData videoFileData = new WrapVideoFileData();
                    MediaDetailInfoBean mediaBean7 = bean.getMediaBean();
                    Intrinsics.checkNotNull(mediaBean7);
                    if (mediaBean7.getData().getShortcode_media().is_video()) {
                        videoFileData.type = "video";
                        MediaDetailInfoBean mediaBean8 = bean.getMediaBean();
                        Intrinsics.checkNotNull(mediaBean8);
                        videoFileData.path = mediaBean8.getData().getShortcode_media().getVideo_url();
                        MediaDetailInfoBean mediaBean9 = bean.getMediaBean();
                        Intrinsics.checkNotNull(mediaBean9);
                        videoFileData.videoImageUrl = mediaBean9.getData().getShortcode_media().getDisplay_url();
                    } else {
                        videoFileData.type = "image";
                        MediaDetailInfoBean mediaBean8 = bean.getMediaBean();
                        Intrinsics.checkNotNull(mediaBean8);
                        videoFileData.path = mediaBean8.getData().getShortcode_media().getDisplay_url();
                    }
                    ((ArrayList) downloadMediaBean.getMediaBeanList()).add(videoFileData);
                    // The wrapper's flag chooses between queueing a download and playing the post
                    // in place.
                    if (bean.isDownload()) {
                        // The task is built here from the single media path, saved under the
                        // shared save directory, with download events reported to a listener
                        // tagged DownloadSource.LABEL.
                        DownloadTaskFactory taskFactory = DownloadTaskFactory.instance;
                        String path = videoFileData.path;
                        Intrinsics.checkNotNullExpressionValue(path, "mediaBean.path");
                        String parentPath = StoragePaths.INSTANCE.getSavePath();
                        DownloadLogListener listener = new DownloadLogListener(DownloadSource.LABEL, null, 2);
                        Intrinsics.checkNotNullParameter(path, "url");
                        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
                        Intrinsics.checkNotNullParameter(listener, "listener");
                        // The file name comes from buildFileName with the media url.
                        String fileName = taskFactory.buildFileName(path, null);
                        // The download target is the save directory as a file Uri, with the file
                        // name supplied separately.
                        Uri uri = Uri.fromFile(new File(parentPath));
                        Cursor cursor;
                        String displayName;
                        if (com.liulishuo.okdownload.core.Util.isUriContentScheme(uri)
                                && (cursor = OkDownload.with().context().getContentResolver().query(uri, null, null, null, null)) != null) {
                            try {
                                cursor.moveToFirst();
                                displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            } finally {
                                cursor.close();
                            }
                        } else {
                            displayName = null;
                        }
                        // When buildFileName returns an empty name, OkDownload is told to take the
                        // name from the response; otherwise the flag stays null and the builder
                        // keeps its default.
                        Boolean filenameFromResponse;
                        if (com.liulishuo.okdownload.core.Util.isEmpty((CharSequence) fileName)) {
                            filenameFromResponse = true;
                            fileName = displayName;
                        } else {
                            filenameFromResponse = null;
                        }
                        // A single connection per download.
                        Integer connectionCount = 1;
                        // Progress callbacks run on the UI thread at most once per second.
                        // passIfAlreadyCompleted(false) makes a finished file download again
                        // instead of being skipped.
                        com.liulishuo.okdownload.DownloadTask task = new com.liulishuo.okdownload.DownloadTask.Builder(path, uri).setPriority(0)
                                .setReadBufferSize(4096).setFlushBufferSize(16384).setSyncBufferSize(65536).setSyncBufferIntervalMillis(2000)
                                .setAutoCallbackToUIThread(true).setMinIntervalMillisCallbackProcess(1000).setFilename(fileName).setPassIfAlreadyCompleted(false)
                                .setWifiRequired(false).setFilenameFromResponse(filenameFromResponse).setConnectionCount(connectionCount).build();
                        // The task is also kept in the factory's shared static list of pending
                        // tasks.
                        List<com.liulishuo.okdownload.DownloadTask> taskList = DownloadTaskFactory.pendingTasks;
                        Intrinsics.checkNotNullExpressionValue(task, "task");
                        taskList.add(task);
                        // Record the file once in file_info before starting the task
                        String[] queryArgs = new String[1];
                        // The row is keyed by the task's resolved file path; with a null file, the
                        // lookup and the insert both use null.
                        File file = task.getFile();
                        queryArgs[0] = file != null ? file.getPath() : null;
                        // The six values follow the column order: path, url, type -1, offset 0,
                        // total length 0 and an empty download source.
                        if (!ListUtils.exists("select id from file_info where file_path = ?", queryArgs)) {
                            Object[] values = new Object[6];
                            File taskFile = task.getFile();
                            values[0] = taskFile != null ? taskFile.getPath() : null;
                            values[1] = task.getUrl();
                            values[2] = -1;
                            values[3] = 0;
                            values[4] = 0;
                            values[5] = "";
                            ListUtils.execSql("insert into file_info(file_path,download_url,download_type,current_offset,total_length,download_from) values(?,?,?,?,?,?)",
                                    values);
                        }
                        // enqueue runs the download asynchronously, and the listener receives its
                        // progress.
                        task.enqueue(listener);
                        // Started on every download. On Android 8 and later the service must call
                        // startForeground soon after this call.
                        ContextCompat.startForegroundService(TagDetailActivity.this,
                                new Intent(TagDetailActivity.this, DownloadObserveService.class));
                        // The download list opens only when the helper returns false, meaning no
                        // interstitial took the transition.
                        if (!InterstitialAdHelper.showDownloadInterstitial(TagDetailActivity.this)) {
                            DownloadInfoActivity.start(TagDetailActivity.this);
                        }
                    } else {
                        // Logs a fixed event name before playback.
                        AnalyticsTracker.getInstance(TagDetailActivity.this).logEvent("LABEL_CLICK_WATCH", "\u89c2\u770b\u5355\u4e2aLABEL");
                        // The player gets a new list holding the single media item built above.
                        ArrayList<VideoFileData> list = new ArrayList<>();
                        list.addAll(downloadMediaBean.getMediaBeanList());
                        if (!InterstitialAdHelper.showPlayInterstitial(TagDetailActivity.this, null, list, DownloadSource.LABEL)) {
                            VideoPhotoActivity.start(TagDetailActivity.this, list, DownloadSource.LABEL);
                        }
                    }
                }
            }
        });
        // This is the first request, because endCursor is still the empty string it was
        // initialized to.
        HashTagDetail tagDetail3 = this.hashTagDetail;
        getViewModel().getTagDetailInfo(tagDetail3 != null ? tagDetail3.getName() : null, this.endCursor, true);
    }

    /**
     * The selection flag is stored on the adapter. The batch-download bar and the close icon show
     * while it is on; the back arrow returns when it is off.
     */
    public final void setBatchMode(boolean z) {
        TagDetailAdapter tagDetailAdapter = this.adapter;
        if (tagDetailAdapter != null) {
            tagDetailAdapter.selectable = z;
        }
        if (z) {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.rlBatchDownload);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "rlBatchDownload");
            relativeLayout.setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(ViewIds.ivTagDetailBack)).setImageResource(R.drawable.ic_story_close);
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(ViewIds.rlBatchDownload);
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "rlBatchDownload");
            relativeLayout2.setVisibility(View.GONE);
            ((ImageView) _$_findCachedViewById(ViewIds.ivTagDetailBack)).setImageResource(R.drawable.ic_tab_back);
        }
        // A rebind is needed so every visible item redraws in the new selection state.
        TagDetailAdapter tagDetailAdapter2 = this.adapter;
        if (tagDetailAdapter2 != null) {
            tagDetailAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Static bridge to setBatchMode for code that only holds an activity reference.
     */
    public static final void access$setBatchMode(TagDetailActivity activity, boolean z) {
        activity.setBatchMode(z);
    }

    /**
     * A dialog still showing when its activity is destroyed raises a leaked-window error, so it is
     * dismissed first.
     */
    @Override
    public void onDestroy() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
