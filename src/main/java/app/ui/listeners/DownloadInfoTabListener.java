/*
 * Keeps the download info fragment's child view in step with its tab bar. Selecting tab 0 or 1
 * swaps in a child fragment by name. Every selection, at any position, then posts event 10025 on
 * the default EventBus, with the selected position in the Bundle under tabPos. Unselect and
 * reselect are ignored.
 */
package app.ui.listeners;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadInfoFragment;

import org.greenrobot.eventbus.EventBus;
import app.util.LogUtils;

public final class DownloadInfoTabListener implements TabLayout.OnTabSelectedListener {
    public final DownloadInfoFragment downloadInfoFragment;

    public DownloadInfoTabListener(DownloadInfoFragment downloadInfoFragment) {
        this.downloadInfoFragment = downloadInfoFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Other positions switch no child fragment but still reach the event posting below.
        switch (tab.getPosition()) {
            case 0:
                downloadInfoFragment.switchChildFragment("DownloadingFragment");
                break;
            case 1:
                downloadInfoFragment.switchChildFragment("DownloadRecordFragment");
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("tabPos", tab.getPosition());
        LogUtils.postEvent(
                10025,
                bundle, EventBus.getDefault()
        );
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

}
