/*
 * Shows a user's IGTV videos in a three-column staggered grid and pages through them with a
 * cursor. onCreate reads the user from the arguments, and onCreateView asks the shared view model
 * for a page using the current endCursor, which starts empty. onViewCreated wires the refresh
 * layout, the adapter's load-more module and the click listeners, then observes three LiveData
 * streams: a state stream that shows or hides a loading dialog, the IGTV page stream that fills
 * the edges list and advances endCursor, and a media stream that builds a DownloadMediaBean and
 * then either queues a download or opens the player. Batch selection lives in the adapter's
 * selectionMode flag and in selectedIds, and the counter text is rewritten on each change.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.widget.RobotoMediumTextView;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeFelixVideoTimeline;
import com.obsavel.videodownload.mvvm.model.bean.EdgeMediaToCaption;
import com.obsavel.videodownload.mvvm.model.bean.Graphql;
import com.obsavel.videodownload.mvvm.model.bean.IGTVData;
import com.obsavel.videodownload.mvvm.model.bean.IGTVUser;
import com.obsavel.videodownload.mvvm.model.bean.IGTVUserEdge;
import com.obsavel.videodownload.mvvm.model.bean.MediaBean;
import com.obsavel.videodownload.mvvm.model.bean.PageInfo;
import com.obsavel.videodownload.mvvm.model.bean.ShortcodeMedia;
import com.obsavel.videodownload.mvvm.model.bean.SingleNote;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.model.bean.UserIGTVBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;
import com.obsavel.videodownload.mvvm.ui.adapter.UserIGTVAdapter;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ui.listeners.UserIGTVRefreshListener;
import app.ui.listeners.UserIGTVRetryListener;
import app.ui.listeners.UserIgtvItemClickListener;
import app.ui.listeners.UserIGTVBatchDeleteListener;
import app.download.DownloadLogListener;
import app.download.DownloadTaskFactory;
import app.download.StoragePaths;
import app.resource.ids.ViewIds;
import app.ads.display.InterstitialAdHelper;
import app.analytics.AnalyticsTracker;
import app.network.AppException;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import app.player.source.DownloadSource;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class UserIGTVFragment extends BaseFragment {
  /**
   * Built over the same edges list the fragment fills, so new rows appear by adding to edges and
   * then calling notifyDataSetChanged.
   */
  public UserIGTVAdapter adapter;

  public User user;

  public Dialog loadingDialog;

  /**
   * Cursor sent with each fetch. An empty value marks the first page, which makes the next
   * delivered page replace the list. It is then set to the page's end_cursor, or to null when
   * page_info is missing.
   */
  public String endCursor;

  public List<IGTVUserEdge> edges = new ArrayList<>();

  /**
   * Stays null until the first selectItem call. Its size drives the counter text and
   * isAllSelected.
   */
  public HashSet<String> selectedIds;

  /**
   * Maps view ids to found views. It is cleared in onDestroyView so views from a destroyed layout
   * are not returned for a new one.
   */
  public HashMap viewCache;

  // The last page already added to edges, so a page redelivered to a new view is not added twice.
  private UserIGTVBean appliedBean;

  /**
   * ViewModelProvider(this) scopes the view model to this fragment. The lambda runs once, on the
   * first getValue.
   */
  public final Lazy viewModelLazy =
      kotlin.LazyKt.lazy(() -> new androidx.lifecycle.ViewModelProvider(this).get(UserDetailViewModel.class));

  /**
   * The empty cursor makes the first fetch and the first delivered page start the list from
   * scratch.
   */
  public UserIGTVFragment() {
    endCursor = "";
  }

  // Gives the listeners of this fragment access to its view model
  public static final UserDetailViewModel accessViewModel(UserIGTVFragment fragment) {
    // Wraps getViewModel for callers that only hold the fragment.
    return fragment.getViewModel();
  }

  public final UserDetailViewModel getViewModel() {
    // The cast is needed because the Lazy field is declared without a type argument.
    return (UserDetailViewModel)this.viewModelLazy.getValue();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = this.getArguments();
    // Without arguments the user stays null, so onCreateView skips the fetch and the grid stays
    // empty.
    this.user = arguments != null ? (User)arguments.getParcelable("user") : null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The request is sent before the layout is inflated. Results arrive through the LiveData
    // observers registered in onViewCreated.
    if(this.user != null) {
      UserDetailViewModel viewModel = this.getViewModel();
      if(viewModel != null) {
        User currentUser = this.user;
        viewModel.fetchUserIGTV(currentUser.getPk(), this.endCursor, true);
      }
    }

    return inflater.inflate(R.layout.fragment_user_dynamic, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if(cache != null) {
      // Clearing the cache drops references to views of the layout being destroyed. findCachedView
      // looks them up again after the next onCreateView.
      cache.clear();
    }

    Dialog dialog = this.loadingDialog;
    if(dialog != null) {
      // Resetting to null makes the next UnknownException build a fresh dialog from the context
      // that is current then.
      dialog.dismiss();
      this.loadingDialog = null;
    }

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((SwipeRefreshLayout)this.findCachedView(ViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
    ((SwipeRefreshLayout)this.findCachedView(ViewIds.srlRefresh)).setOnRefreshListener(new UserIGTVRefreshListener(this));
    this.adapter = new UserIGTVAdapter(this.edges, false);
    // The load-more calls below all reach the same module. Each one is null-checked because the
    // module can be absent.
    BaseLoadMoreModule loadMoreModule = this.adapter.getLoadMoreModule();
    if(loadMoreModule != null) {
      loadMoreModule.setEnableLoadMore(true);
    }

    BaseQuickAdapter quickAdapter = this.adapter;
    if(quickAdapter != null) {
      loadMoreModule = quickAdapter.getLoadMoreModule();
      if(loadMoreModule != null) {
        loadMoreModule.setAutoLoadMore(true);
      }
    }

    quickAdapter = this.adapter;
    if(quickAdapter != null) {
      loadMoreModule = quickAdapter.getLoadMoreModule();
      if(loadMoreModule != null) {
        loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
      }
    }

    quickAdapter = this.adapter;
    if(quickAdapter != null) {
      loadMoreModule = quickAdapter.getLoadMoreModule();
      if(loadMoreModule != null) {
        // The module calls this listener when the list scrolls near its end. Load-more is enabled
        // again after the listener is set.
        loadMoreModule.setOnLoadMoreListener(new UserIGTVRetryListener(this));
        loadMoreModule.setEnableLoadMore(true);
      }
    }

    quickAdapter = this.adapter;
    if(quickAdapter != null) {
      quickAdapter.setOnItemClickListener(new UserIgtvItemClickListener(this));
    }

    RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.rvRecyclerView);
    recyclerView.setAdapter(this.adapter);
    recyclerView = (RecyclerView)this.findCachedView(ViewIds.rvRecyclerView);
    // Three spans, and orientation 1 is StaggeredGridLayoutManager.VERTICAL, so columns scroll top
    // to bottom.
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
    Intrinsics.checkNotNullExpressionValue((RecyclerView)this.findCachedView(ViewIds.rvRecyclerView), "rvRecyclerView");
    ((RecyclerView)this.findCachedView(ViewIds.rvRecyclerView)).setHasFixedSize(true);
    RelativeLayout batchLayout = (RelativeLayout)this.findCachedView(ViewIds.rlBatchDownload);
    // The batch bar handles its own clicks. It is shown or hidden by setBatchMode.
    batchLayout.setOnClickListener(new UserIGTVBatchDeleteListener(this));

    // Observing with the view lifecycle owner removes the observer when the view is destroyed, so
    // stale views are never touched.
    LiveData stateLiveData = this.getViewModel().dataLiveData;
    LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
    stateLiveData.observe(viewLifecycleOwner, new Observer<AppException>() {
      @Override
      public final void onChanged(AppException state) {
        // One loading dialog per view is created and then reused for every later show. If there is no
        // context, the stored dialog reference is dropped.
        if(state instanceof AppException.UnknownException) {
          UserIGTVFragment fragment = UserIGTVFragment.this;
          Context context = fragment.getContext();
          Dialog dialog = UserIGTVFragment.this.loadingDialog;
          if(context == null) {
            dialog = null;
          } else if(dialog == null) {
            dialog = new Dialog(context, R.style.loading_dialog_style);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(true);
            dialog.show();
          } else {
            dialog.show();
          }
          fragment.loadingDialog = dialog;
        } else if(state instanceof AppException.ServerException) {
          // On a ServerException the dialog is dismissed but its reference is kept for reuse, and
          // the pull-to-refresh spinner is stopped.
          Dialog dialog = UserIGTVFragment.this.loadingDialog;
          if(dialog != null) {
            dialog.dismiss();
          }

          SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)UserIGTVFragment.this.findCachedView(ViewIds.srlRefresh);
          refreshLayout.setRefreshing(false);
        }

      }
    });
    UserDetailViewModel viewModel = this.getViewModel();
    if(viewModel != null) {
      LiveData igtvLiveData = viewModel.getUserIGTVLiveData();
      if(igtvLiveData != null) {
        igtvLiveData.observe(this.getViewLifecycleOwner(), new Observer<UserIGTVBean>() {
          @Override
          public void onChanged(UserIGTVBean bean) {
            // Every delivery, even an empty one, stops the refresh spinner and turns load-more
            // back on.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)UserIGTVFragment.this.findCachedView(ViewIds.srlRefresh);
            refreshLayout.setRefreshing(false);
            BaseQuickAdapter currentAdapter = UserIGTVFragment.this.adapter;
            if(currentAdapter != null) {
              BaseLoadMoreModule module = currentAdapter.getLoadMoreModule();
              if(module != null) {
                module.setEnableLoadMore(true);
              }
            }

            IGTVData data;
            IGTVUser igtvUser;
            EdgeFelixVideoTimeline timeline;
            List<IGTVUserEdge> newEdges;
            // Walks data, then user, then the felix video timeline, and falls back to null at the
            // first missing level.
            if(bean != null && (data = bean.getData()) != null && (igtvUser = data.getUser()) != null
                && (timeline = igtvUser.getEdge_felix_video_timeline()) != null) {
              newEdges = timeline.getEdges();
            } else {
              newEdges = null;
            }

            // A null or empty page, or one already applied, leaves both the list and the cursor
            // unchanged, but the adapter is still notified below.
            if(newEdges != null && bean != UserIGTVFragment.this.appliedBean
                && !bean.getData().getUser().getEdge_felix_video_timeline().getEdges().isEmpty()) {
              // Remembering the bean stops a value redelivered to a recreated view from adding the
              // same edges twice.
              UserIGTVFragment.this.appliedBean = bean;
              // An empty cursor means the first page, which replaces the current list
              if(TextUtils.isEmpty(UserIGTVFragment.this.endCursor)) {
                // For example, a first page of 12 edges with an empty cursor clears the list and
                // leaves 12 rows. A later page of 12 with a non-empty cursor appends them, giving
                // 24.
                UserIGTVFragment.this.edges.clear();
              }

              UserIGTVFragment fragment = UserIGTVFragment.this;
              PageInfo pageInfo = bean.getData().getUser().getEdge_felix_video_timeline().getPage_info();
              // A null end_cursor makes the next delivered page clear the list too, because
              // TextUtils.isEmpty treats null as empty.
              fragment.endCursor = pageInfo != null ? pageInfo.getEnd_cursor() : null;
              UserIGTVFragment.this.edges.addAll(bean.getData().getUser().getEdge_felix_video_timeline().getEdges());
              PageInfo nextPageInfo = bean.getData().getUser().getEdge_felix_video_timeline().getPage_info();
              // When has_next_page is true, loadMoreComplete keeps paging active. When it is false
              // or page_info is missing, loadMoreEnd(false) stops further load-more calls.
              if((nextPageInfo != null ? Boolean.valueOf(nextPageInfo.getHas_next_page()) : null) != null
                  && bean.getData().getUser().getEdge_felix_video_timeline().getPage_info().getHas_next_page()) {
                BaseQuickAdapter pagedAdapter = UserIGTVFragment.this.adapter;
                if(pagedAdapter != null) {
                  BaseLoadMoreModule module = pagedAdapter.getLoadMoreModule();
                  if(module != null) {
                    module.loadMoreComplete();
                  }
                }
              } else {
                BaseQuickAdapter pagedAdapter = UserIGTVFragment.this.adapter;
                if(pagedAdapter != null) {
                  BaseLoadMoreModule module = pagedAdapter.getLoadMoreModule();
                  if(module != null) {
                    module.loadMoreEnd(false);
                  }
                }
              }
            }

            RecyclerView.Adapter recyclerAdapter = UserIGTVFragment.this.adapter;
            if(recyclerAdapter != null) {
              recyclerAdapter.notifyDataSetChanged();
            }

            // In batch mode, new rows can change whether everything is selected. For example, 12
            // selected out of 12 gives true, and after another 12 rows arrive it gives false. The
            // result is published through the view model's static isLoading.
            if(UserIGTVFragment.this.isBatchMode()) {
              UserDetailViewModel.isLoading.setValue(UserIGTVFragment.this.isAllSelected());
            }

          }
        });
      }
    }

    UserDetailViewModel mediaViewModel = this.getViewModel();
    (mediaViewModel != null ? mediaViewModel.getWrapMediaLiveData() : null).observe(this.getViewLifecycleOwner(), new Observer<WrapMediaBean>() {
      @Override
      public void onChanged(WrapMediaBean result) {
        if((result != null ? result.getMediaBean() : null) != null) {
          MediaBean mediaBean = result.getMediaBean();
          Graphql graphql;
          ShortcodeMedia shortcodeMedia;
          String videoUrl;
          if(mediaBean != null && (graphql = mediaBean.getGraphql()) != null
              && (shortcodeMedia = graphql.getShortcode_media()) != null) {
            videoUrl = shortcodeMedia.getVideo_url();
          } else {
            videoUrl = null;
          }

          // A missing or blank video URL ends handling here with no download or playback.
          if((videoUrl == null) ? false : !StringsKt.isBlank(videoUrl)) {
            DownloadMediaBean downloadBean = new DownloadMediaBean();
            downloadBean.setMediaType(2);
            downloadBean.setTitle(result.getMediaBean().getGraphql().getShortcode_media().getTitle());
            EdgeMediaToCaption caption = result.getMediaBean().getGraphql().getShortcode_media().getEdge_media_to_caption();
            // Only the first caption edge becomes the caption text. The loop further down collects
            // every node.
            if(caption != null && caption.getEdges() != null && !caption.getEdges().isEmpty()) {
              downloadBean.setCaptionText(caption.getEdges().get(0).getNode().getText());
            }
            if(!TextUtils.isEmpty(downloadBean.getCaptionText())) {
              String captionText = downloadBean.getCaptionText();
              // Collect every hashtag of the caption as the label
              String match = TextUtils.concat(captionText, " ").toString();
              Matcher matcher = Pattern.compile("#.*? ").matcher(match);
              String labels = "";
              while(matcher.find()) {
                // Each match is appended with its trailing space, so the example above gives the
                // label "#a #b ".
                labels = LogUtils.builder(labels).append(matcher.group()).toString();
              }

              downloadBean.setLabel(labels);
            }

            downloadBean.setCaptionUserName(result.getMediaBean().getGraphql().getShortcode_media().getOwner().getUsername());
            downloadBean.setCaptionUserAvatarUrl(result.getMediaBean().getGraphql().getShortcode_media().getOwner().getProfile_pic_url());
            EdgeMediaToCaption edgeMediaToCaption = result.getMediaBean().getGraphql().getShortcode_media().getEdge_media_to_caption();
            if((edgeMediaToCaption != null ? edgeMediaToCaption.getEdges() : null) != null) {
              // Every non-blank node text is added, including the one already used as the caption
              // text.
              for(SingleNote note : result.getMediaBean().getGraphql().getShortcode_media().getEdge_media_to_caption().getEdges()) {
                String text = note.getNode().getText();
                if((text == null) ? false : !StringsKt.isBlank(text)) {
                  downloadBean.getCaptionNodeList().add(note.getNode().getText());
                }
              }
            }

            // The bean holds one video entry: its path is the video URL and its thumbnail is the
            // display URL.
            VideoFileData data = new WrapVideoFileData();
            data.type = "video";
            data.path = result.getMediaBean().getGraphql().getShortcode_media().getVideo_url();
            data.videoImageUrl = result.getMediaBean().getGraphql().getShortcode_media().getDisplay_url();
            ((ArrayList)downloadBean.getMediaBeanList()).add(data);
            if(result.isDownload()) {
              // With no host activity, the download request is dropped without queuing anything.
              if(UserIGTVFragment.this.getActivity() != null) {
                AnalyticsTracker.getInstance(UserIGTVFragment.this.getContext()).logEvent("BATCH_DOWNLOADER_CLICK_DOWNLOAD", "批量下载点击下载");
                // Queues a single-item task list under the storage save path, with a log listener
                // tagged as an IGTV source.
                DownloadTaskFactory.instance.createTasks(CollectionsKt.arrayListOf(new DownloadMediaBean[]{downloadBean}),
                    StoragePaths.INSTANCE.getSavePath(),
                    new DownloadLogListener(DownloadSource.IGTV, null, 2), null);
                // The observe service is started only after the tasks have been queued.
                ContextCompat.startForegroundService(UserIGTVFragment.this.requireActivity(), new Intent(UserIGTVFragment.this.getActivity(), DownloadObserveService.class));
                if(!InterstitialAdHelper.showDownloadInterstitial(UserIGTVFragment.this.getActivity())) {
                  // When showDownloadInterstitial returns false, the download info screen is
                  // opened directly.
                  DownloadInfoActivity.start(UserIGTVFragment.this.getActivity());
                }
              }
            } else {
              AnalyticsTracker.getInstance(UserIGTVFragment.this.getContext()).logEvent("IGTV_CLICK_WATCH", "观看单个IGTV");
              // The player gets a copy of the bean's media list rather than the list itself.
              ArrayList<VideoFileData> videoList = new ArrayList<>();
              videoList.addAll(downloadBean.getMediaBeanList());
              if(!InterstitialAdHelper.showPlayInterstitial(UserIGTVFragment.this.getActivity(), null, videoList, DownloadSource.IGTV)) {
                // When showPlayInterstitial returns false, the player is opened directly with the
                // single video.
                VideoPhotoActivity.start(UserIGTVFragment.this.getContext(), videoList, DownloadSource.IGTV);
              }
            }

          }
        }
      }
    });
  }

  /**
   * Switching mode either way clears the selection. So on entry the counter shows 0, and on exit
   * no earlier choice survives. The adapter is notified so every row redraws for the new mode.
   */
  public final void setBatchMode(boolean value) {
    UserIGTVAdapter currentAdapter = this.adapter;
    if(currentAdapter != null) {
      currentAdapter.selectionMode = value;
    }

    HashSet<String> ids = this.selectedIds;
    if(ids != null) {
      ids.clear();
    }

    if(value) {
      RelativeLayout batchLayout = (RelativeLayout)this.findCachedView(ViewIds.rlBatchDownload);
      batchLayout.setVisibility(View.VISIBLE);
      Context it = this.getContext();
      if(it != null) {
        TextView contentView = (RobotoMediumTextView)this.findCachedView(ViewIds.tvBatchContent);
        String format = it.getResources().getString(R.string.str_download);
        Object[] args = new Object[1];
        HashSet<String> current = this.selectedIds;
        // A set that has never been created counts as 0.
        args[0] = String.valueOf(current != null ? current.size() : 0);
        String text = String.format(format, Arrays.copyOf(args, 1));
        contentView.setText(text);
      }
    } else {
      RelativeLayout batchLayout = (RelativeLayout)this.findCachedView(ViewIds.rlBatchDownload);
      batchLayout.setVisibility(View.GONE);
    }

    RecyclerView.Adapter recyclerAdapter = this.adapter;
    if(recyclerAdapter != null) {
      recyclerAdapter.notifyDataSetChanged();
    }

  }

  /**
   * Creates the set on first use. Adding an id that is already selected leaves the count
   * unchanged, but the counter text is still rewritten.
   */
  public final void selectItem(String id) {
    if(this.selectedIds == null) {
      this.selectedIds = new HashSet<>();
    }

    HashSet<String> ids = this.selectedIds;
    if(ids != null) {
      ids.add(id);
    }

    Context it = this.getContext();
    if(it != null) {
      TextView contentView = (RobotoMediumTextView)this.findCachedView(ViewIds.tvBatchContent);
      String format = it.getResources().getString(R.string.str_download);
      Object[] args = new Object[1];
      HashSet<String> current = this.selectedIds;
      args[0] = String.valueOf(current != null ? current.size() : 0);
      String text = String.format(format, Arrays.copyOf(args, 1));
      contentView.setText(text);
    }

  }

  /**
   * Does nothing before the first selectItem, since the set is still null. Removing an id that is
   * not in the set rewrites the counter with the same count.
   */
  public final void deselectItem(String id) {
    HashSet<String> ids = this.selectedIds;
    if(ids != null) {
      if(ids != null) {
        ids.remove(id);
      }

      Context it = this.getContext();
      if(it != null) {
        TextView contentView = (RobotoMediumTextView)this.findCachedView(ViewIds.tvBatchContent);
        String format = it.getResources().getString(R.string.str_download);
        Object[] args = new Object[1];
        HashSet<String> current = this.selectedIds;
        args[0] = String.valueOf(current != null ? current.size() : 0);
        String text = String.format(format, Arrays.copyOf(args, 1));
        contentView.setText(text);
      }
    }

  }

  /**
   * Batch mode is read from the adapter's flag, so it is false while no adapter exists.
   */
  public final boolean isBatchMode() {
    UserIGTVAdapter currentAdapter = this.adapter;
    return currentAdapter != null && currentAdapter.selectionMode;
  }

  /**
   * False when the set is null or empty. Otherwise true only when the selected count equals the
   * row count, for example 5 of 5. An empty grid with no selection gives false.
   */
  public final boolean isAllSelected() {
    HashSet<String> ids = this.selectedIds;
    boolean allSelected = false;
    if(ids != null && (ids == null || ids.size() != 0)) {
      HashSet<String> current = this.selectedIds;
      if(current != null && current.size() == this.edges.size()) {
        allSelected = true;
      }
    }

    return allSelected;
  }

  /**
   * Returns null without caching while the fragment has no root view. A null from findViewById is
   * stored too, but get also returns null for it, so the lookup is repeated on the next call.
   */
  public View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View cached = (View)this.viewCache.get(id);
    if(cached == null) {
      View root = this.getView();
      if(root == null) {
        return null;
      }

      cached = root.findViewById(id);
      this.viewCache.put(id, cached);
    }

    return cached;
  }
}
