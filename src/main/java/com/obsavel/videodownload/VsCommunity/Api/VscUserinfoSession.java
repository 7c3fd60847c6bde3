package com.obsavel.videodownload.VsCommunity.Api;

/**
 * The signed-in user's values for this process.
 */
public class VscUserinfoSession {

  public static String loginRequestId;

  public static void setLoginRequestId(String requestId) {
    loginRequestId = requestId;
  }
}
