/*
 * Shows the hidden files through SafeListViewModel's LiveData and reloads them when an EventBus
 * event reports an add or delete. onCreate wires the toolbar, the adapter on dataList, the add
 * button and the observer, then asks for the first load; onDestroy undoes the EventBus
 * registration.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.ui.adapter.SafeListAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.SafeListViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.download2.ExpandParams;
import app.resource.ids.ViewIds;
import app.ui.listener.MoreClickListener;
import app.ui.listener.VideoItemClickListener;
import donwloader.fb.storysaver.fbdownloader.R;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The safe box: the hidden files (table hide_info). Tapping one plays it, its "more" item unhides
 * or deletes it, and the add button opens SafeAddActivity to hide downloaded files.
 */
public final class SafeListActivity extends BaseActivity {

    /**
     * Final and shared with the adapter; the observer only clears and refills it before notifying,
     * so the adapter always reads this same list.
     */
    public final ArrayList<ExpandParams> dataList = new ArrayList<>();
    public SafeListAdapter adapter;
    /**
     * Creates the SafeListViewModel on first getValue, held in this activity's ViewModelStore, so
     * it survives configuration changes.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(SafeListViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));

    /**
     * A null context is ignored, so callers need not check it first.
     */
    public static final void start(final Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, SafeListActivity.class));
        }
    }

    /**
     * Each call returns the same view model, created on first use.
     */
    public static final SafeListViewModel getViewModelFor(SafeListActivity activity) {
        return (SafeListViewModel) activity.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_list);
        // Paired with the unregister in onDestroy; without it EventBus would keep the finished
        // activity.
        EventBus.getDefault().register(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolBarSafe));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.str_safe_box);
        }
        adapter = new SafeListAdapter(dataList);
        adapter.itemListener = new VideoItemClickListener(this);
        adapter.itemClickListener = new MoreClickListener(this);
        RecyclerView rvSafe = (RecyclerView) findViewById(ViewIds.rvSafe);
        rvSafe.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSafe.setAdapter(adapter);
        findViewById(ViewIds.ibSafeAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SafeListActivity.this, SafeAddActivity.class));
            }
        });
        // Each emission replaces all rows; a null list leaves the screen empty.
        getViewModelFor(this).getListData().observe(this, list -> {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
            // A full refresh, since the new list may differ anywhere from the old one.
            adapter.notifyDataSetChanged();
        });
        // First load; in the code shown, later loads come only from onEvent.
        getViewModelFor(this).loadData();
    }

    /** 10018: files were added (SafeAddActivity); 10020: a hidden file was deleted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(final MyEvent event) {
        // Other tags are ignored; both handled ones reload the whole list.
        if (event.getTag() == 10018 || event.getTag() == 10020) {
            getViewModelFor(this).loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow closes the screen; every item still reaches the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
