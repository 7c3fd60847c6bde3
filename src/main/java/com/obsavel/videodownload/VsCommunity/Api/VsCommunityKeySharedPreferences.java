package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;

/**
 * Keys of the own-server client, in the private "vscommunity_key_info" preferences.
 */
public class VsCommunityKeySharedPreferences {

  public static void put(Context context, String key, String value) {
    if (context == null) {
      return;
    }
    context.getSharedPreferences("vscommunity_key_info", Context.MODE_PRIVATE).edit().putString(key, value).apply();
  }
}
