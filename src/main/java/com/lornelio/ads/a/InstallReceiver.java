/*
 * Handles broadcasts delivered through IBroadcastReceiver by passing each context and intent to a
 * new AdEventReporter, which records an ad install event.
 */
package com.lornelio.ads.a;

import android.content.Context;
import android.content.Intent;

import com.lornelio.ads.IBroadcastReceiver;
import com.lornelio.ads.a.b.AdEventReporter;

/**
 * 接收应用安装的广播，记录广告安装事件
 */
public class InstallReceiver implements IBroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    new AdEventReporter().recordAdsInstallEvent(context,intent);

  }
}
