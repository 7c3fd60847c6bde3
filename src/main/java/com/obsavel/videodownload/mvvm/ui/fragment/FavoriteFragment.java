/*
 * Shows favorite VideoFileData items in a two-column staggered grid kept in step with
 * FavoriteViewModel. Loading is requested in onCreateView and again on each EventBus event with
 * tag 10027. Results come back through LiveData observed in onViewCreated: one observer copies
 * each list into favoriteList, the list the adapter reads, and another turns a delete result into
 * a toast. A third reacts to AppException values by showing or dismissing a loading dialog and
 * stopping the refresh spinner, while onDestroyView drops both the dialog and the view cache.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.ui.adapter.FavoriteAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.FavoriteViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.media.file.ToastUtil;
import app.network.AppException;
import app.ui.listeners.FavoriteItemChildClickListener;
import app.ui.listeners.FavoriteItemClickListener;
import app.ui.listeners.FavoriteRefreshListener;

import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteFragment extends BaseFragment {
   public final String tag = FavoriteFragment.class.getSimpleName();
   /**
    * Resolved on the first getValue: createViewModelLazy fetches or creates the FavoriteViewModel
    * in the store that ViewModelStoreProducer returns, and the null factory producer makes it use
    * the fragment's default factory.
    */
   public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FavoriteViewModel.class), new ViewModelStoreProducer(new FragmentProvider(this)), null);
   public FavoriteAdapter adapter;
   public Dialog loadingDialog;
   /**
    * The adapter is built on this exact instance, so observers change its contents in place
    * instead of replacing it.
    */
   public List<VideoFileData> favoriteList;
   /**
    * Maps a view id to its found View; filled by getCachedView and cleared in onDestroyView so
    * views from a destroyed layout are not handed out.
    */
   public HashMap viewCache;

   public FavoriteFragment() {
      this.favoriteList = new ArrayList<>();
   }

   public static final FavoriteViewModel viewModelOf(FavoriteFragment fragment) {
      return fragment.getViewModel();
   }

   public final FavoriteViewModel getViewModel() {
      return (FavoriteViewModel) this.viewModelDelegate.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Loading starts before the layout exists; the result still reaches the list because
      // LiveData hands its latest value to the observer registered later in onViewCreated.
      this.getViewModel().loadFavorites(this.getContext(), false);
      // onCreateView can run again on the same instance while registration lasts until onDestroy,
      // and EventBus throws if a subscriber registers twice, hence the check.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
      return inflater.inflate(R.layout.layout_recycler_view, container, false);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

      // Dismissed so it does not stay on screen past the view, and nulled so the next view builds
      // a new dialog for its own context.
      Dialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
         this.loadingDialog = null;
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(MyEvent event) {
      // Delivered on the main thread; any tag other than 10027 is ignored.
      if (event.getTag() == 10027) {
         this.getViewModel().loadFavorites(this.getContext(), false);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((SwipeRefreshLayout)this.getCachedView(ViewIds.srlRefresh)).setColorSchemeResources(new int[]{R.color.color_theme});
      ((SwipeRefreshLayout)this.getCachedView(ViewIds.srlRefresh)).setOnRefreshListener(new FavoriteRefreshListener(this));
      this.adapter = new FavoriteAdapter(this.favoriteList);
      RecyclerView recyclerView = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
      recyclerView.setAdapter(this.adapter);
      RecyclerView layoutTarget = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
      // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, giving a
      // two-column vertical grid.
      layoutTarget.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
      // Throws a NullPointerException if rvRecyclerView could not be found, before setHasFixedSize
      // is called on it.
      Intrinsics.checkNotNullExpressionValue((RecyclerView)this.getCachedView(ViewIds.rvRecyclerView), "rvRecyclerView");
      ((RecyclerView)this.getCachedView(ViewIds.rvRecyclerView)).setHasFixedSize(true);
      FavoriteAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
         currentAdapter.setEmptyView(R.layout.layout_favorite_empty);
      }

      currentAdapter = this.adapter;
      if (currentAdapter != null) {
         currentAdapter.setOnItemClickListener(new FavoriteItemClickListener(this));
      }

      currentAdapter = this.adapter;
      if (currentAdapter != null) {
         // Only views registered here fire the child-click listener set just below.
         currentAdapter.addChildClickViewIds(new int[]{R.id.ivItemMyFavoriteCollection});
      }

      currentAdapter = this.adapter;
      if (currentAdapter != null) {
         currentAdapter.setOnItemChildClickListener(new FavoriteItemChildClickListener(this));
      }

      // Bound to the view lifecycle, so updates stop once the view is destroyed; a null list keeps
      // the old rows but still triggers a redraw.
      this.getViewModel().getFavoriteListLiveData().observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            List<VideoFileData> it = (List<VideoFileData>) value;
            if (it != null) {
               FavoriteFragment.this.favoriteList.clear();
               FavoriteFragment.this.favoriteList.addAll(it);
            }

            RecyclerView.Adapter listAdapter = FavoriteFragment.this.adapter;
            if (listAdapter != null) {
               listAdapter.notifyDataSetChanged();
            }

         }
      });
      // Maps the result to a toast: 0 means the delete failed, 1 means it worked and the list is
      // reloaded, and any other value, null included, shows the already-saved message; for example
      // 2 takes the last branch.
      this.getViewModel().getFavoriteCountLiveData().observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            Integer it = (Integer) value;
            if (it != null && it == 0) {
               ToastUtil.showToast(FavoriteFragment.this.getContext(), R.string.str_favorite_delete_fail);
            } else if (it != null && it == 1) {
               ToastUtil.showToast(FavoriteFragment.this.getContext(), R.string.str_favorite_delete_success);
               FavoriteFragment.viewModelOf(FavoriteFragment.this).loadFavorites(FavoriteFragment.this.getContext(), false);
            } else {
               ToastUtil.showToast(FavoriteFragment.this.getContext(), R.string.str_favorite_delete_already_save);
            }

         }
      });
      // May be null, in which case no loading dialog or refresh-stop handling is wired up.
      LiveData dataLiveData = this.getViewModel().getDataLiveData();
      if (dataLiveData != null) {
         dataLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
               AppException appException = (AppException) value;
               if (appException instanceof AppException.UnknownException) {
                  // Shows the loading dialog, or drops it when there is no context
                  FavoriteFragment fragment = FavoriteFragment.this;
                  Context context = fragment.getContext();
                  Dialog dialog = FavoriteFragment.this.loadingDialog;
                  if (context == null) {
                     dialog = null;
                  } else if (dialog == null) {
                     // A dialog is built once per view and reused afterwards. Cancelable lets the back
                     // key dismiss it.
                     dialog = new Dialog(context, R.style.loading_dialog_style);
                     dialog.setContentView(R.layout.dialog_loading);
                     dialog.setCancelable(true);
                     dialog.show();
                  } else {
                     dialog.show();
                  }
                  fragment.loadingDialog = dialog;
               } else if (!(appException instanceof AppException.LocalException)) {
                  if (appException instanceof AppException.ServerException) {
                     Dialog dialog = FavoriteFragment.this.loadingDialog;
                     if (dialog != null) {
                        // Only dismissed, not nulled, so the next UnknownException shows the same
                        // dialog again.
                        dialog.dismiss();
                     }

                     SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)FavoriteFragment.this.getCachedView(ViewIds.srlRefresh);
                     refreshLayout.setRefreshing(false);
                  }
               }

            }
         });
      }

   }

   /**
    * Returns the view with this id under the fragment's root, or null when the fragment has no
    * view; the map is created on first use.
    */
   public View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A null result is stored too, but since get then yields null again, the next call
         // repeats the lookup, so a missing view is not remembered.
         this.viewCache.put(id, view);
      }

      return view;
   }
}
