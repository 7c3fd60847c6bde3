/*
 * Lists apps from the ads loader's already-loaded export ads in a vertical RecyclerView under a
 * toolbar. Whenever the screen closes, whether by the toolbar home button or any other call to
 * finish, another export ad load starts first. View lookups go through a per-activity cache.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.videodownload.mvvm.ui.adapter.MoreAppListAdapter;

import kotlin.jvm.internal.Intrinsics;

import donwloader.fb.storysaver.fbdownloader.R;

import f.a.a.f.splash.ExportAdLoader;
import app.resource.ids.ViewIds;

import java.util.HashMap;

public final class MoreAppsActivity extends BaseActivity {

	/**
	 * Created in onCreate from the shared loaded-ads collection.
	 */
	public MoreAppListAdapter adapter;

	/**
	 * Starts the next export ad load before closing, so every exit path triggers it.
	 */
	@Override
	public void finish() {
        ExportAdLoader.loadExportAds(
                this);
        super.finish();
	}

	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
		setSupportActionBar((Toolbar) getCachedView(ViewIds.toolBarMoreApps));
        // Each action-bar setting re-fetches the bar and checks it for null, so a theme without an
        // action bar skips the setting instead of crashing.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setHomeButtonEnabled(true);
        }
        final ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setTitle(R.string.str_more_app);
        }
        // The adapter is built directly on ExportAdLoader.loadedAds. The list therefore shows
        // whatever ads were loaded before this screen opened.
        adapter = new MoreAppListAdapter(ExportAdLoader.loadedAds);
		RecyclerView rvMoreApps = (RecyclerView) getCachedView(ViewIds.rvMoreApps);
		Intrinsics.checkNotNullExpressionValue(rvMoreApps, "rvMoreApps");
        rvMoreApps.setLayoutManager(
        		new LinearLayoutManager(this,
						LinearLayoutManager.VERTICAL,
                        false));
        RecyclerView rvMoreApps1 = (RecyclerView) getCachedView(ViewIds.rvMoreApps);
		Intrinsics.checkNotNullExpressionValue(rvMoreApps1, "rvMoreApps");
        rvMoreApps1.setAdapter(
                adapter);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	Intrinsics.checkNotNullParameter(item, "item");
        // The home (up) button closes the screen. The item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public HashMap viewCache;
    /**
     * Lazily created id-to-view cache. A view that is not found is stored as null and looked up
     * again on later calls.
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
