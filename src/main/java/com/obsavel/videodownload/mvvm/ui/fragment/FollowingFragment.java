/*
 * Shows User entries in a vertical list with dividers, driven by a FollowingViewModel taken from
 * the host activity's ViewModelProvider, so the instance is shared with that activity's other
 * users of it. Followers are loaded in onCreateView and again on an EventBus event with tag 10029.
 * Observers set up in onViewCreated copy each loaded list into userList, which the adapter reads,
 * and react to AppException values. An UnknownException shows a loading dialog, a LocalException
 * posts event 10023 with a bundle, and a ServerException dismisses the dialog and stops the
 * refresh spinner.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import kotlin.LazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.adapter.FollowingAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.FollowingViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.network.AppException;
import app.ui.listeners.FollowingItemClickListener;
import app.ui.listeners.FollowingRefreshListener;

import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FollowingFragment extends BaseFragment {
   /**
    * Lazy, so requireActivity first runs at the getViewModel call in onCreateView, when the
    * fragment is attached; before attachment it would throw IllegalStateException.
    */
   public final Lazy viewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(FollowingViewModel.class));
   public FollowingAdapter adapter;
   public Dialog loadingDialog;
   /**
    * Shared with the adapter; observers refill it in place.
    */
   public List<User> userList;
   public HashMap viewCache;

   public FollowingFragment() {
      this.userList = new ArrayList<>();
   }

   public static final FollowingViewModel viewModelOf(FollowingFragment fragment) {
      return fragment.getViewModel();
   }

   public final FollowingViewModel getViewModel() {
      return (FollowingViewModel) this.viewModelDelegate.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Requested before the layout is inflated; LiveData replays the latest value to the observer
      // added in onViewCreated.
      this.getViewModel().loadFollowers(this.getContext(), false);
      // Guards against registering twice when the view is recreated, which EventBus rejects with
      // an exception; unregistration happens only in onDestroy.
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
      // Dismissed and dropped so a later view builds a dialog for its own context.
      if (this.loadingDialog != null) {
         this.loadingDialog.dismiss();
         this.loadingDialog = null;
      }
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(MyEvent myEvent) {
      // Only tag 10029 reloads; delivery is on the main thread.
      if (myEvent.getTag() == 10029) {
         this.getViewModel().loadFollowers(this.getContext(), false);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((SwipeRefreshLayout)this.getCachedView(ViewIds.srlRefresh)).setColorSchemeResources(new int[]{R.color.color_theme});
      ((SwipeRefreshLayout)this.getCachedView(ViewIds.srlRefresh)).setOnRefreshListener(new FollowingRefreshListener(this));
      this.adapter = new FollowingAdapter(this.userList);
      RecyclerView recyclerView = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
      recyclerView.setAdapter(this.adapter);
      RecyclerView layoutTarget = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
      layoutTarget.setLayoutManager(new LinearLayoutManager(this.getContext()));
      RecyclerView animatorTarget = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
      animatorTarget.setItemAnimator(new DefaultItemAnimator());
      // Divider color plus two dimensions in pixels; getDimension returns a float and the int cast
      // drops the fraction.
      int color = ContextCompat.getColor(this.requireContext(), R.color.color_E9E9E9);
      int dividerHeight = (int)this.getResources().getDimension(R.dimen.dp_1);
      int dividerMargin = (int)this.getResources().getDimension(R.dimen.dp_90);
      ((RecyclerView)this.getCachedView(ViewIds.rvRecyclerView)).addItemDecoration(new ColorDividerItemDecoration(dividerHeight, color, dividerMargin, 0));
      RecyclerView fixedSizeTarget = (RecyclerView)this.getCachedView(ViewIds.rvRecyclerView);
      fixedSizeTarget.setHasFixedSize(true);
      FollowingAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
         currentAdapter.setOnItemClickListener(new FollowingItemClickListener(this));
      }

      // Tied to the view lifecycle; a null list keeps the current rows but still redraws them.
      this.getViewModel().getFollowersLiveData().observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            List<User> it = (List<User>) value;
            if (it != null) {
               FollowingFragment.this.userList.clear();
               FollowingFragment.this.userList.addAll(it);
            }

            RecyclerView.Adapter listAdapter = FollowingFragment.this.adapter;
            if (listAdapter != null) {
               listAdapter.notifyDataSetChanged();
            }

         }
      });
      // When null, neither the loading dialog nor the refresh-stop handling is attached.
      LiveData dataLiveData = this.getViewModel().getDataLiveData();
      if (dataLiveData != null) {
         dataLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
               AppException appException = (AppException) value;
               if (appException instanceof AppException.UnknownException) {
                  // Shows the loading dialog, or drops it when there is no context
                  FollowingFragment fragment = FollowingFragment.this;
                  Context context = fragment.getContext();
                  Dialog dialog = FollowingFragment.this.loadingDialog;
                  if (context == null) {
                     dialog = null;
                  } else if (dialog == null) {
                     dialog = new Dialog(context, R.style.loading_dialog_style);
                     dialog.setContentView(R.layout.dialog_loading);
                     dialog.setCancelable(true);
                     dialog.show();
                  } else {
                     dialog.show();
                  }
                  // Without a context the stored dialog reference is cleared; otherwise the built
                  // or reused dialog is kept for later show and dismiss calls.
                  fragment.loadingDialog = dialog;
               } else if (appException instanceof AppException.LocalException) {
                  Bundle bundle = new Bundle();
                  bundle.putBoolean("loginWithCookie", false);
                  bundle.putInt("currentFragmentPosition", 1);
                  LogUtils.postEvent(10023, bundle, EventBus.getDefault());
               } else if (appException instanceof AppException.ServerException) {
                  Dialog dialog = FollowingFragment.this.loadingDialog;
                  if (dialog != null) {
                     // Kept rather than nulled, so the next UnknownException shows the same
                     // dialog.
                     dialog.dismiss();
                  }

                  SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)FollowingFragment.this.getCachedView(ViewIds.srlRefresh);
                  refreshLayout.setRefreshing(false);
               }

            }
         });
      }

   }

   /**
    * Same lookup as the favorites screen: cached per id, null without a root view, and a null
    * lookup is retried on the next call.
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
         this.viewCache.put(id, view);
      }

      return view;
   }
}
