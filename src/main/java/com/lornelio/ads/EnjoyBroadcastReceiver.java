package com.lornelio.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornelio.ads.a.InstallReceiver;

/**
 * Receiver that AdSdkImpl registers for ACTION_PACKAGE_ADDED; it passes each broadcast to
 * InstallReceiver.
 */
public class EnjoyBroadcastReceiver extends BroadcastReceiver {

  public IBroadcastReceiver receiver = new InstallReceiver();

  @Override
  public void onReceive(Context context, Intent intent) {
    receiver.onReceive(context, intent);
  }
}
