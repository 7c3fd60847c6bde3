/*
 * Shows a user's story reels in a three-column staggered grid and lets the user switch into a
 * batch selection mode. onCreate reads the "userId" and "title" extras, wires the controls, builds
 * the adapter over the shared items list, then observes the view model's loadingState and
 * reelsList before asking it to load. loadingState drives a loading dialog and the refresh
 * spinner, while each reelsList value replaces the grid contents. Batch mode is a flag kept on the
 * adapter: setBatchMode sets it and swaps the toolbar, and a back press clears it before the
 * screen can close.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.obsavel.maincomponent.widget.RobotoMediumTextView;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem;
import com.obsavel.videodownload.mvvm.ui.adapter.UserStoryReelsDetailAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.UserStoryReelsDetailViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ui.listener.StoryReelsRefreshListener;
import app.resource.ids.ViewIds;
import app.network.AppException;
import unnamed.UserStoryReelsClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class UserStoryReelsDetailActivity extends BaseActivity {
    public HashSet<DownloadMediaBean> selectedItems;
    public String title;
    /**
     * Created on the first UnknownException from loadingState and reused afterwards; onDestroy
     * dismisses it if it is still showing.
     */
    public Dialog loadingDialog;
    /**
     * ViewModelLazy resolves the view model only on the first getValue call, fetching the store
     * and factory through the two lambdas at that moment, so building this field in the
     * constructor does not touch the activity's view model store.
     */
    public final Lazy viewModelLazy;
    public String userId;
    /**
     * Backing list handed to the adapter in onCreate; the reelsList observer clears and refills
     * this same instance, so the adapter keeps seeing the current data without being given a new
     * list.
     */
    public List<ReelsMediaItem> items = new ArrayList<>();
    public UserStoryReelsDetailAdapter adapter;
    public HashMap viewCache;

    public UserStoryReelsDetailActivity() {
        ViewModelFactoryLambda factoryLambda = new ViewModelFactoryLambda(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserStoryReelsDetailViewModel.class), new ViewModelStoreLambda(this),
                factoryLambda);
    }

    public final UserStoryReelsDetailViewModel getViewModel() {
        return (UserStoryReelsDetailViewModel) this.viewModelLazy.getValue();
    }

    // Static accessors for code outside this class.
    public static final UserStoryReelsDetailViewModel viewModelOf(UserStoryReelsDetailActivity activity) {
        return activity.getViewModel();
    }

    public static final void applyBatchMode(UserStoryReelsDetailActivity activity, boolean z) {
        activity.setBatchMode(z);
    }

    // Looks a view up once and keeps it for later calls.
    public View findCachedView(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i2);
        // A null lookup is stored too, but get then returns null again, so an id missing from the
        // layout is searched for on every call.
        if (view == null) {
            View findViewById = findViewById(i2);
            this.viewCache.put(i2, findViewById);
            return findViewById;
        }
        return view;
    }

    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
        UserStoryReelsDetailAdapter userStoryReelsDetailAdapter = this.adapter;
        // While the adapter is in selection mode, back only leaves batch mode; a second back then
        // closes the screen as usual.
        if (userStoryReelsDetailAdapter != null && userStoryReelsDetailAdapter.selectionMode) {
            setBatchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_high_light_reels_detail);
        this.userId = getIntent().getStringExtra("userId");
        String stringExtra = getIntent().getStringExtra("title");
        this.title = stringExtra;
        // z ends up false only for a non-null, non-blank title, so the header keeps its layout
        // text for a missing title or one like "  ".
        boolean z = true;
        if (stringExtra == null) {
            z = true;
        } else if (!StringsKt.isBlank(stringExtra)) {
            z = false;
        }
        if (!z) {
            RobotoMediumTextView robotoMediumTextView = (RobotoMediumTextView) findCachedView(ViewIds.tvHighLightReelsDetailFullName);
            robotoMediumTextView.setText(this.title);
        }
        ((ImageView) findCachedView(ViewIds.ivHighLightReelsDetailBack)).setOnClickListener(new UserStoryReelsClickListener(0, this));
        ((SwipeRefreshLayout) findCachedView(ViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        ((SwipeRefreshLayout) findCachedView(ViewIds.srlRefresh)).setOnRefreshListener(new StoryReelsRefreshListener(this));
        ((ImageView) findCachedView(ViewIds.ivHighLightReelsDownload)).setOnClickListener(new UserStoryReelsClickListener(1, this));
        this.adapter = new UserStoryReelsDetailAdapter(this.items, false);
        // The three load-more flags turn on load-more in the library's module, trigger it
        // automatically near the end of the list, and allow it even when the first page does not
        // fill the screen.
        BaseLoadMoreModule loadMoreModule = this.adapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setEnableLoadMore(true);
        }
        UserStoryReelsDetailAdapter userStoryReelsDetailAdapter = this.adapter;
        if (userStoryReelsDetailAdapter != null) {
            BaseLoadMoreModule loadMoreModule2 = userStoryReelsDetailAdapter.getLoadMoreModule();
            if (loadMoreModule2 != null) {
                loadMoreModule2.setAutoLoadMore(true);
            }
        }
        UserStoryReelsDetailAdapter userStoryReelsDetailAdapter2 = this.adapter;
        if (userStoryReelsDetailAdapter2 != null) {
            BaseLoadMoreModule loadMoreModule3 = userStoryReelsDetailAdapter2.getLoadMoreModule();
            if (loadMoreModule3 != null) {
                loadMoreModule3.setEnableLoadMoreIfNotFullPage(true);
            }
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rvRecyclerView);
        // Three spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so items
        // fill three columns and scroll vertically.
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.rvRecyclerView);
        // Without an item animator, the full rebinds from notifyDataSetChanged, used by both the
        // observer and setBatchMode, are applied without change animations.
        recyclerView3.setItemAnimator(null);
        ((RecyclerView) findCachedView(ViewIds.rvRecyclerView)).setHasFixedSize(true);
        UserStoryReelsDetailAdapter userStoryReelsDetailAdapter3 = this.adapter;
        if (userStoryReelsDetailAdapter3 != null) {
            // Item taps go to a listener from app.ui.listener, a different class from the numbered
            // listeners used for the back icon (0), download icon (1) and batch bar (2).
            userStoryReelsDetailAdapter3.setOnItemClickListener(new app.ui.listener.UserStoryReelsClickListener(this));
        }

        ((RelativeLayout) findCachedView(ViewIds.rlBatchDownload)).setOnClickListener(new UserStoryReelsClickListener(2, this));


        // Only two loading states are acted on: UnknownException shows the loading dialog,
        // creating it on first use, and ServerException hides it and stops the pull-to-refresh
        // spinner; any other value is ignored.
        getViewModel().loadingState.observe(this, it -> {
            if (it instanceof AppException.UnknownException) {
                Dialog dialog = this.loadingDialog;
                if (dialog == null) {
                    dialog = new Dialog(this, R.style.loading_dialog_style);
                    dialog.setContentView(R.layout.dialog_loading);
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    dialog.show();
                }
                this.loadingDialog = dialog;
            } else if (it instanceof AppException.ServerException) {
                Dialog dialog2 = this.loadingDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(ViewIds.srlRefresh);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        
        // Each emission stops the refresh spinner, replaces the contents of items with the new
        // list (a null list leaves it empty), tells the load-more module there is no further page
        // with loadMoreEnd(false), and rebinds the whole grid.
        getViewModel().reelsList.observe(this, new Observer<List<ReelsMediaItem>>() {
            @Override
            public void onChanged(List<ReelsMediaItem> list) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) UserStoryReelsDetailActivity.this.findCachedView(ViewIds.srlRefresh);
                swipeRefreshLayout.setRefreshing(false);
                BaseQuickAdapter baseQuickAdapter = UserStoryReelsDetailActivity.this.adapter;
                if (baseQuickAdapter != null) {
                    BaseLoadMoreModule loadMoreModule = baseQuickAdapter.getLoadMoreModule();
                    if (loadMoreModule != null) {
                        loadMoreModule.setEnableLoadMore(true);
                    }
                }
                UserStoryReelsDetailActivity.this.items.clear();
                if (list != null) {
                    UserStoryReelsDetailActivity.this.items.addAll(list);
                }
                BaseQuickAdapter baseQuickAdapter2 = UserStoryReelsDetailActivity.this.adapter;
                if (baseQuickAdapter2 != null) {
                    BaseLoadMoreModule loadMoreModule2 = baseQuickAdapter2.getLoadMoreModule();
                    if (loadMoreModule2 != null) {
                        loadMoreModule2.loadMoreEnd(false);
                    }
                }
                UserStoryReelsDetailAdapter userStoryReelsDetailAdapter = UserStoryReelsDetailActivity.this.adapter;
                if (userStoryReelsDetailAdapter != null) {
                    userStoryReelsDetailAdapter.notifyDataSetChanged();
                }
            }
        });
        // Runs after both observers are attached; the true flag and the userId, which is null when
        // the extra is absent, are passed through unchanged.
        getViewModel().loadReels(this.userId, true);
    }

    @Override
    public void onDestroy() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Sets the adapter's selection flag, shows the batch-download bar with a close icon in place
     * of the back icon when z is true and reverses both when false, then rebinds all items so they
     * redraw for the new mode.
     */
    public final void setBatchMode(boolean z) {
        UserStoryReelsDetailAdapter userStoryReelsDetailAdapter = this.adapter;
        if (userStoryReelsDetailAdapter != null) {
            userStoryReelsDetailAdapter.selectionMode = z;
        }
        if (z) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.rlBatchDownload);
            relativeLayout.setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(ViewIds.ivHighLightReelsDetailBack)).setImageResource(R.drawable.ic_story_close);
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(ViewIds.rlBatchDownload);
            relativeLayout2.setVisibility(View.GONE);
            ((ImageView) findCachedView(ViewIds.ivHighLightReelsDetailBack)).setImageResource(R.drawable.ic_tab_back);
        }
        UserStoryReelsDetailAdapter userStoryReelsDetailAdapter2 = this.adapter;
        if (userStoryReelsDetailAdapter2 != null) {
            userStoryReelsDetailAdapter2.notifyDataSetChanged();
        }
    }
}
