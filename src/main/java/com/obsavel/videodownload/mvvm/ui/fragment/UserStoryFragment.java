/*
 * Shows one user's story items in a three-column grid and their highlight entries in a horizontal
 * strip above it, with an optional multi-select mode for downloading in a batch. The user comes
 * from the fragment arguments in onCreate, and onCreateView asks the shared view model to start
 * loading before the layout exists. onViewCreated builds both adapters over the fragment's own
 * lists, then observes three view-model streams: a loading/error state, story data and highlight
 * data. Each data update refills its list in place and refreshes its adapter. Views are looked up
 * through a per-view cache that onDestroyView clears.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.model.bean.Data;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.EdgeHighlightReels;
import com.obsavel.videodownload.mvvm.model.bean.EdgeX;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMedia;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem;
import com.obsavel.videodownload.mvvm.model.bean.TrayEdgeHighLightReelsUser;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.model.bean.UserDetailReelsBean;
import com.obsavel.videodownload.mvvm.model.bean.UserStoryBean;
import com.obsavel.videodownload.mvvm.model.bean.UserTrayEdgeHighLightReelsData;
import com.obsavel.videodownload.mvvm.ui.adapter.UserStoryAdapter;
import com.obsavel.videodownload.mvvm.ui.adapter.UserTrayEdgeAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.network.AppException;
import app.ui.listeners.DownloadAllClickListener;
import app.ui.listeners.StoryRefreshListener;
import app.ui.listeners.StoryRetryListener;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.UserStoryItemClickListener;

public final class UserStoryFragment extends BaseFragment {
   /**
    * Read from the "user" argument in onCreate; null when the fragment has no arguments, in which
    * case no loading starts.
    */
   public User user;
   public String userPk;
   public Dialog loadingDialog;
   public UserStoryAdapter adapter;
   /**
    * Backing list for the story grid; the same instance is handed to the adapter and is refilled
    * in place by the story observer, never reassigned.
    */
   public List<ReelsMediaItem> mediaItems = new ArrayList();
   /**
    * Backing list for the highlight strip, refilled in place by the reels observer in the same way
    * as mediaItems.
    */
   public List<EdgeX> edgeItems = new ArrayList();
   public UserTrayEdgeAdapter trayAdapter;
   /**
    * Current batch selection; isAllSelected compares its size with mediaItems, and setBatchMode
    * empties it on every toggle.
    */
   public HashSet<DownloadMediaBean> selectedMedia;
   /**
    * Maps view ids to looked-up views for findViewCached; created on first lookup and emptied when
    * the view is destroyed.
    */
   public HashMap viewCache;
   /**
    * Builds the view model on first getValue and reuses it after that; it is scoped to this
    * fragment through ViewModelProvider(this).
    */
   public final Lazy viewModelLazy;

   public UserStoryFragment() {
      this.viewModelLazy = kotlin.LazyKt.lazy(() -> new androidx.lifecycle.ViewModelProvider(this).get(UserDetailViewModel.class));
   }

   /**
    * Static accessor that forwards to getViewModel, so callers holding only the fragment reach the
    * same lazily built instance.
    */
   public static final UserDetailViewModel viewModelOf(UserStoryFragment fragment) {
      return fragment.getViewModel();
   }

   public final UserDetailViewModel getViewModel() {
      return (UserDetailViewModel)this.viewModelLazy.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // getArguments returns null when no Bundle was attached, so that case falls through to a
      // null user.
      Bundle arguments = this.getArguments();
      User argumentUser;
      if (arguments != null) {
         argumentUser = (User)arguments.getParcelable("user");
      } else {
         argumentUser = null;
      }

      this.user = argumentUser;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Loading starts before the layout is inflated, so results may arrive before onViewCreated;
      // the observers registered there still receive them because LiveData delivers the latest
      // value to new observers.
      if (this.user != null) {
         UserDetailViewModel viewModel = this.getViewModel();
         Context context = this.getContext();
         User currentUser = this.user;
         viewModel.loadStories(context, currentUser.getPk(), true);
      }
      return inflater.inflate(R.layout.fragment_user_tray, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      Dialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
         this.loadingDialog = null;
      }
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((SwipeRefreshLayout)this.findViewCached(ViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
      ((SwipeRefreshLayout)this.findViewCached(ViewIds.srlRefresh)).setOnRefreshListener(new StoryRefreshListener(this));
      this.trayAdapter = new UserTrayEdgeAdapter(this.edgeItems);
      RecyclerView recyclerView = (RecyclerView)this.findViewCached(ViewIds.rvRecyclerViewTop);
      recyclerView.setAdapter(this.trayAdapter);
      recyclerView = (RecyclerView)this.findViewCached(ViewIds.rvRecyclerViewTop);
      // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the highlight entries scroll sideways
      // in one row.
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
      LogUtils.log((RecyclerView)this.findViewCached(ViewIds.rvRecyclerViewTop), "rvRecyclerViewTop");
      ((RecyclerView)this.findViewCached(ViewIds.rvRecyclerViewTop)).setHasFixedSize(true);
      BaseQuickAdapter quickAdapter = (BaseQuickAdapter)this.trayAdapter;
      if (quickAdapter != null) {
         // The same listener class serves both lists; the first argument, 0 here and 1 for the
         // story grid, tells them apart.
         quickAdapter.setOnItemClickListener(new UserStoryItemClickListener(0, this));
      }

      this.adapter = new UserStoryAdapter(this.mediaItems, false);
      quickAdapter = (BaseQuickAdapter)this.adapter;
      if (quickAdapter != null) {
         quickAdapter.setOnItemClickListener(new UserStoryItemClickListener(1, this));
      }

      // Load-more is switched on, made automatic, allowed even when the first page does not fill
      // the screen, and given a listener; each step re-reads the adapter and module and skips when
      // either is null.
      quickAdapter = (BaseQuickAdapter)this.adapter;
      BaseLoadMoreModule loadMoreModule;
      if (quickAdapter != null) {
         loadMoreModule = quickAdapter.getLoadMoreModule();
         if (loadMoreModule != null) {
            loadMoreModule.setEnableLoadMore(true);
         }
      }

      quickAdapter = (BaseQuickAdapter)this.adapter;
      if (quickAdapter != null) {
         loadMoreModule = quickAdapter.getLoadMoreModule();
         if (loadMoreModule != null) {
            loadMoreModule.setAutoLoadMore(true);
         }
      }

      quickAdapter = (BaseQuickAdapter)this.adapter;
      if (quickAdapter != null) {
         loadMoreModule = quickAdapter.getLoadMoreModule();
         if (loadMoreModule != null) {
            loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
         }
      }

      quickAdapter = (BaseQuickAdapter)this.adapter;
      if (quickAdapter != null) {
         loadMoreModule = quickAdapter.getLoadMoreModule();
         if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(new StoryRetryListener(this));
         }
      }

      recyclerView = (RecyclerView)this.findViewCached(ViewIds.rvRecyclerView);
      recyclerView.setAdapter(this.adapter);
      recyclerView = (RecyclerView)this.findViewCached(ViewIds.rvRecyclerView);
      // Three spans with orientation 1, StaggeredGridLayoutManager.VERTICAL, gives a three-column
      // grid that scrolls vertically.
      recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
      LogUtils.log((RecyclerView)this.findViewCached(ViewIds.rvRecyclerView), "rvRecyclerView");
      ((RecyclerView)this.findViewCached(ViewIds.rvRecyclerView)).setHasFixedSize(true);
      ((RelativeLayout)this.findViewCached(ViewIds.rlBatchDownload)).setOnClickListener(new DownloadAllClickListener(this));
      // Observers use the view lifecycle owner, so they stop with this view and are added again
      // for each new view.
      LiveData stateLiveData = this.getViewModel().dataLiveData;
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      stateLiveData.observe(viewLifecycleOwner, new Observer() {
         @Override
         public final void onChanged(Object value) {
            // Only two states are handled: UnknownException shows the loading dialog and
            // ServerException hides it and stops the refresh spinner; any other value is ignored.
            AppException state = (AppException)value;
            if (state instanceof AppException.UnknownException) {
               UserStoryFragment fragment = UserStoryFragment.this;
               Context context = fragment.getContext();
               Dialog dialog = UserStoryFragment.this.loadingDialog;
               // Reuse the existing loading dialog when there is one
               if (context == null) {
                  // With no context the fragment is detached and no dialog can be built, so the
                  // field is set to null.
                  dialog = null;
               } else if (dialog == null) {
                  dialog = new Dialog(context, R.style.loading_dialog_style);
                  dialog.setContentView(R.layout.dialog_loading);
                  dialog.setCancelable(true);
                  dialog.show();
               } else {
                  dialog.show();
               }
               fragment.loadingDialog = dialog;
            } else if (state instanceof AppException.ServerException) {
               Dialog dialog = UserStoryFragment.this.loadingDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }

               // Stops the pull-to-refresh spinner, which StoryRefreshListener may have started.
               SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)UserStoryFragment.this.findViewCached(ViewIds.srlRefresh);
               refreshLayout.setRefreshing(false);
            }

         }
      });
      LiveData storyLiveData = this.getViewModel().getUserStoryLiveData();
      if (storyLiveData != null) {
         storyLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
               UserStoryBean bean = (UserStoryBean)value;
               SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)UserStoryFragment.this.findViewCached(ViewIds.srlRefresh);
               // Every story update ends the refresh spinner and turns load-more back on, even
               // when the update carries no items.
               refreshLayout.setRefreshing(false);
               BaseQuickAdapter storyAdapter = UserStoryFragment.this.adapter;
               BaseLoadMoreModule module;
               if (storyAdapter != null) {
                  module = storyAdapter.getLoadMoreModule();
                  if (module != null) {
                     module.setEnableLoadMore(true);
                  }
               }

               Data data;
               List<ReelsMedia> reelsMedia;
               if (bean != null && (data = bean.getData()) != null) {
                  reelsMedia = data.getReels_media();
               } else {
                  reelsMedia = null;
               }

               // Only the first reels entry is used. When it has items, the grid list is replaced
               // and load-more is marked finished; when it has none, the old items stay as they
               // were.
               if (reelsMedia != null && !bean.getData().getReels_media().isEmpty()) {
                  Collection items = bean.getData().getReels_media().get(0).getItems();
                  if (items != null && !items.isEmpty()) {
                     UserStoryFragment.this.mediaItems.clear();
                     UserStoryFragment.this.mediaItems.addAll(bean.getData().getReels_media().get(0).getItems());
                     storyAdapter = UserStoryFragment.this.adapter;
                     if (storyAdapter != null) {
                        module = storyAdapter.getLoadMoreModule();
                        if (module != null) {
                           module.loadMoreEnd();
                        }
                     }
                  }
               }

               UserStoryAdapter currentAdapter = UserStoryFragment.this.adapter;
               if (currentAdapter != null) {
                  // Runs whether or not the list changed, so the grid always redraws after an
                  // update.
                  currentAdapter.notifyDataSetChanged();
               }

               // In batch mode the all-selected flag is re-published, since the item count may
               // have changed; for example, 4 selected of a new list of 6 gives false.
               if (UserStoryFragment.this.isBatchMode()) {
                  UserDetailViewModel.isLoading.setValue(UserStoryFragment.this.isAllSelected());
               }

            }
         });
      }

      this.getViewModel().getUserDetailReelsLiveData().observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            // Mirrors the story observer but for highlight edges, walking data, user and
            // edge_highlight_reels, and stopping at the first null.
            UserDetailReelsBean bean = (UserDetailReelsBean)value;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)UserStoryFragment.this.findViewCached(ViewIds.srlRefresh);
            refreshLayout.setRefreshing(false);
            BaseQuickAdapter edgeAdapter = UserStoryFragment.this.trayAdapter;
            BaseLoadMoreModule module;
            if (edgeAdapter != null) {
               module = edgeAdapter.getLoadMoreModule();
               if (module != null) {
                  module.setEnableLoadMore(true);
               }
            }

            UserTrayEdgeHighLightReelsData data;
            TrayEdgeHighLightReelsUser reelsUser;
            EdgeHighlightReels highlightReels;
            List<EdgeX> edges;
            if (bean != null && (data = bean.getData()) != null && (reelsUser = data.getUser()) != null
                  && (highlightReels = reelsUser.getEdge_highlight_reels()) != null) {
               edges = highlightReels.getEdges();
            } else {
               edges = null;
            }

            // A non-empty edge list replaces edgeItems and marks the strip's load-more finished; a
            // null or empty list leaves the old entries shown.
            if (edges != null) {
               Collection allEdges = bean.getData().getUser().getEdge_highlight_reels().getEdges();
               if (allEdges != null && !allEdges.isEmpty()) {
                  UserStoryFragment.this.edgeItems.clear();
                  UserStoryFragment.this.edgeItems.addAll(bean.getData().getUser().getEdge_highlight_reels().getEdges());
                  edgeAdapter = UserStoryFragment.this.trayAdapter;
                  if (edgeAdapter != null) {
                     module = edgeAdapter.getLoadMoreModule();
                     if (module != null) {
                        module.loadMoreEnd();
                     }
                  }
               }
            }

            RecyclerView.Adapter currentAdapter = UserStoryFragment.this.trayAdapter;
            if (currentAdapter != null) {
               currentAdapter.notifyDataSetChanged();
            }

         }
      });
   }

   /**
    * Turns multi-select on or off for the story grid and always starts the selection empty.
    */
   public final void setBatchMode(boolean mode) {
      UserStoryAdapter adapter = this.adapter;
      if (adapter != null) {
         adapter.selectionMode = mode;
      }

      HashSet<DownloadMediaBean> selectedMedia = this.selectedMedia;
      if (selectedMedia != null) {
         selectedMedia.clear();
      }

      RelativeLayout rlBatchDownload = (RelativeLayout)this.findViewCached(ViewIds.rlBatchDownload);
      int visibility;
      if (mode) {
         // 0 is View.VISIBLE and 8 is View.GONE, so the batch-download button takes no space
         // outside batch mode.
         visibility = 0;
      } else {
         visibility = 8;
      }

      rlBatchDownload.setVisibility(visibility);
      RecyclerView.Adapter recyclerAdapter = (RecyclerView.Adapter)this.adapter;
      // A full refresh lets every cell redraw in the new selection mode.
      if (recyclerAdapter != null) {
         recyclerAdapter.notifyDataSetChanged();
      }

   }

   // Looks a view up by id once and keeps it for later calls
   public View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A missing key and a lookup that found nothing both read as null here, so such ids are
      // looked up again on the next call.
      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            // Before onCreateView or after the view is gone there is no root, so null is returned
            // and nothing is cached.
            return null;
         }

         result = root.findViewById(id);
         this.viewCache.put(id, result);
      }

      return result;
   }

   /**
    * Batch mode lives only in the adapter's selectionMode flag, so with no adapter yet the answer
    * is false.
    */
   public boolean isBatchMode() {
      UserStoryAdapter storyAdapter = this.adapter;
      boolean batchMode;
      if (storyAdapter != null && storyAdapter.selectionMode) {
         batchMode = true;
      } else {
         batchMode = false;
      }

      return batchMode;
   }

   /**
    * True only when the selection is non-empty and its size equals the number of loaded items; for
    * example 5 selected of 5 gives true, while 0 of 0 gives false because an empty selection never
    * counts as all.
    */
   public boolean isAllSelected() {
      boolean allSelected;
      if (this.selectedMedia != null) {
         HashSet selected = this.selectedMedia;
         int count;
         if (selected != null) {
            count = selected.size();
         } else {
            count = 0;
         }

         if (count != 0) {
            selected = this.selectedMedia;
            if (selected != null) {
               count = selected.size();
            } else {
               count = 0;
            }

            if (count == this.mediaItems.size()) {
               allSelected = true;
               return allSelected;
            }
         }
      }

      allSelected = false;
      return allSelected;
   }
}
