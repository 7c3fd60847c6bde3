/*
 * Turns each broadcast it receives into a launch of DownloadInfoActivity, whatever the intent
 * holds.
 */
package com.obsavel.videodownload.mvvm.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;

/**
 * The download notification's tap: opens the downloads screen.
 */
public final class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, DownloadInfoActivity.class);
        // The receiver's context is not an activity, so the launch needs a new task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
