package com.lornelio.ads.a.c;

/**
 * Whether the SDK talks to its mock (debug) server instead of the live one.
 */
public class DebugConfig {

  public static boolean debugServer = false;

  public static void setDebugServer(boolean debug) {
    debugServer = debug;
  }

  public static boolean isDebug() {
    return debugServer;
  }
}
