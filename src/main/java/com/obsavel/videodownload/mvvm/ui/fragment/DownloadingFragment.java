/*
 * Shows downloads in progress in a vertical list and keeps that list current. A load starts from
 * onPermissionGranted, which onResume and becoming shown call directly, and from bus event 10024.
 * Each load launches DownloadingDataCoroutine through safeLaunch on the fragment-scoped
 * DownloadingViewModel. Two observers tied to the view lifecycle watch the view model's
 * downloadingLiveData and TaskHolder.taskLiveData and pass updates to listener classes that hold
 * this fragment. Views are looked up through findCachedView, whose cache is cleared along with the
 * view.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.mvvm.ui.adapter.DownloadingAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadingViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ui.listeners.DownloadingItemActionListener;
import app.ui.listeners.DownloadingSettingsClickListener;
import app.ui.listeners.DownloadListObserver;
import app.ui.listeners.DownloadTaskObserver;
import app.ads.loader.DownloadingDataCoroutine;
import app.download.TaskHolder;
import app.network.ViewModelExtensions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * DownloadingFragment 正在下载界面
 */
public final class DownloadingFragment extends BaseStoragePermissionFragment {
    /**
     * Resolved from this fragment's own ViewModelStore. The same instance goes to the adapter and
     * to every load coroutine.
     */
    public final Lazy viewModel;
    /**
     * Set true on resume and when shown, and false when hidden or stopped.
     */
    public boolean isVisibleToUser;
    /**
     * Set true once a load has been started through onPermissionGranted.
     */
    public boolean isActive;
    public DownloadingAdapter adapter;
    public ArrayList<TaskEntity> downloadingTasks;

    /**
     * Makes no permission request. It prepares the database and starts the load coroutine, and it
     * runs on every resume and every time the fragment is shown.
     */
    @Override
    public void onPermissionGranted() {
        this.prepareDatabase();
        this.isActive = true;
        DownloadingDataCoroutine coroutine = new DownloadingDataCoroutine(this.getViewModel());
        DownloadingViewModel viewModel = this.getViewModel();

        ViewModelExtensions.safeLaunch(viewModel, coroutine);
    }

    /**
     * Owner producer that returns the fragment, so the store used is the fragment's own.
     */
    private static final class FragmentProvider extends Lambda implements Function0 {
        private final Fragment fragment;

        @Override
        public Object invoke() {
            return this.fragment;
        }

        FragmentProvider(Fragment f) {
            super(0);
            this.fragment = f;
        }
    }

    /**
     * Asks the owner producer for its owner on each call and returns that owner's ViewModelStore.
     */
    private static final class ViewModelStoreProvider extends Lambda implements Function0 {
        private final Function0 producer;

        @Override
        public Object invoke() {
            ViewModelStore store = ((ViewModelStoreOwner)this.producer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
            return store;
        }

        ViewModelStoreProvider(Function0 p) {
            super(0);
            this.producer = p;
        }
    }

    public DownloadingFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);

        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadingViewModel.class), new ViewModelStoreProvider(fragmentProvider), (Function0) this::getDefaultViewModelProviderFactory);

        this.downloadingTasks = new ArrayList<TaskEntity>();
    }

    public HashMap viewCache;

    /**
     * Registering on the bus here pairs with the unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        EventBus eventBus = EventBus.getDefault();
        eventBus.register(this);
        return inflater.inflate(R.layout.fragment_downloading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the task list and the view model, and item actions route back to
        // this fragment.
        this.adapter = new DownloadingAdapter(this.downloadingTasks, this.getViewModel());
        this.adapter.itemClickListener = new DownloadingItemActionListener(this);
        // The layout manager and adapter are attached only while an activity is present.
        FragmentActivity it = this.getActivity();
        if (it != null) {
            RecyclerView rvDownloading = (RecyclerView)this.findCachedView(ViewIds.rvDownloading);
            Intrinsics.checkNotNullExpressionValue(rvDownloading, "rvDownloading");
            rvDownloading.setLayoutManager(new LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false));
            RecyclerView rvDownloading2 = (RecyclerView)this.findCachedView(ViewIds.rvDownloading);
            Intrinsics.checkNotNullExpressionValue(rvDownloading2, "rvDownloading");
            rvDownloading2.setAdapter((RecyclerView.Adapter)this.adapter);
        }

        ((ImageButton)this.findCachedView(ViewIds.ibDownloadingSetting)).setOnClickListener(new DownloadingSettingsClickListener(this));
        // Both observers use the view lifecycle owner, so they stop with the view and are added
        // again for each new view.
        this.getViewModel().downloadingLiveData.observe(this.getViewLifecycleOwner(), new DownloadListObserver(this));
        TaskHolder.taskLiveData.observe(this.getViewLifecycleOwner(), new DownloadTaskObserver(this));
    }

    /**
     * The view cache is emptied after the view is gone, so a recreated view is searched afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(MyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int tag = event.getTag();
        // Only tag 10024 is handled. It starts a fresh load without changing isActive or the
        // visibility flag.
        if (tag == 10024) {
            DownloadingDataCoroutine coroutine = new DownloadingDataCoroutine(this.getViewModel());
            DownloadingViewModel viewModel = this.getViewModel();

            ViewModelExtensions.safeLaunch(viewModel, coroutine);
        }

    }

    public final DownloadingViewModel getViewModel() {
        return (DownloadingViewModel)this.viewModel.getValue();
    }

    /**
     * Showing the fragment starts a reload before the visibility flag turns true.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.onPermissionGranted();
        }

        this.isVisibleToUser = !hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isVisibleToUser = true;
        this.onPermissionGranted();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isVisibleToUser = false;
    }

    /**
     * Caches each id's view. Returns null without caching when there is no root view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cached = rootView.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void releaseResources() {
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }
}
