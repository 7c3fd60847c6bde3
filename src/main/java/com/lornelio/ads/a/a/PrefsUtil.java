/*
 * Reads and writes SDK values in the private SharedPreferences file "enjoy_ads_info". Every method
 * accepts a null context and catches exceptions, returning 0 or "" or doing nothing instead.
 */
package com.lornelio.ads.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.lornelio.ads.a.c.DebugConfig;

public class PrefsUtil {

  public static int getInt(Context context, String strField){
    if (context == null) {
      return 0;
    }
    try {
      SharedPreferences sp = context.getSharedPreferences("enjoy_ads_info", Context.MODE_PRIVATE);
      // A missing key also gives 0, so callers can't tell an unset value from a stored 0.
      return sp.getInt(strField, 0);
    } catch (Exception e) {
      e.printStackTrace();}
    return 0;
  }

  public static long getServerDeviceTime(Context context){
    if (context == null) {
      return 0;
    }
    try {
      SharedPreferences sp = context.getSharedPreferences("enjoy_ads_info", Context.MODE_PRIVATE);
      return sp.getLong("en_server_device_time", 0);
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }
  public static void putInt(Context context, String strField, int value){
    if (context == null) {
      return;
    }
    try {
      SharedPreferences sp = context.getSharedPreferences("enjoy_ads_info", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.putInt(strField, value);
      // commit writes synchronously and blocks the calling thread until the file is saved.
      editor.commit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String getEventReportData(Context context){
    if (context == null) {
      return "";
    }
    try {
      SharedPreferences sp = context.getSharedPreferences("enjoy_ads_info", Context.MODE_PRIVATE);
      // The key depends on DebugConfig.isDebug(); putEventReportData makes the same choice, so
      // data read back matches the mode it was written in, and switching mode switches to a
      // separate stored value.
      return sp.getString(DebugConfig.isDebug() ? "en_event_report_data" : "en_event_report_data_debug", "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Replaces the whole stored string; nothing is appended.
   */
  public static void putEventReportData(Context context, String data){
    if (context == null) {
      return;
    }
    try {
      SharedPreferences sp = context.getSharedPreferences("enjoy_ads_info", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.putString(DebugConfig.isDebug() ? "en_event_report_data":"en_event_report_data_debug", data);
      editor.commit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
