/*
 * Shows a user's saved posts in a three-column grid, fed by a view model. onCreate reads the
 * "useName" extra, asks the view model for the saved list, and observes three live values: a
 * request state that shows or dismisses a loading dialog, the saved-media list that refills
 * mediaList and resets any selection, and a single media item that is either queued for download
 * or opened in a player. Batch mode is switched by setBatchMode together with updateHeaderButtons.
 * In that mode a set of selected keys is kept, and its size is written into the batch-download
 * label. Views are found once through getCachedView and reused.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.widget.RobotoMediumTextView;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeSidecarToChildren;
import com.obsavel.videodownload.mvvm.model.bean.SidecarChildEdge;
import com.obsavel.videodownload.mvvm.model.bean.MediaBean;
import com.obsavel.videodownload.mvvm.model.bean.SaveBean;
import com.obsavel.videodownload.mvvm.model.bean.SaveBeanEdge;
import com.obsavel.videodownload.mvvm.model.bean.SingleNote;
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.adapter.InsStorySaveAdapter;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;
import com.obsavel.videodownload.mvvm.viewmodel.InsStorySaveViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ui.listener.InsStoryRefreshListener;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.StoragePaths;
import app.resource.ids.ViewIds;
import app.ads.display.InterstitialAdHelper;
import app.network.AppException;
import app.player.source.DownloadSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.InsStorySaveClickListener;
import kotlin.collections.CollectionsKt;

public final class InsStorySaveActivity extends BaseActivity {

    /**
     * Resolved on the first getViewModel call, using this activity's view-model store and factory,
     * so the view model is scoped to this activity.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(InsStorySaveViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this)
    );

    /**
     * Built the first time the request state reports UnknownException and reused after that;
     * dismissed on ServerException and in onDestroy.
     */
    public Dialog loadingDialog;

    /**
     * This same list instance is handed to the adapter in onCreate, so refills must clear and
     * addAll in place rather than assign a new list, then notify the adapter.
     */
    public List<SaveBeanEdge> mediaList = new ArrayList<>();

    /**
     * Holds the "useName" extra; when it is null no saved list is requested.
     */
    public String useName;
    public InsStorySaveAdapter adapter;
    /**
     * Keys of the items picked in batch mode. It stays null until the first addSelectedItem. Being
     * a HashSet, picking the same key twice counts once.
     */
    public HashSet<String> mListSelectCheckBox;

    /**
     * Static forwarder to setBatchMode for callers that hold only the activity reference.
     */
    public static final void toggleBatchMode(InsStorySaveActivity activity, boolean enabled) {
        activity.setBatchMode(enabled);
    }

    /**
     * Either direction first empties the selection and resets the choose button to unselected at
     * image level 0, so no earlier selection survives a toggle. Entering shows the batch bar and
     * choose button and hides the single-download button; leaving does the reverse.
     */
    public final void setBatchMode(boolean enabled) {
        InsStorySaveAdapter storyAdapter = this.adapter;
        if (storyAdapter != null) {
            storyAdapter.selectMode = enabled;
        }

        HashSet<String> selectedKeys = this.mListSelectCheckBox;
        if (selectedKeys != null) {
            selectedKeys.clear();
        }

        ImageButton chooseButton = (ImageButton)this.getCachedView(ViewIds.ibStorySaveChoose);
        chooseButton.setSelected(false);
        ((ImageButton)this.getCachedView(ViewIds.ibStorySaveChoose)).setImageLevel(0);
        if (enabled) {
            RelativeLayout batchLayout = (RelativeLayout)this.getCachedView(ViewIds.rlBatchDownload);
            batchLayout.setVisibility(View.VISIBLE);
            ImageButton downloadButton = (ImageButton)this.getCachedView(ViewIds.ibUserDetailDownload);
            downloadButton.setVisibility(View.GONE);
            ImageButton chooseButtonShown = (ImageButton)this.getCachedView(ViewIds.ibStorySaveChoose);
            chooseButtonShown.setVisibility(View.VISIBLE);
            RobotoMediumTextView batchContent = (RobotoMediumTextView)this.getCachedView(ViewIds.tvBatchContent);
            String string = this.getResources().getString(R.string.str_download);
            Object[] args = new Object[1];
            // The set was cleared just above, so the count written here is always 0, and a null
            // set also gives 0.
            int temp = this.mListSelectCheckBox != null ? this.mListSelectCheckBox.size() : 0;
            args[0] = String.valueOf(temp);
            String batchText = String.format(string, Arrays.copyOf(args, 1));
            batchContent.setText(batchText);
        } else {
            RelativeLayout batchLayout = (RelativeLayout)this.getCachedView(ViewIds.rlBatchDownload);
            batchLayout.setVisibility(View.GONE);
            ImageButton downloadButton = (ImageButton)this.getCachedView(ViewIds.ibUserDetailDownload);
            downloadButton.setVisibility(View.VISIBLE);
            ImageButton chooseButtonHidden = (ImageButton)this.getCachedView(ViewIds.ibStorySaveChoose);
            chooseButtonHidden.setVisibility(View.GONE);
        }

        // A full redraw is needed so every visible cell picks up the new selectMode.
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Creates the set on first use, adds the key and rewrites the label with the new size; adding
     * "a", "b", then "a" again leaves the label at 2.
     */
    public final void addSelectedItem(String key) {

        if (this.mListSelectCheckBox == null) {
            this.mListSelectCheckBox = new HashSet<>();
        }
        HashSet<String> selectedKeys = this.mListSelectCheckBox;
        if (selectedKeys != null) {
            selectedKeys.add(key);
        }
        RobotoMediumTextView batchContent = (RobotoMediumTextView)this.getCachedView(ViewIds.tvBatchContent);

        String string = this.getResources().getString(R.string.str_download);
        Object[] args = new Object[1];
        int size = this.mListSelectCheckBox != null ? this.mListSelectCheckBox.size() : 0;
        args[0] = String.valueOf(size);
        String batchText = String.format(string, Arrays.copyOf(args, 1));
        batchContent.setText(batchText);
    }

    /**
     * Does nothing while no item has ever been selected (set still null). Removing a key that is
     * not in the set leaves it unchanged, but the label is still rewritten.
     */
    public final void removeSelectedItem(String key) {

        if (this.mListSelectCheckBox != null) {
            HashSet<String> selectedKeys = this.mListSelectCheckBox;
            if (selectedKeys != null) {
                selectedKeys.remove(key);
            }

            RobotoMediumTextView batchContent = (RobotoMediumTextView)this.getCachedView(ViewIds.tvBatchContent);

            String string = this.getResources().getString(R.string.str_download);
            Object[] args = new Object[1];
            int size = this.mListSelectCheckBox != null ? this.mListSelectCheckBox.size() : 0;
            args[0] = String.valueOf(size);
            String batchText = String.format(string, Arrays.copyOf(args, 1));
            batchContent.setText(batchText);
        }
    }

    @Override
    public void onBackPressed() {
        // In batch mode Back only leaves batch mode and keeps the screen open. If the adapter is
        // null, exit stays false and Back does nothing.
        boolean exit = false;
        InsStorySaveAdapter storyAdapter = this.adapter;
        if (storyAdapter != null) {
            if (!storyAdapter.selectMode) {
                exit = true;
            } else {
                this.updateHeaderButtons(false);
                this.setBatchMode(false);
            }
        }

        if (exit) {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_ins_story_save);
        ImageButton chooseButton = (ImageButton)this.getCachedView(ViewIds.ibStorySaveChoose);
        chooseButton.setSelected(false);
        ((SwipeRefreshLayout)this.getCachedView(ViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout)this.getCachedView(ViewIds.srlRefresh)).setOnRefreshListener(new InsStoryRefreshListener(this));
        this.adapter = new InsStorySaveAdapter(this.mediaList, false);
        InsStorySaveAdapter storyAdapter = this.adapter;
        storyAdapter.setOnItemClickListener(new app.ui.listener.InsStorySaveClickListener(this));

        RecyclerView recyclerView = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);
        RecyclerView layoutRecyclerView = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
        // Three spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        layoutRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        RecyclerView fixedSizeRecyclerView = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
        // The four click listeners that follow share one class and are told apart by index: 0
        // choose, 1 single download, 2 batch bar, 3 back.
        fixedSizeRecyclerView.setHasFixedSize(true);
        ((ImageButton)this.getCachedView(ViewIds.ibStorySaveChoose)).setOnClickListener(new InsStorySaveClickListener(0, this));
        ((ImageButton)this.getCachedView(ViewIds.ibUserDetailDownload)).setOnClickListener(new InsStorySaveClickListener(1, this));
        ((RelativeLayout)this.getCachedView(ViewIds.rlBatchDownload)).setOnClickListener(new InsStorySaveClickListener(2, this));
        ((ImageButton)this.getCachedView(ViewIds.ibStorySaveBack)).setOnClickListener(new InsStorySaveClickListener(3, this));
        // The load starts only when the extra is present; without it the grid stays empty.
        this.useName = this.getIntent().getStringExtra("useName");
        String userName = this.useName;
        if (userName != null) {
            this.getViewModel().getSaveInfo(userName);
        }

        // Show the loading dialog while a request runs and hide it when it ends
        this.getViewModel().dataLiveData.observe(InsStorySaveActivity.this, new Observer() {
            // The value is cast straight to AppException, so this live data must carry only that
            // type. States other than the two handled leave the dialog as it is.
            @Override
            public final void onChanged(Object value) {
                AppException state = (AppException) value;
                if (state instanceof AppException.UnknownException) {
                    InsStorySaveActivity activity = InsStorySaveActivity.this;
                    Dialog dialog = activity.loadingDialog;
                    if (dialog == null) {
                        dialog = new Dialog(activity, R.style.loading_dialog_style);
                        dialog.setContentView(R.layout.dialog_loading);
                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        dialog.show();
                    }

                    // Stored back so later loads reuse this dialog instead of stacking new ones.
                    activity.loadingDialog = dialog;
                } else if (state instanceof AppException.ServerException) {
                    Dialog dialog = InsStorySaveActivity.this.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            }
        });
        this.getViewModel().saveInfo.observe(InsStorySaveActivity.this, new Observer<SaveBean>() {
            @Override
            public final void onChanged(final SaveBean it) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) InsStorySaveActivity.this.getCachedView(ViewIds.srlRefresh);
                // Stops the pull-to-refresh spinner whether the load came from a swipe or from
                // onCreate.
                refreshLayout.setRefreshing(false);
                InsStorySaveActivity.this.mediaList.clear();
                // The selection is cleared on every refill because the old keys refer to the list
                // being replaced. The label is reset to 0 only when the set already exists.
                if (InsStorySaveActivity.this.mListSelectCheckBox != null) {
                    HashSet<String> selectedKeys = InsStorySaveActivity.this.mListSelectCheckBox;
                    selectedKeys.clear();
                    RobotoMediumTextView batchContent = (RobotoMediumTextView) InsStorySaveActivity.this.getCachedView(ViewIds.tvBatchContent);
                    String string = InsStorySaveActivity.this.getResources().getString(R.string.str_download);
                    batchContent.setText(String.format(string, String.valueOf(selectedKeys.size())));
                }

                ImageButton chooseButton = (ImageButton) InsStorySaveActivity.this.getCachedView(ViewIds.ibStorySaveChoose);
                chooseButton.setSelected(false);
                ((ImageButton) InsStorySaveActivity.this.getCachedView(ViewIds.ibStorySaveChoose)).setImageLevel(0);
                // Every level of this chain is dereferenced directly, so a response missing any
                // level throws NullPointerException before the list is refilled.
                InsStorySaveActivity.this.mediaList.addAll(it.getGraphql().getUser().getEdge_saved_media().getEdges());
                RecyclerView.Adapter listAdapter = InsStorySaveActivity.this.adapter;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

        // A value already held before this observer is attached belongs to an earlier instance.
        final Object staleMediaInfo = this.getViewModel().mediaInfo.getValue();
        this.getViewModel().mediaInfo.observe(InsStorySaveActivity.this, new Observer<WrapMediaBean>() {
            @Override
            public final void onChanged(WrapMediaBean it) {
                // LiveData delivers its current value to a newly attached observer at once. The
                // identity check drops exactly that replay, while any new object, even an equal
                // one, is handled.
                if (it != null && it == staleMediaInfo) {
                    return;
                }
                SingleNote captionNote;
                // Nothing is built or opened when the wrapper carries no media bean.
                if (it.getMediaBean() != null) {
                    DownloadMediaBean downloadBean = new DownloadMediaBean();
                    MediaBean mediaBean = it.getMediaBean();
                    List<SingleNote> captionEdges = mediaBean.getGraphql().getShortcode_media().getEdge_media_to_caption().getEdges();
                    // The first caption edge becomes the caption text; with no edges the caption
                    // stays unset and no label is derived.
                    if (!captionEdges.isEmpty()) {
                        captionNote = (SingleNote) captionEdges.get(0);
                        downloadBean.setCaptionText(captionNote.getNode().getText());
                    }
                    if (!TextUtils.isEmpty(downloadBean.getCaptionText())) {
                        String captionText = downloadBean.getCaptionText();
                        // A trailing space is added because the lazy pattern only ends a tag at a
                        // space. For example, "Nice #sun #sea" becomes "Nice #sun #sea ", which
                        // matches "#sun " and "#sea ", giving the label "#sun #sea ".
                        String paddedCaption = TextUtils.concat(captionText, " ").toString();
                        // Collect the hashtags of the caption as its label
                        Pattern hashtagPattern = Pattern.compile("#.*? ");
                        Matcher matcher = hashtagPattern.matcher(paddedCaption);
                        String label = "";

                        while (matcher.find()) {
                            label = label + matcher.group();
                        }

                        downloadBean.setLabel(label);
                    }

                    mediaBean = it.getMediaBean();
                    downloadBean.setCaptionUserName(mediaBean.getGraphql().getShortcode_media().getOwner().getUsername());
                    MediaBean ownerMediaBean = it.getMediaBean();
                    downloadBean.setCaptionUserAvatarUrl(ownerMediaBean.getGraphql().getShortcode_media().getOwner().getProfile_pic_url());
                    mediaBean = it.getMediaBean();


                    // Every non-blank caption text is collected in order, including the first one
                    // already stored as caption text.
                    for (SingleNote captionEdge : mediaBean.getGraphql().getShortcode_media().getEdge_media_to_caption().getEdges()) {
                        if (!StringsKt.isBlank(captionEdge.getNode().getText())) {
                            downloadBean.getCaptionNodeList().add(captionEdge.getNode().getText());
                        }
                    }

                    mediaBean = it.getMediaBean();
                    // Media type codes: 2 for a video, 1 for a single image, 8 for a post with
                    // sidecar children. A video uses its video URL as the path and its display URL
                    // as the thumbnail.
                    if (mediaBean.getGraphql().getShortcode_media().is_video()) {
                        downloadBean.setMediaType(2);
                        WrapVideoFileData fileData = new WrapVideoFileData();
                        fileData.type = "video";
                        mediaBean = it.getMediaBean();
                        fileData.path = mediaBean.getGraphql().getShortcode_media().getVideo_url();
                        mediaBean = it.getMediaBean();
                        fileData.videoImageUrl = mediaBean.getGraphql().getShortcode_media().getDisplay_url();
                        downloadBean.getMediaBeanList().add(fileData);
                    } else {
                        ownerMediaBean = it.getMediaBean();
                        // With no sidecar children the post is a single image, so both path and
                        // thumbnail are the display URL.
                        if (ownerMediaBean.getGraphql().getShortcode_media().getEdge_sidecar_to_children() == null) {
                            downloadBean.setMediaType(1);
                            WrapVideoFileData fileData = new WrapVideoFileData();
                            fileData.type = "image";
                            mediaBean = it.getMediaBean();
                            fileData.path = mediaBean.getGraphql().getShortcode_media().getDisplay_url();
                            mediaBean = it.getMediaBean();
                            fileData.videoImageUrl = mediaBean.getGraphql().getShortcode_media().getDisplay_url();
                            downloadBean.getMediaBeanList().add(fileData);
                        } else {
                            // One file entry is added per child, in order. Video children use
                            // their video URL as the path, image children their display URL, and
                            // every child uses its display URL as the thumbnail.
                            downloadBean.setMediaType(8);
                            mediaBean = it.getMediaBean();
                            EdgeSidecarToChildren sidecar = mediaBean.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                            Iterator edgeIterator = sidecar.getEdges().iterator();

                            while (edgeIterator.hasNext()) {
                                SidecarChildEdge childEdge = (SidecarChildEdge) edgeIterator.next();
                                WrapVideoFileData fileData = new WrapVideoFileData();
                                fileData.type = childEdge.getNode().is_video() ? "video" : "image";
                                fileData.path = childEdge.getNode().is_video() ? childEdge.getNode().getVideo_url() : childEdge.getNode().getDisplay_url();
                                fileData.videoImageUrl = childEdge.getNode().getDisplay_url();
                                downloadBean.getMediaBeanList().add(fileData);
                            }
                        }
                    }

                    if (it.isDownload()) {
                        ArrayList pathList = new ArrayList();
                        Iterator dataIterator = downloadBean.getMediaBeanList().iterator();

                        while (dataIterator.hasNext()) {
                            VideoFileData videoData = (VideoFileData) dataIterator.next();
                            pathList.add(videoData.path);
                        }

                        // The one bean is handed to the task factory with the app save path. A
                        // foreground service is then started to follow the downloads.
                        DownloadTaskFactory taskFactory = DownloadTaskFactory.instance;
                        DownloadMediaBean[] beans = new DownloadMediaBean[]{downloadBean};
                        List beanList = CollectionsKt.listOf(beans);
                        String savePath = StoragePaths.INSTANCE.getSavePath();
                        DownloadLogListener logListener = new DownloadLogListener(DownloadSource.SAVE, null, 2);
                        String saveDirName = null;
                        taskFactory.createTasks(beanList, savePath, logListener, saveDirName);
                        ContextCompat.startForegroundService(InsStorySaveActivity.this, new Intent(InsStorySaveActivity.this, DownloadObserveService.class));
                        // When the interstitial helper returns false, the download info screen is
                        // opened here directly.
                        if (!InterstitialAdHelper.showDownloadInterstitial(InsStorySaveActivity.this)) {
                            DownloadInfoActivity.start(InsStorySaveActivity.this);
                        }
                    } else {
                        ArrayList<VideoFileData> playList = new ArrayList<>();
                        playList.addAll(downloadBean.getMediaBeanList());
                        // Otherwise the media opens in the player; when the play interstitial
                        // helper returns false, the player is started here directly.
                        if (!InterstitialAdHelper.showPlayInterstitial(InsStorySaveActivity.this, null, playList, DownloadSource.SAVE)) {
                            VideoPhotoActivity.start(InsStorySaveActivity.this, playList, DownloadSource.SAVE);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        Dialog dialog = this.loadingDialog;
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Only the header changes: batch mode gets the close icon, the choose button and no
     * single-download button, and normal mode the reverse. Selection and the batch bar are left to
     * setBatchMode, which onBackPressed calls right after this.
     */
    public final void updateHeaderButtons(boolean batchMode) {
        if (batchMode) {
            ((ImageButton)this.getCachedView(ViewIds.ibStorySaveBack)).setImageResource(R.drawable.ic_story_close);
            ImageButton downloadButton = (ImageButton)this.getCachedView(ViewIds.ibUserDetailDownload);
            downloadButton.setVisibility(View.GONE);
            ImageButton chooseButton = (ImageButton)this.getCachedView(ViewIds.ibStorySaveChoose);
            chooseButton.setVisibility(View.VISIBLE);
        } else {
            ((ImageButton)this.getCachedView(ViewIds.ibStorySaveBack)).setImageResource(R.drawable.ic_tab_back);
            ImageButton downloadButton = (ImageButton)this.getCachedView(ViewIds.ibUserDetailDownload);
            downloadButton.setVisibility(View.VISIBLE);
            ImageButton chooseButton = (ImageButton)this.getCachedView(ViewIds.ibStorySaveChoose);
            chooseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Maps boxed view ids to views found through getCachedView.
     */
    public HashMap viewCache;

    /**
     * The first lookup of an id calls findViewById and stores the result. A null result is stored
     * too, but get then returns null, so that id is looked up again on every call.
     */
    public View getCachedView(int id) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;

    }

    public final InsStorySaveViewModel getViewModel() {
        // The first call creates the view model through the lazy delegate; later calls return the
        // same instance.
        return (InsStorySaveViewModel) viewModel$delegate.getValue();
    }
}
