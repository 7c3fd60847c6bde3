package com.obsavel.videodownload.VsCommunity;

/**
 * Base address of the app's own server; requests go to getAppServer() + "1.0.1" + action id.
 */
public class ConfigServer {

  public static final String APP_SERVER = "https://app.server.example/zone/";

  public static String getAppServer() {
    return APP_SERVER;
  }
}
