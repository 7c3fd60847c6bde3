/*
 * Click handler for the download screen's toolbar navigation button, with behavior chosen by mode.
 * Mode 0 leaves selection mode, posts tag 10033 and refreshes the menu. Mode 1 finishes the
 * activity, and any other mode throws a NullPointerException through throw null.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.view.View;

import com.obsavel.maincomponent.event.MyEvent;

import org.greenrobot.eventbus.EventBus;

public final class NavigationClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            DownloadInfoActivity.access$setSelectionMode((DownloadInfoActivity) this.target, false);
            EventBus.getDefault().post(new MyEvent(10033, null));
            ((DownloadInfoActivity) this.target).invalidateOptionsMenu();
        } else if (this.mode == 1) {
            ((DownloadInfoActivity) this.target).finish();
        } else {
            throw null;
        }
    }

    /**
     * Held as Object and cast on each click, so it must be a DownloadInfoActivity.
     */
    public final Object target;
    public final int mode;

    public NavigationClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
