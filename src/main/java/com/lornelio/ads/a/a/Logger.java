/*
 * Keeps a global switch set by setEnjoyTest; log returns at once when the switch is off or the
 * message is null.
 */
package com.lornelio.ads.a.a;

/**
 * 自定义Log类
 * 
 */
public class Logger {

  public static boolean enabled = false;
  public static String logTag = "EnjoyAds";

  public static void log(String msg) {

    if (!enabled || msg == null) {
      return;
    }
    Thread.currentThread().getName();
  }

  public static void setEnjoyTest(boolean test){
    enabled = test;
  }

}
