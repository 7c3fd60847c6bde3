/*
 * Lets the user pick downloaded items to move into the safe box. A view model holds the candidate
 * list and a success flag in LiveData. onCreate starts a data task that fills the list, and the
 * observers copy it into the adapter's backing list. Selection changes arrive as EventBus events
 * with tag 10017 and refresh the toolbar count. The add button launches a lock task for the
 * selected items. When success becomes true, the screen shows a toast, posts event 10018 and
 * closes. The EventBus registration lasts from onCreate to onDestroy.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.widget.RobotoBoldButton;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.mvvm.ui.adapter.SafeAddListAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.SafeAddViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ads.loader.SafeAddDataTask;
import app.ads.loader.SafeAddLockFileTask;
import app.analytics.AnalyticsTracker;
import app.network.ViewModelExtensions;
import app.resource.ids.ViewIds;
import app.util.ListUtils;
import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public final class SafeAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same list instance is handed to the adapter. The observer clears and refills it in
     * place, so the adapter sees new data without being recreated.
     */
    public ArrayList<TaskEntity> tasks = new ArrayList();
    public SafeAddListAdapter adapter;
    /**
     * The view model is created on the first getViewModel call, using this activity's
     * ViewModelStore and factory. It is then reused for the activity's store lifetime.
     */
    public final Lazy viewModel$delegate =
            new ViewModelLazy<>(
                    Reflection.getOrCreateKotlinClass(SafeAddViewModel.class),
                    new ViewModelStoreProvider(this),
                    new ViewModelFactoryProvider(this));

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_add);
        // Registration here is required for onEvent to receive selection events. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
		setSupportActionBar((Toolbar) getCachedView(ViewIds.toolBarSafeAdd));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setHomeButtonEnabled(true);
        }
        // The adapter tracks selected rows in its selectedPositions set, which is used here as
        // indexes into tasks.
        adapter = new SafeAddListAdapter(
                tasks);
        RecyclerView rvSafeAdd = (RecyclerView) getCachedView(ViewIds.rvSafeAdd);
		Intrinsics.checkNotNullExpressionValue(rvSafeAdd, "rvSafeAdd");
        rvSafeAdd.setLayoutManager(
        		new LinearLayoutManager(this,
						LinearLayoutManager.VERTICAL,
                        false));
        RecyclerView rvSafeAdd1 = (RecyclerView) getCachedView(ViewIds.rvSafeAdd);
		Intrinsics.checkNotNullExpressionValue(rvSafeAdd1, "rvSafeAdd");
        rvSafeAdd1.setAdapter(adapter);
        final ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            HashSet<Integer> selectedPositions;
            // The title is built as count, space, select label. For example, two selected
            // positions give "2 " followed by the str_select text.
            CharSequence[] args = {
                    String.valueOf(
                            (adapter != null && (selectedPositions = adapter.selectedPositions) != null)
                                    ? selectedPositions.size() : null),
                    " ",
                    getResources().getString(R.string.str_select)};
            final CharSequence title = TextUtils.concat(args);
            actionBar2.setTitle(title);
        }
        ((RobotoBoldButton) getCachedView(ViewIds.btnSafeAdd)).setOnClickListener(this);
        // Replaces the whole list on every emission. A null or empty list leaves the screen empty,
        // and the adapter is told everything changed.
        getViewModel().tasksLiveData.observe(this, new Observer() {
        	@SuppressWarnings("unchecked")
            public void onChanged(Object newAttachments) {
                final List it = (List) newAttachments;
                tasks.clear();
                if (it != null && !it.isEmpty()) {
                    tasks.addAll(
                            it);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Only a true value acts. False is ignored, and a null value fails the Kotlin null check.
        this.getViewModel().successLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object newAttachments) {
                final Boolean it = (Boolean) newAttachments;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    if (VideoDownApplication.instance != null) {
                        Toast.makeText(VideoDownApplication.instance, R.string.str_add_success, Toast.LENGTH_SHORT).show();
                    }
                    // Event 10018 is posted before finishing, so subscribers learn that items were
                    // added.
                    LogUtils.postEvent(10018, null, EventBus.getDefault());
                    finish();
                }
            }
        });
        // Starts the initial load through the view model's launch helper. The task is given the
        // view model and this activity.
        final SafeAddViewModel viewModel = this.getViewModel();
        ViewModelExtensions.safeLaunch(viewModel, new SafeAddDataTask(
                        viewModel,
                        this));
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.btnSafeAdd) {
            AnalyticsTracker.getInstance(this).logEvent("SAFE_BOX_CLICK_ADD", "保险箱点击添加");
            // With at least one selection, this gathers the video data of each selected row and
            // launches the lock task. With none, it only shows the "nothing selected" toast.
            if (adapter.selectedPositions.size() > 0) {
                final String sqlStr = "select count(*) from hide_info";
                ListUtils.queryCount(sqlStr, (String[]) null);
                adapter.selectedPositions.size();
                final List<VideoFileData> videoDataList = new ArrayList<>();
                // Rows are visited in the HashSet's iteration order, not sorted. Each position
                // must still be a valid index into tasks.
                for (final Integer pos : adapter.selectedPositions) {
                    final VideoFileData videoFileData = this.tasks.get(pos).getVideoFileData();
                    // A selected row without video data throws here, before any task is launched.
                    Intrinsics.checkNotNull(videoFileData);
                    videoDataList.add(videoFileData);
                }
                final SafeAddViewModel viewModel = this.getViewModel();
                ViewModelExtensions.safeLaunch(viewModel, new SafeAddLockFileTask(
                                viewModel,
                                this, videoDataList));
                // Returns early so the "nothing selected" toast is not also shown.
                return;
            }
            if (VideoDownApplication.instance != null) {
                Toast.makeText(VideoDownApplication.instance, R.string.str_add_no_tip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinishing();
        // Unregisters from EventBus so it no longer holds this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	Intrinsics.checkNotNullParameter(item, "item");
        // The home (up) button closes the screen, then the superclass still handles the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Events are delivered on the main thread, so the action bar can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(final MyEvent event) {
    	Intrinsics.checkNotNullParameter(event, "event");
        final int tag = event.getTag();
        // Tag 10017 marks a selection change. It logs an analytics event and rebuilds the "count
        // select" title the same way onCreate does. Other tags are ignored.
        if (tag == 10017) {
            AnalyticsTracker.getInstance(this).logEvent("SAFE_BOX_CLICK_SELECT", "保险箱点击选择");
            final ActionBar supportActionBar = this.getSupportActionBar();
            if (supportActionBar != null) {
                HashSet<Integer> selectedPositions;
                CharSequence[] args = {
                        String.valueOf(
                                (adapter != null && (selectedPositions = adapter.selectedPositions) != null)
                                        ? selectedPositions.size() : null),
                        " ",
                        this.getResources().getString(R.string.str_select)};
                final CharSequence title = TextUtils.concat(args);
                supportActionBar.setTitle(title);
            }
        }
    }

    /**
     * Reading the lazy delegate creates the view model on first use.
     */
    public final SafeAddViewModel getViewModel() {
        return (SafeAddViewModel) viewModel$delegate.getValue();
    }

    public HashMap viewCache;
    /**
     * Lazily created id-to-view cache. Views that are not found are stored as null and searched
     * for again.
     */
    public View getCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View result = (View)viewCache.get(id);
		if(result == null){
			result = findViewById(id);
			viewCache.put(id, result);
		}
		return result;
    }

}
