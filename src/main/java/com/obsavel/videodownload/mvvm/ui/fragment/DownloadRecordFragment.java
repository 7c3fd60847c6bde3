/*
 * Shows completed download records in a three-column grid with pull-to-refresh, an optional ad
 * slot, multi-select and batch delete. onPermissionGranted starts the load through the record view
 * model, and onResume calls it directly. Results come back through recordsLiveData, which rebuilds
 * tasks and switches between the list and the empty layout. tasks is shared with HistoryAdapter,
 * whose selectedPositions holds indices into it. EventBus tags drive edit mode, select-all, clear,
 * delete and reload, and the reload, select-all, clear and delete commands are ignored unless
 * isShown is true. Views are looked up through findCachedView, whose cache lasts only as long as
 * the fragment's view.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadRecordViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ads.queue.AdLoader2;
import app.ui.dialog.ChooseDialog;
import app.ui.dialog.DeleteVideosClickListener;
import app.ui.dialog.DismissDialogClickListener;
import app.ui.listeners.DeleteSelectedClickListener;
import app.ui.listeners.DownloadRecordChildClickListener;
import app.ui.listeners.DownloadRecordItemClickListener;
import app.ui.listeners.DownloadRecordRefreshListener;
import app.ads.loader.RecordListLoader;
import app.network.StoragePermissionHelper;
import app.network.ViewModelExtensions;
import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import app.base.data.pref.VipSharePreference;

/**
 * DownloadRecordFragment 下载完成界面
 */
public final class DownloadRecordFragment extends BaseStoragePermissionFragment {
    /**
     * Both lazies take their view model from this fragment's own ViewModelStore with the default
     * factory, so the instances are scoped to the fragment rather than the activity.
     */
    public final Lazy recordViewModel;
    public final Lazy dialogViewModel;
    /**
     * True only while this tab is visible and started. onHiddenChanged and onResume set it, onStop
     * clears it, and onEvent checks it so a hidden tab ignores broadcast commands.
     */
    public boolean isShown;
    /**
     * Created in onViewCreated, so it is null before the view exists. Each event branch either
     * null-checks it or asserts it is non-null.
     */
    public HistoryAdapter historyAdapter;
    /**
     * Entries shared with the adapter. selectedPositions stores indices into this list, and index
     * 0 may be an ad placeholder with adType 5 rather than a record.
     */
    public ArrayList<TaskEntity> tasks;

    /**
     * Prepares the database, then launches RecordListLoader inside the view model through
     * safeLaunch. The load is skipped when the fragment is no longer attached to an activity.
     */
    @Override
    public void onPermissionGranted() {
        prepareDatabase();
        if (getActivity() != null) {
            DownloadRecordViewModel viewModel = (DownloadRecordViewModel) recordViewModel.getValue();
            Context context = getContext();
            ViewModelExtensions.safeLaunch(viewModel,
                    new RecordListLoader(viewModel, context));
        }
    }

    /**
     * Without storage access no load runs, so the refresh spinner must be stopped here or it would
     * keep spinning.
     */
    @Override
    public void onPermissionDenied() {
        SwipeRefreshLayout srlHistory = (SwipeRefreshLayout) this.findCachedView(ViewIds.srlHistory);
        Intrinsics.checkNotNullExpressionValue(srlHistory, "srlHistory");
        srlHistory.setRefreshing(false);
    }

