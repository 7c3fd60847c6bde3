/*
 * Shows a user's media feed in a three-column staggered grid with pull-to-refresh, paged loading
 * and a batch-selection mode. onCreate reads the user from the arguments, onCreateView asks the
 * view model for a page using maxId as the cursor, and onViewCreated builds the adapter, wires
 * listeners and observes two LiveData streams. The feed observer merges each new page into the
 * shared items list, updates the load-more state and advances maxId, while the state observer
 * shows or hides a loading dialog. Views are looked up through getCachedView, whose cache is
 * emptied in onDestroyView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.Item;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.model.bean.UserFeedBean;
import com.obsavel.videodownload.mvvm.ui.adapter.UserFeedAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ui.listeners.UserFeedRefreshListener;
import app.ui.listeners.UserFeedLoadListener;
import app.ui.listeners.UserFeedItemClickListener;
import app.ui.listeners.UserFeedDownloadClickListener;
import app.resource.ids.ViewIds;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import app.network.AppException;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UserFeedFragment extends BaseFragment {

    /**
     * Taken from the "user" argument in onCreate; while it is null, onCreateView requests no feed.
     */
    public User user;
    /**
     * Paging cursor sent with each request and replaced by each applied page's next_max_id; while
     * it is empty, an arriving page replaces the list instead of being appended.
     */
    public String maxId = "";
    /**
     * The same list object is handed to the adapter, so rows change only through edits here
     * followed by a notify call on the adapter.
     */
    public List<Item> items = new ArrayList<>();
    public UserFeedAdapter adapter;
    /**
     * isAllSelected treats null like an empty set, and setBatchMode empties it on every mode
     * change.
     */
    public HashSet<DownloadMediaBean> selectedItems;
    /**
     * Resolves UserDetailViewModel from a ViewModelProvider scoped to this fragment on the first
     * getViewModel call, not during construction.
     */
    public final Lazy viewModel$delegate;
    /**
     * Maps view ids to views for getCachedView; it is emptied when the view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Created on the first Loading state of each view and reused for later ones.
     */
    public Dialog loadingDialog;
    // The last page already added to items, so a page redelivered to a new view is not added twice.
    private UserFeedBean appliedBean;

    /**
     * The lambda captures this fragment, so the provider is built only when the view model is
     * first needed.
     */
    public UserFeedFragment() {
        this.viewModel$delegate = kotlin.LazyKt.lazy(() -> new androidx.lifecycle.ViewModelProvider(this).get(UserDetailViewModel.class));
    }

    /**
     * Reports false until onViewCreated has built the adapter, and after that mirrors the
     * adapter's selectionMode flag.
     */
    public final boolean isBatchMode() {
        boolean selectionMode = false;
        UserFeedAdapter feedAdapter = this.adapter;
        if (feedAdapter == null) return false;
        if (feedAdapter.selectionMode) selectionMode = true;
        return selectionMode;
    }

    /**
     * Compares counts only: with 3 items and 3 selected beans it returns true, and a null or empty
     * selection gives false even when items is empty.
     */
    public final boolean isAllSelected() {
        boolean allSelected = false;
        if (!(this.selectedItems == null || this.selectedItems.size() == 0)) {
            HashSet<DownloadMediaBean> selected = this.selectedItems;
            if (selected != null && this.selectedItems.size() == this.items.size()) allSelected = true;
            return allSelected;
        }
        return false;
    }

    public final UserDetailViewModel getViewModel() {
        return (UserDetailViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // A missing bundle or a missing "user" entry leaves user null.
        this.user = arguments == null ? null : (arguments == null ? null : (User) arguments.getParcelable("user"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.user != null) {
            // Uses the current maxId, so a recreated view asks for the page after the stored
            // cursor rather than the first page; the result arrives later through the feed
            // LiveData observed in onViewCreated.
            this.getViewModel().loadUserFeed(this.user.getPk(), this.maxId, true);
        }
        return inflater.inflate(R.layout.fragment_user_dynamic, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed and dropped so the next view builds its dialog with a live context.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        // Cached views belong to the destroyed hierarchy; without clearing, getCachedView would
        // keep returning them for the next view.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SwipeRefreshLayout) this.getCachedView(ViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) this.getCachedView(ViewIds.srlRefresh)).setOnRefreshListener(new UserFeedRefreshListener(this));
        // A new adapter is made for every view, wrapping the fragment's existing items list, so
        // rows already loaded show again.
        this.adapter = new UserFeedAdapter(this.items, false);
        BaseQuickAdapter enableAdapter = this.adapter;
        if (enableAdapter != null) {
            // Load-more is enabled, set to trigger automatically, allowed even when the first page
            // does not fill the screen, and given its listener.
            BaseLoadMoreModule module = enableAdapter.getLoadMoreModule();
            if (module != null) {
                module.setEnableLoadMore(true);
            }
        }
        BaseQuickAdapter autoLoadAdapter = this.adapter;
        if (autoLoadAdapter != null) {
            BaseLoadMoreModule module = autoLoadAdapter.getLoadMoreModule();
            if (module != null) {
                BaseLoadMoreModule autoLoadModule = module;
                autoLoadModule.setAutoLoadMore(true);
            }
        }
        BaseQuickAdapter fullPageAdapter = this.adapter;
        if (fullPageAdapter != null) {
            BaseLoadMoreModule module = fullPageAdapter.getLoadMoreModule();
            if (module != null) {
                BaseLoadMoreModule fullPageModule = module;
                fullPageModule.setEnableLoadMoreIfNotFullPage(true);
            }
        }
        BaseQuickAdapter loadMoreAdapter = this.adapter;
        if (loadMoreAdapter != null) {
            BaseLoadMoreModule module = loadMoreAdapter.getLoadMoreModule();
            if (module != null) {
                BaseLoadMoreModule loadMoreModule = module;
                loadMoreModule.setOnLoadMoreListener(new UserFeedLoadListener(this));
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        BaseQuickAdapter itemClickAdapter = this.adapter;
        if (itemClickAdapter != null) {
            itemClickAdapter.setOnItemClickListener(new UserFeedItemClickListener(this));
        }
        ((RecyclerView) this.getCachedView(ViewIds.rvRecyclerView)).setAdapter(this.adapter);
        ((RecyclerView) this.getCachedView(ViewIds.rvRecyclerView)).setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        // Throws if the recycler view lookup returned null, before any further use of it.
        Intrinsics.checkNotNullExpressionValue((RecyclerView) this.getCachedView(ViewIds.rvRecyclerView), "rvRecyclerView");
        ((RecyclerView) this.getCachedView(ViewIds.rvRecyclerView)).setHasFixedSize(true);
        ((RelativeLayout) this.getCachedView(ViewIds.rlBatchDownload)).setOnClickListener(new UserFeedDownloadClickListener(this));
        this.getViewModel().dataLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                // Only two states act here: UnknownException shows the loading dialog and
                // ServerException hides it and stops the refresh spinner; any other value is
                // ignored.
                AppException state = (AppException) o;
                if (state instanceof AppException.UnknownException) {
                    UserFeedFragment fragment = UserFeedFragment.this;
                    Context context = fragment.getContext();
                    Dialog dialog = UserFeedFragment.this.loadingDialog;
                    // Without a context no dialog can be built, so the field is set to null.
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
                    fragment.loadingDialog = dialog;
                } else if (state instanceof AppException.ServerException) {
                    Dialog dialog = UserFeedFragment.this.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) UserFeedFragment.this.getCachedView(ViewIds.srlRefresh);
                    srlRefresh.setRefreshing(false);
                }
            }
        });
        this.getViewModel().getUserFeedLiveData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                UserFeedBean bean = (UserFeedBean) o;
                SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) UserFeedFragment.this.getCachedView(ViewIds.srlRefresh);
                // The spinner is stopped and load-more re-enabled for every delivery, even when
                // the page is null or already applied.
                srlRefresh.setRefreshing(false);
                BaseQuickAdapter feedAdapter = UserFeedFragment.this.adapter;
                if (feedAdapter != null) {
                    BaseLoadMoreModule module = feedAdapter.getLoadMoreModule();
                    if (module != null) {
                        module.setEnableLoadMore(true);
                    }
                }
                // If the bean or its items are null, or the bean was already applied, the list and
                // cursor stay unchanged.
                if ((bean != null ? bean.getItems() : null) != null && bean != UserFeedFragment.this.appliedBean) {
                    UserFeedFragment.this.appliedBean = bean;
                    // An empty cursor means this answers a first-page request, so the page
                    // replaces the list.
                    if (TextUtils.isEmpty(UserFeedFragment.this.maxId)) {
                        UserFeedFragment.this.items.clear();
                    }
                    // Example: 20 rows shown and a 12-item page arrives with a non-empty cursor,
                    // so start is 20, count is 12, and rows 20 to 31 are reported as inserted.
                    int start = UserFeedFragment.this.items.size();
                    UserFeedFragment.this.items.addAll(bean.getItems());
                    int count = bean.getItems().size();
                    // When more pages exist the current load is completed so scrolling can request
                    // the next one; otherwise load-more is marked as ended.
                    if (bean.getMore_available()) {
                        BaseQuickAdapter moreAdapter = UserFeedFragment.this.adapter;
                        if (moreAdapter != null) {
                            BaseLoadMoreModule module = moreAdapter.getLoadMoreModule();
                            if (module != null) {
                                module.loadMoreComplete();
                            }
                        }
                    } else {
                        BaseQuickAdapter endAdapter = UserFeedFragment.this.adapter;
                        if (endAdapter != null) {
                            BaseLoadMoreModule module = endAdapter.getLoadMoreModule();
                            if (module != null) {
                                module.loadMoreEnd(false);
                            }
                        }
                    }
                    // Reads the same cursor as the check above, because maxId is replaced only
                    // afterwards; moving that assignment earlier would mix a full redraw with an
                    // append.
                    if (TextUtils.isEmpty(UserFeedFragment.this.maxId)) {
                        UserFeedAdapter changedAdapter = UserFeedFragment.this.adapter;
                        if (changedAdapter != null) {
                            changedAdapter.notifyDataSetChanged();
                        }
                    } else {
                        UserFeedAdapter insertedAdapter = UserFeedFragment.this.adapter;
                        if (insertedAdapter != null) {
                            insertedAdapter.notifyItemRangeInserted(start, count);
                        }
                    }
                    UserFeedFragment.this.maxId = bean.getNext_max_id();
                }
                // In batch mode, publishes through the static isLoading LiveData whether every row
                // is selected after the list changed.
                if (UserFeedFragment.this.isBatchMode()) {
                    UserDetailViewModel.isLoading.setValue(UserFeedFragment.this.isAllSelected());
                }
            }
        });
    }

    /**
     * Static accessor that lets code holding only a fragment reference reach its view model.
     */
    public static final UserDetailViewModel viewModelOf(UserFeedFragment $this) {
        return $this.getViewModel();
    }

    /**
     * Must be called while the view exists, because the batch-download bar is looked up through
     * getCachedView and used without a null check.
     */
    public final void setBatchMode(boolean enable) {
        UserFeedAdapter feedAdapter = this.adapter;
        if (feedAdapter != null) {
            feedAdapter.selectionMode = enable;
        }
        if (this.selectedItems != null) {
            HashSet<DownloadMediaBean> selected = this.selectedItems;
            if (selected != null) {
                selected.clear();
            }
        }
        if (enable) {
            RelativeLayout rlBatchDownload = (RelativeLayout) this.getCachedView(ViewIds.rlBatchDownload);
            rlBatchDownload.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout rlBatchDownload = (RelativeLayout) this.getCachedView(ViewIds.rlBatchDownload);
            rlBatchDownload.setVisibility(View.GONE);
        }
        UserFeedAdapter modeAdapter = this.adapter;
        // selectionMode was just set to enable, so this holds whenever the adapter exists, and
        // every row is redrawn to match the mode.
        if (modeAdapter != null && modeAdapter.selectionMode == enable) {
            UserFeedAdapter refreshAdapter = this.adapter;
            if (refreshAdapter != null) {
                refreshAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
    }

    // Finds a view of this fragment by id and caches it until the view is destroyed.
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        // A null lookup result is stored as well, so the same id is searched again on the next
        // call.
        if (cachedView == null) {
            View root = this.getView();
            // Before onCreateView returns or after the view is destroyed there is no root, so null
            // is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            cachedView = root.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }
}
