/*
 * Shows "downloading" and "downloaded" tabs and swaps child fragments in fLDownloadInfoChild to
 * match. onViewCreated adds both tabs and reads an optional "tabPos" argument, defaulting to 0. It
 * then registers DownloadInfoTabListener and calls selectTab. selectTab switches the child
 * fragment and posts an EventBus event only when the position is already selected; otherwise it
 * just selects that tab. Each child fragment is created once under its tag, then hidden and shown
 * rather than replaced.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.base.BaseStoragePermissionFragment;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ui.listeners.DownloadInfoTabListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 *    @Description: 下载信息页面
 */
public final class DownloadInfoFragment extends BaseStoragePermissionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_info, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseResources clears the view cache so a recreated view does not receive views from
        // the old tree.
        releaseResources();
    }

    @Override
    public void releaseResources() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //创建对应的tab
        TabLayout.Tab downloadingTab = ((TabLayout) findCachedViewById(ViewIds.tbLDownloadInfo)).newTab();
        downloadingTab.setText(R.string.str_downloading);
        TabLayout.Tab downloadedTab = ((TabLayout) findCachedViewById(ViewIds.tbLDownloadInfo)).newTab();
        downloadedTab.setText(R.string.str_downloaded);
        //添加Tab到TabLayout中
        ((TabLayout) findCachedViewById(ViewIds.tbLDownloadInfo)).addTab(downloadingTab);
        ((TabLayout) findCachedViewById(ViewIds.tbLDownloadInfo)).addTab(downloadedTab);
        Bundle arguments = getArguments();
        Integer tabPos = null;
        if (arguments != null) {
            // getInt returns 0 when the key is missing, so tabPos is null only when the fragment
            // has no arguments.
            tabPos = arguments.getInt("tabPos");
        }
        int downloaded = 0;
        if (tabPos != null) {
            downloaded = tabPos;
        }
        // Tab选中监听
        ((TabLayout) findCachedViewById(ViewIds.tbLDownloadInfo)).addOnTabSelectedListener(new DownloadInfoTabListener(this));
        // With tabPos 0, the first tab is already selected, so selectTab shows DownloadingFragment
        // directly. With tabPos 1, selectTab only calls select on the second tab.
        selectTab(downloaded);
    }
    public HashMap viewCache;

    public final void selectTab(int pos) {
        try {
            // If the view is gone, findCachedViewById returns null and this throws; the exception
            // is caught below and the call does nothing.
            if (pos == ((TabLayout) findCachedViewById(ViewIds.tbLDownloadInfo)).getSelectedTabPosition()) {
                // A position with no matching case switches no fragment, but the event is still
                // posted.
                switch (pos) {
                    case 0:
                        switchChildFragment("DownloadingFragment");
                        break;
                    case 1:
                        switchChildFragment("DownloadRecordFragment");
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("tabPos", pos);
                // The event carries the position in a Bundle under "tabPos", the same key used for
                // the fragment's arguments.
                EventBus.getDefault().post(new MyEvent(10025, bundle));
            } else {

                // getTabAt returns null for an out-of-range position, so such a call has no
                // effect.
                TabLayout.Tab tabAt = ((TabLayout) findCachedViewById(ViewIds.tbLDownloadInfo)).getTabAt(pos);
                if (tabAt != null) {
                    tabAt.select();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void switchChildFragment(String tag) {
        Fragment showF = null;
        Fragment hidenF = null;
        // Each tag's counterpart is hidden; an unknown tag leaves both null and falls through to
        // the create branch with nothing to add.
        switch (tag) {
            case "DownloadingFragment": {
                showF = getChildFragmentManager().findFragmentByTag(tag);
                hidenF = getChildFragmentManager().findFragmentByTag("DownloadRecordFragment");
                break;
            }
            case "DownloadRecordFragment": {
                showF = getChildFragmentManager().findFragmentByTag(tag);
                hidenF = getChildFragmentManager().findFragmentByTag("DownloadingFragment");
                break;
            }
            default:
                break;
        }
        if (hidenF != null) {
            // commitAllowingStateLoss lets these transactions run even after the state is saved,
            // but the change may be lost if the state is restored.
            getChildFragmentManager().beginTransaction().hide(hidenF).commitAllowingStateLoss();
        }
        if (showF != null) {
            getChildFragmentManager().beginTransaction().show(showF).commitAllowingStateLoss();
        } else {
            // On the first request for a tag, no fragment exists yet, so one is created and added
            // under that tag for findFragmentByTag to find later.
            Fragment f = null;
            switch (tag) {
                case "DownloadingFragment": {
                    f = new DownloadingFragment();
                    break;
                }
                case "DownloadRecordFragment": {
                    f = new DownloadRecordFragment();
                }
                default:
                    break;
            }
            if (f != null) {
                getChildFragmentManager().beginTransaction().add(R.id.fLDownloadInfoChild, f, tag).commitAllowingStateLoss();
            }
        }
    }

    // 缓存已查找到的View，避免重复findViewById
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The cache is keyed by view id; a miss falls back to findViewById on the root view.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
