/*
 * Shows a list of video files in a RecyclerView that switches between a one-column list and a
 * two-column grid, and reloads it on request. onCreateView restores sort order, sort direction and
 * item layout from the "video_download_info" preferences, takes mediaType from the arguments,
 * starts the first load through loadVideos and registers on the default EventBus, which onDestroy
 * undoes. onViewCreated wires the adapter and click listeners, then observes two LiveData values
 * of the view model: videoFiles refills videoList, which the adapter shares, and dataLiveData
 * toggles the progress wheel and the refresh spinner. Views are looked up through getCachedView,
 * whose cache is cleared in onDestroyView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.ui.adapter.PlayerAdapter;
import com.obsavel.videodownload.mvvm.ui.view.ProgressWheel;
import com.obsavel.videodownload.mvvm.viewmodel.PlayerViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.media.file.DebugConfig;
import app.resource.ids.ViewIds;
import app.ads.loader.PlayerFinishAction;
import app.ads.loader.PlayerStateHandler;
import app.ads.loader.VideoListLoader;
import app.ui.listeners.PlayerItemChildClickListener;
import app.ui.listeners.PlayerItemClickListener;
import app.ui.listeners.PlayerRefreshListener;
import app.ui.listeners.PlayerSpanSizeLookup;
import app.ui.listeners.PlayerSpanSizeLookup2;
import app.network.AppException;
import app.network.ViewModelExtensions;
import app.network.SafeLaunchExceptionHandler;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerFragment extends BaseFragment {
    public final String tag = PlayerFragment.class.getSimpleName();

    /**
     * Created on the first getValue call made by getViewModel; every later call returns that same
     * PlayerViewModel instance.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(PlayerViewModel.class),
            new ViewModelStoreProducer(new FragmentProvider(this)), null);

    /**
     * Owned by the fragment and handed to PlayerAdapter as the same instance; the videoFiles
     * observer refills it in place with clear and addAll so the adapter keeps seeing the current
     * contents, then notifies it.
     */
    public List<VideoFileData> videoList = new ArrayList<>();

    public PlayerAdapter adapter;

    /**
     * Maps view ids to views found in the current view hierarchy; created on first use by
     * getCachedView and emptied in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Item layout setting: 0 selects the linear list, any other value the two-column grid; stays 1
     * until onCreateView reads "item_type".
     */
    public int itemType = 1;
    /**
     * Sort settings restored from preferences in onCreateView and passed unchanged to every
     * reload.
     */
    public boolean sortReverse;
    public int sortType;
    /**
     * Read from the "mediaType" argument; loadVideos takes it from this field rather than from a
     * parameter, so it must be set before the first load.
     */
    public int mediaType;

    // Static access to loadVideos for the helper classes of this fragment
    public static final void access$loadVideos(PlayerFragment fragment, boolean reload, int sortType, boolean sortReverse, int itemType) {
        fragment.loadVideos(reload, sortType, sortReverse, itemType);
    }

    /**
     * Builds a VideoListLoader from the current context, mediaType and the given sort and layout
     * settings, and hands it to ViewModelExtensions.safeLaunch together with a PlayerStateHandler
     * and a PlayerFinishAction bound to the same view model. Does nothing when the fragment has no
     * context, for example before it is attached.
     */
    public final void loadVideos(boolean reload, int sortType, boolean sortReverse, int itemType) {
        PlayerViewModel viewModel = this.getViewModel();
        Context context = this.getContext();
        int mediaType = this.mediaType;
        if (context != null) {
            VideoListLoader task = new VideoListLoader(viewModel, reload, mediaType, context, sortType, sortReverse, itemType);
            PlayerStateHandler onError = new PlayerStateHandler(viewModel);
            PlayerFinishAction onComplete = new PlayerFinishAction(viewModel);
            ViewModelExtensions.safeLaunch(viewModel, task, onError, onComplete);
        }
    }

    public final PlayerViewModel getViewModel() {
        return (PlayerViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.getContext();
        int intValue;
        String exceptionTitle;
        int nSortType;
        // Reads "sort_type" with default 0; a missing context or any exception while reading falls
        // back to 0, and the exception is logged only when DebugConfig.debugEnabled is set.
        if (context != null) {
            try {
                intValue = context.getSharedPreferences("video_download_info", 0).getInt("sort_type", 0);
            } catch (Exception e) {
                exceptionTitle = e.toString();
                if (DebugConfig.debugEnabled) {
                    if (exceptionTitle != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
                intValue = 0;
            }
        } else {
            intValue = 0;
        }

        nSortType = intValue;

        this.sortType = nSortType;
        context = this.getContext();
        boolean reverse;
        String exceptionTitle1;
        // Same fallback pattern for "sort_reverse", defaulting to false.
        if (context != null) {
            try {
                reverse = context.getSharedPreferences("video_download_info", 0).getBoolean("sort_reverse", false);
            } catch (Exception e) {
                exceptionTitle1 = e.toString();
                if (DebugConfig.debugEnabled) {
                    if (exceptionTitle1 != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
                reverse = false;
            }
        } else {
            reverse = false;
        }

        this.sortReverse = reverse;
        context = this.getContext();
        int other;
        String exceptionTitle2;
        int nItemType;
        // Same fallback pattern for "item_type", defaulting to 1, which selects the grid.
        if (context != null) {
            try {
                other = context.getSharedPreferences("video_download_info", 0).getInt("item_type", 1);
            } catch (Exception e) {
                exceptionTitle2 = e.toString();
                if (DebugConfig.debugEnabled) {
                    if (exceptionTitle2 != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
                other = 1;
            }
        } else {
            other = 1;
        }

        nItemType = other;
        this.itemType = nItemType;
        // Without arguments mediaTypeArg stays null and mediaType keeps its current value, 0 on a
        // new instance; with arguments but no "mediaType" key, getInt yields 0.
        Bundle arguments = this.getArguments();
        Integer mediaTypeArg;
        if (arguments != null) {
            mediaTypeArg = arguments.getInt("mediaType", 0);
        } else {
            mediaTypeArg = null;
        }

        if (mediaTypeArg != null) {
            this.mediaType = mediaTypeArg.intValue();
        }

        // Starts the first load before the view is inflated, using the settings just restored.
        this.loadVideos(true, this.sortType, this.sortReverse, this.itemType);
        // onCreateView runs again each time the view is recreated while the fragment instance
        // lives on, and EventBus rejects a second registration of the same subscriber, so
        // registration is guarded; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View rootView = inflater.inflate(R.layout.layout_recycler_view_progress, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps events arriving while the fragment
        // is on the back stack without a view, which works because loadVideos touches no views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that after the view is recreated getCachedView looks them up in
        // the new hierarchy instead of returning views from the destroyed one.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Delivered on the main thread; only events tagged 10012 trigger a reload, using the sort and
     * layout settings currently held in the fields, and other tags are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(MyEvent myEvent) {
        if (myEvent.getTag() == 10012) {
            this.loadVideos(true, this.sortType, this.sortReverse, this.itemType);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((SwipeRefreshLayout) this.getCachedView(ViewIds.srlRefresh)).setColorSchemeResources(R.color.color_theme);
        // 下拉刷新
        ((SwipeRefreshLayout) this.getCachedView(ViewIds.srlRefresh)).setOnRefreshListener(new PlayerRefreshListener(this));
        this.adapter = new PlayerAdapter(this.getViewModel(), this.videoList);
        Context context = this.getContext();
        int other;
        String exceptionTitle2;

        // Reads "item_type" from preferences again rather than using the itemType field, with the
        // same fallback to 1.
        if (context != null) {
            try {
                other = context.getSharedPreferences("video_download_info", 0).getInt("item_type", 1);
            } catch (Exception e) {
                exceptionTitle2 = e.toString();
                if (DebugConfig.debugEnabled) {
                    if (exceptionTitle2 != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
                other = 1;
            }
        } else {
            other = 1;
        }

        // 0 gives a single-column LinearLayoutManager; any other value, such as the default 1,
        // gives a two-column grid whose span sizes come from PlayerSpanSizeLookup.
        if (other == 0) {
            RecyclerView linearRecyclerView = (RecyclerView) this.getCachedView(ViewIds.rvRecyclerView);
            linearRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        } else {
            RecyclerView gridRecyclerView = (RecyclerView) this.getCachedView(ViewIds.rvRecyclerView);
            gridRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
            PlayerAdapter gridAdapter = this.adapter;
            if (gridAdapter != null) {
                gridAdapter.setGridSpanSizeLookup(new PlayerSpanSizeLookup(this));
            }
        }

        RecyclerView recyclerView = (RecyclerView) this.getCachedView(ViewIds.rvRecyclerView);
        recyclerView.setAdapter(this.adapter);
        // Throws a NullPointerException naming rvRecyclerView if the layout has no view with that
        // id.
        Intrinsics.checkNotNullExpressionValue((RecyclerView) this.getCachedView(ViewIds.rvRecyclerView), "rvRecyclerView");
        ((RecyclerView) this.getCachedView(ViewIds.rvRecyclerView)).setHasFixedSize(true);
        PlayerAdapter clickAdapter = this.adapter;
        if (clickAdapter != null) {
            clickAdapter.setOnItemClickListener(new PlayerItemClickListener(this));
        }

        // Registers the share, more and view-more views of each item as child-click targets;
        // clicks on them go to the PlayerItemChildClickListener set below.
        PlayerAdapter shareAdapter = this.adapter;
        if (shareAdapter != null) {
            shareAdapter.addChildClickViewIds(new int[]{R.id.llItemShare});
        }

        PlayerAdapter moreAdapter = this.adapter;
        if (moreAdapter != null) {
            moreAdapter.addChildClickViewIds(new int[]{R.id.llItemMore});
        }

        PlayerAdapter viewMoreAdapter = this.adapter;
        if (viewMoreAdapter != null) {
            viewMoreAdapter.addChildClickViewIds(new int[]{R.id.llItemPlayerViewMore});
        }

        PlayerAdapter childClickAdapter = this.adapter;
        if (childClickAdapter != null) {
            childClickAdapter.setOnItemChildClickListener(new PlayerItemChildClickListener(this));
        }

        // Observed with the view lifecycle owner, so the callback stops after onDestroyView and
        // never touches a destroyed hierarchy.
        this.getViewModel().videoFiles.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                List files = (List) value;
                // A null value leaves videoList unchanged but still notifies the adapter below.
                if (files != null) {
                    PlayerFragment.this.videoList.clear();
                    PlayerFragment.this.videoList.addAll(files);
                    boolean isEmpty;
                    if (!PlayerFragment.this.videoList.isEmpty()) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    // The layout follows the data: the linear list is used only when there are at
                    // least two items and the second has item type 0. A single-item list, or one
                    // whose second item has type 1, switches to the grid, which also installs
                    // PlayerSpanSizeLookup2 and sets the adapter again.
                    if (isEmpty == false && PlayerFragment.this.videoList.size() >= 2 && ((VideoFileData) PlayerFragment.this.videoList.get(1)).getItemType() == 0) {
                        RecyclerView linearRecyclerView = (RecyclerView) PlayerFragment.this.getCachedView(ViewIds.rvRecyclerView);
                        linearRecyclerView.setLayoutManager(new LinearLayoutManager(PlayerFragment.this.getContext()));
                    } else {
                        RecyclerView gridRecyclerView = (RecyclerView) PlayerFragment.this.getCachedView(ViewIds.rvRecyclerView);
                        gridRecyclerView.setLayoutManager(new GridLayoutManager(PlayerFragment.this.getContext(), 2));
                        PlayerAdapter gridAdapter = PlayerFragment.this.adapter;
                        if (gridAdapter != null) {
                            gridAdapter.setGridSpanSizeLookup(new PlayerSpanSizeLookup2(PlayerFragment.this));
                        }

                        RecyclerView recyclerView = (RecyclerView) PlayerFragment.this.getCachedView(ViewIds.rvRecyclerView);
                        recyclerView.setAdapter(PlayerFragment.this.adapter);
                    }
                }

                // Full rebind because the list contents were replaced wholesale.
                RecyclerView.Adapter listAdapter = PlayerFragment.this.adapter;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }

            }
        });
        LiveData stateLiveData = this.getViewModel().dataLiveData;
        if (stateLiveData != null) {
            // UnknownException shows the progress wheel. ServerException hides it and stops the
            // refresh spinner. LocalException, null and any
            // other value change nothing.
            stateLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object value) {
                    AppException result = (AppException) value;
                    if (result instanceof AppException.UnknownException) {
                        ProgressWheel progressWheel = (ProgressWheel) PlayerFragment.this.getCachedView(ViewIds.pwRecyclerViewProgress);
                        progressWheel.setVisibility(View.VISIBLE);
                    } else if (!(result instanceof AppException.LocalException) && result instanceof AppException.ServerException) {
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) PlayerFragment.this.getCachedView(ViewIds.srlRefresh);
                        refreshLayout.setRefreshing(false);
                        ProgressWheel progressWheel = (ProgressWheel) PlayerFragment.this.getCachedView(ViewIds.pwRecyclerViewProgress);
                        progressWheel.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    /**
     * Returns the cached view for the id, falling back to findViewById on the root view and
     * caching the result. Returns null while the fragment has no view; a null lookup is stored but
     * retried on the next call, since a null entry reads as a miss. Callers here dereference the
     * result directly, so they run only while the view exists.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            View found = rootView.findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }

    /**
     * Stores mediaType under "mediaType" in the arguments, where onCreateView reads it back.
     */
    public static final Fragment newInstance(int mediaType) {
        Fragment fragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mediaType", mediaType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
