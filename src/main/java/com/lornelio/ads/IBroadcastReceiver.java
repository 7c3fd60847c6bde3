package com.lornelio.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Handles a broadcast passed on by EnjoyBroadcastReceiver.
 */
public interface IBroadcastReceiver {

  void onReceive(Context context, Intent intent);
}
