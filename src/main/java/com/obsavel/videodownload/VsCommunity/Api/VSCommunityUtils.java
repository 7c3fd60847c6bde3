package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class VSCommunityUtils {

  /**
   * A new id for every request: the time in milliseconds and a random UUID.
   */
  public static String getRequestID(Context context) {
    return System.currentTimeMillis() + "-" + UUID.randomUUID().toString();
  }

  /**
   * Whether a network is connected. The app has no text for a "no network" tip, so showTip shows
   * nothing.
   */
  public static boolean isConnectNetWork(Context context, boolean showTip) {
    if (context == null) {
      return false;
    }
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /**
   * The whole stream as text.
   */
  public static String getResponse(InputStream inStream) throws IOException {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len;
    while ((len = inStream.read(buffer)) != -1) {
      outStream.write(buffer, 0, len);
    }
    inStream.close();
    return new String(outStream.toByteArray(), "UTF-8");
  }
}
