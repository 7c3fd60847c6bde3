/*
 * Fixed set of ad-load error codes, 100001 to 100007, each paired with a Chinese message;
 * AdSdkImpl hands ERROR_NO_NETWORK to the listener's onAdError.
 */
package com.lornelio.ads;

/**
 * 广告加载出错内容
 */
public enum AdError {

  ERROR_NO_NETWORK(100001,"网络异常"), ERROR_NO_OFFERS(100002,"没有可用的offers(没有广告返回)"), ERROR_SERVER_ERROR(100003,"服务器异常"),
  ERROR_APPID_ERROR(100004,"广告SDK未初始化或APPID错误"), ERROR_APP_CLOSE_ERROR(100005,"应用已关闭或禁止请求"),
  ERROR_PLACEMENTID_ERROR(100006,"广告ID错误"), ERROR_PLACEMENTID_CLOSE_ERROR(100007,"广告位已关闭或禁止请求");

  public int mErrorCode;
  /**
   * 返回广告错误信息
   */
  public String mMsg;

  AdError(int errorCode, String msg) {
    mErrorCode = errorCode;
    mMsg = msg;
  }

  /**
   * Scans values() in order; an unknown code such as 100008 gives null, so callers must check.
   * This overloads the generated valueOf(String).
   */
  public static AdError valueOf(int code) {

    for (AdError error:AdError.values()) {
      if (error.getErrorCode() == code) return error;
    }
    return null;
  }

  public final int getErrorCode() {
    return mErrorCode;
  }

  public final String getMsg() {
    return mMsg;
  }

}