    /**
     * Each lazy gets a store provider whose owner producer returns this fragment, kind 0 for the
     * record model and kind 1 for the dialog model. The view models are created on the first
     * getValue call.
     */
    public DownloadRecordFragment() {
        RecordViewModelLazyHelper helper = new RecordViewModelLazyHelper(0, this);
        recordViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadRecordViewModel.class),
                new RecordViewModelStoreProvider(0, helper), (Function0) this::getDefaultViewModelProviderFactory);
        RecordViewModelLazyHelper factory = new RecordViewModelLazyHelper(1, this);
        dialogViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadDialogViewModel.class),
                new RecordViewModelStoreProvider(1, factory), (Function0) this::getDefaultViewModelProviderFactory);
        tasks = new ArrayList<TaskEntity>();
    }

    /**
     * Maps view ids to views found in the current root view. findCachedView creates it on first
     * use, and it is cleared when the view is destroyed so a recreated view is never served old
     * instances.
     */
    public HashMap viewCache;

    /**
     * Registering on the bus here pairs with the unregister in onDestroyView, so events arrive
     * only while a view exists. EventBus throws if the same subscriber registers twice without
     * unregistering.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        EventBus eventBus = EventBus.getDefault();
        eventBus.register(this);
        return inflater.inflate(R.layout.fragment_download_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh goes to a listener that holds this fragment. The spinner it shows is
        // stopped either when new records arrive or in onPermissionDenied.
        SwipeRefreshLayout historySwipe = (SwipeRefreshLayout) findCachedView(ViewIds.srlHistory);
        historySwipe.setColorSchemeResources(R.color.color_theme);
        historySwipe.setOnRefreshListener(new DownloadRecordRefreshListener(this));

        // Item taps and child-view actions are routed back to this fragment through the two
        // listeners set right after construction.
        historyAdapter = new HistoryAdapter(tasks, false);
        historyAdapter.clickListener = new DownloadRecordItemClickListener(this);
        historyAdapter.actionListener = new DownloadRecordChildClickListener(this);

        RecyclerView rvHistory = (RecyclerView) findCachedView(ViewIds.rvHistory);
        Intrinsics.checkNotNullExpressionValue(rvHistory, "rvHistory");
        // Three items per row.
        rvHistory.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        RecyclerView rvHistory2 = (RecyclerView) findCachedView(ViewIds.rvHistory);
        Intrinsics.checkNotNullExpressionValue(rvHistory2, "rvHistory");
        rvHistory2.setAdapter(historyAdapter);

        LinearLayout llDelete = (LinearLayout) findCachedView(ViewIds.llDelete);
        // The delete bar's click handler receives this fragment. Event 10033 hides the bar again.
        llDelete.setOnClickListener(new DeleteSelectedClickListener(this));

        DownloadRecordViewModel viewModel = (DownloadRecordViewModel) this.recordViewModel.getValue();
        // Observing with the view lifecycle owner stops the callback when the view is destroyed,
        // so it never updates views that no longer exist.
        viewModel.recordsLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                List data = (List) t;
                // The list is replaced, not merged. An empty result clears every record. The
                // selection holds positions in the old list, so it ends with it.
                if (historyAdapter != null) {
                    historyAdapter.selectedPositions.clear();
                }
                tasks.clear();
                tasks.addAll(data);
                ArrayList taskList = tasks;
                // An ad placeholder is put first only for non-VIP users when an ad is already
                // loaded. Every record then shifts up by one index: 3 records become 4 entries,
                // with the records at 1 to 3.
                if (!VipSharePreference.isVip(getContext()) && AdLoader2.isAnyAdReady()) {
                    TaskEntity adEntity = new TaskEntity();
                    adEntity.setAdType(5);
                    taskList.add(0, adEntity);
                }

                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedView(ViewIds.srlHistory);
                Intrinsics.checkNotNullExpressionValue(refreshLayout, "srlHistory");
                refreshLayout.setRefreshing(false);
                // The size includes the ad placeholder. With zero records but a ready ad, the list
                // stays visible and the empty layout stays hidden.
                if (tasks.size() > 0) {
                    SwipeRefreshLayout historyLayout = (SwipeRefreshLayout) findCachedView(ViewIds.srlHistory);
                    Intrinsics.checkNotNullExpressionValue(historyLayout, "srlHistory");
                    historyLayout.setVisibility(View.VISIBLE);
                    View emptyLayout = (View) findCachedView(ViewIds.layoutEmpty);
                    Intrinsics.checkNotNullExpressionValue(emptyLayout, "layoutEmpty");
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    SwipeRefreshLayout historyLayout = (SwipeRefreshLayout) findCachedView(ViewIds.srlHistory);
                    Intrinsics.checkNotNullExpressionValue(historyLayout, "srlHistory");
                    historyLayout.setVisibility(View.GONE);
                    View emptyLayout = (View) findCachedView(ViewIds.layoutEmpty);
                    Intrinsics.checkNotNullExpressionValue(emptyLayout, "layoutEmpty");
                    emptyLayout.setVisibility(View.VISIBLE);
                }

                // A full refresh is used because the whole list was replaced.
                HistoryAdapter adapter = historyAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Unregistering first keeps bus callbacks from reaching views that are going away. The view
     * cache is then emptied because its entries belong to the destroyed view.
     */
    @Override
    public void onDestroyView() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Delivered on the main thread, so every branch may touch views and the adapter directly. The
     * tag selects the command, and unknown tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        int tag = event.getTag();
        Bundle bundle;

        switch (tag) {
            // Reload request: only the visible tab acts, and it goes through the storage
            // permission request rather than loading directly.
            case 10001:
                if (isShown) {
                    StoragePermissionHelper.requestReadDbPermission(this);
                }

                break;
            // These three tags are handled exactly like 10001.
            case 10015:
            case 10018:
            case 10019:
                if (isShown) {
                    StoragePermissionHelper.requestReadDbPermission(this);
                }
                break;
            // Ends edit mode on this side by hiding the delete bar, dropping any selection and
            // redrawing. This fragment also posts this tag itself whenever it becomes hidden.
            case 10033: {
                LinearLayout llDelete = (LinearLayout) findCachedView(ViewIds.llDelete);
                Intrinsics.checkNotNullExpressionValue(llDelete, "llDelete");
                llDelete.setVisibility(View.GONE);

                Integer size = null;
                if (historyAdapter != null) {
                    HashSet set = historyAdapter.selectedPositions;
                    if (set != null) {
                        size = set.size();
                    }
                }

                // Before onViewCreated, size stays null and this assertion throws.
                Intrinsics.checkNotNull(size);
                if (size > 0) {
                    HistoryAdapter adapter = historyAdapter;
                    if (adapter != null) {
                        HashSet list = adapter.selectedPositions;
                        if (list != null) {
                            list.clear();
                        }
                    }
                }

                HistoryAdapter adapter = historyAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            // Edit-mode toggle: the bundle's isShow flag becomes the adapter's editMode. This
            // branch runs whether or not the tab is shown.
            case 10007:
                HistoryAdapter adapter = historyAdapter;
                if (adapter != null) {
                    bundle = event.getBundle();
                    // A 10007 event without a bundle fails here.
                    Intrinsics.checkNotNull(bundle);
                    boolean bundleFlag = bundle.getBoolean("isShow");
                    adapter.editMode = bundleFlag;
                    adapter.notifyDataSetChanged();
                }
                break;

            // Batch delete: each selected position is mapped to its record's VideoFileData. A
            // confirm dialog is then shown whose yes button receives that list, and nothing
            // happens when the selection is empty.
            case 10010:
                if (isShown) {
                    HistoryAdapter deleteAdapter = historyAdapter;
                    Intrinsics.checkNotNull(deleteAdapter);
                    if (deleteAdapter.selectedPositions.size() > 0) {
                        ArrayList<VideoFileData> videoList = new ArrayList<VideoFileData>();
                        HistoryAdapter positionsAdapter = historyAdapter;
                        Intrinsics.checkNotNull(positionsAdapter);

                        // Positions index tasks directly, ad offset included. A record with no
                        // VideoFileData stops the loop with an exception.
                        Iterator posIterator = positionsAdapter.selectedPositions.iterator();
                        while (posIterator.hasNext()) {
                            Integer pos = (Integer) posIterator.next();
                            Intrinsics.checkNotNullExpressionValue(pos, "pos");
                            TaskEntity taskEntity = tasks.get(pos);
                            VideoFileData taskEntityData = taskEntity.getVideoFileData();
                            Intrinsics.checkNotNull(taskEntityData);
                            videoList.add(taskEntityData);
                        }

                        Context context = getContext();
                        Intrinsics.checkNotNullParameter(videoList, "dataEntityList");
                        // With no context, the dialog is not built and nothing is deleted.
                        if (context == null) {
                            return;
                        }
                        ChooseDialog dialog = new ChooseDialog(context, R.layout.dialog_choose);
                        TextView chooseAppTitle = (TextView) dialog.findViewById(ViewIds.tvTitle);
                        chooseAppTitle.setText(R.string.str_del_choose);
                        TextView chooseAppNoTV = (TextView) dialog.findViewById(ViewIds.tvNo);
                        chooseAppNoTV.setOnClickListener(new DismissDialogClickListener(context, dialog));
                        TextView chooseAppYesTV = (TextView) dialog.findViewById(ViewIds.tvYes);
                        chooseAppYesTV.setOnClickListener(new DeleteVideosClickListener(context, dialog, videoList));
                        // Anchors the confirm dialog to the bottom of the screen.
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setGravity(Gravity.BOTTOM);
                        }

                        dialog.show();
                    }
                }

                break;
            // Clear selection: because the set is emptied first, the count sent with event 10008
            // under key num is always 0 here.
            case 10011:
                if (this.isShown) {
                    HistoryAdapter clearAdapter = historyAdapter;
                    Intrinsics.checkNotNull(clearAdapter);
                    clearAdapter.selectedPositions.clear();

                    bundle = new Bundle();
                    HistoryAdapter countAdapter = historyAdapter;
                    Intrinsics.checkNotNull(countAdapter);
                    bundle.putInt("num", countAdapter.selectedPositions.size());
                    LogUtils.postEvent(10008, bundle, EventBus.getDefault());

                    HistoryAdapter refreshAdapter = historyAdapter;
                    if (refreshAdapter != null) {
                        refreshAdapter.notifyDataSetChanged();
                    }
                }

                break;
            // Select-all toggle: if every selectable record is already selected, the selection is
            // emptied; otherwise all non-ad positions are added. The new count is then posted as
            // event 10008.
            case 10009:
                if (isShown) {
                    boolean hasAd = false;
                    Iterator taskIterator = tasks.iterator();

                    while (taskIterator.hasNext()) {
                        TaskEntity taskEntity = (TaskEntity) taskIterator.next();
                        Intrinsics.checkNotNullExpressionValue(taskEntity, "item");
                        if (taskEntity.getAdType() == 5) {
                            hasAd = true;
                        }
                    }
                    // The ad placeholder is not selectable, so it is left out of the target count.
                    // For example, 4 entries including an ad give a limit of 3.
                    int limit = hasAd ? tasks.size() - 1 : tasks.size();

                    Integer currSellectSize = null;
                    HashSet selection;
                    if (historyAdapter != null) {
                        HashSet selected = historyAdapter.selectedPositions;
                        if (selected != null) {
                            currSellectSize = selected.size();
                        }
                    }

                    Intrinsics.checkNotNull(currSellectSize);
                    // With 3 of 3 selected, the selection is cleared. With 2 selected, the else
                    // branch adds indices 1, 2 and 3, the set ignores repeats, and the size
                    // becomes 3.
                    if (currSellectSize >= limit) {
                        HistoryAdapter clearAdapter = historyAdapter;
                        if (clearAdapter != null) {
                            selection = clearAdapter.selectedPositions;
                            if (selection != null) {
                                selection.clear();
                            }
                        }
                    } else {
                        int taskCount = tasks.size();

                        for (int i = 0; i < taskCount; ++i) {
                            Object taskObj = tasks.get(i);
                            Intrinsics.checkNotNullExpressionValue(taskObj, "datas[i]");
                            if (((TaskEntity) taskObj).getAdType() != 5) {
                                HistoryAdapter selectAdapter = historyAdapter;
                                if (selectAdapter != null) {
                                    selection = selectAdapter.selectedPositions;
                                    if (selection != null) {
                                        selection.add(i);
                                    }
                                }
                            }
                        }
                    }

                    // The count posted under key num is the selection size after the toggle: 0, or
                    // the number of records.
                    Bundle countBundle = new Bundle();
                    HistoryAdapter countAdapter = historyAdapter;
                    Intrinsics.checkNotNull(countAdapter);
                    countBundle.putInt("num", countAdapter.selectedPositions.size());
                    LogUtils.postEvent(10008, countBundle, EventBus.getDefault());
                    HistoryAdapter refreshAdapter = historyAdapter;
                    if (refreshAdapter != null) {
                        refreshAdapter.notifyDataSetChanged();
                    }
                }
        }

    }

    /**
     * Showing the fragment clears tasks and reloads through the permission request. Hiding it
     * posts 10033, which this fragment also receives, so edit mode and the selection are dropped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShown = !hidden;
        if (isShown) {
            // Old entries are dropped before the reload starts.
            tasks.clear();
            StoragePermissionHelper.requestReadDbPermission(this);
        }

        if (hidden) {
            LogUtils.postEvent(10033, null, EventBus.getDefault());
        }

    }

    @Override
    @SuppressLint("NoDelegateOnResumeDetector")
    public void onResume() {
        super.onResume();
        // The load runs directly, without a new permission request, every time the fragment
        // resumes. isShown is set afterwards, and stays false while hidden behind the other tab.
        this.onPermissionGranted();
        this.isShown = !isHidden();
    }

    /**
     * A stopped fragment counts as not shown, so events are ignored until onResume sets the flag
     * again.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.isShown = false;
    }

    /**
     * Looks a view up once per id and caches it. When the fragment has no view it returns null
     * without caching, so a later call made after the view exists still finds it.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(id);
        if (cached == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }

            cached = rootView.findViewById(id);
            viewCache.put(id, cached);
        }

        return cached;
    }

    /**
     * Emptying the cache makes the next findCachedView call search the current view again.
     */
    @Override
    public void releaseResources() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Owner producer for the view model lazies. Kind 0 and kind 1 both return the stored fragment,
     * so both view models share this fragment's store; any other kind throws a
     * NullPointerException.
     */
    private static final class RecordViewModelLazyHelper extends Lambda implements Function0 {
        private final int kind;
        private final Object fragment;

        RecordViewModelLazyHelper(int kind, Object fragment) {
            super(0);
            this.kind = kind;
            this.fragment = fragment;

        }

        @Override
        public final Object invoke() {
            switch (kind) {
                case 0:
                    return (Fragment) fragment;
                case 1:
                    Object owner = fragment;

                    return ((Fragment) owner);
                default:
                    throw null;
            }
        }
    }

    /**
     * Turns an owner producer into a store producer: it invokes the producer, casts the result to
     * ViewModelStoreOwner and returns that owner's store. Both classId values behave the same, and
     * other values throw a NullPointerException.
     */
    private static final class RecordViewModelStoreProvider extends Lambda implements Function0 {
        private final Object producer;
        private final int classId;

        RecordViewModelStoreProvider(int classCount, Object classProducer) {
            super(0);
            this.classId = classCount;
            this.producer = classProducer;
        }

        @Override
        public final Object invoke() {
            switch (classId) {
                case 0:
                    ViewModelStore recordStore = ((ViewModelStoreOwner) ((Function0) producer).invoke()).getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(recordStore, "ownerProducer().viewModelStore");
                    return recordStore;
                case 1:
                    ViewModelStore dialogStore = ((ViewModelStoreOwner) ((Function0) producer).invoke()).getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(dialogStore, "ownerProducer().viewModelStore");
                    return dialogStore;
                default:
                    throw null;
            }
        }
    }
}
