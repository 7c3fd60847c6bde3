package com.obsavel.videodownload.VsCommunity.Api;

/**
 * Callback types of the asynchronous requests.
 */
public class VSAsyncRequestEntity {

  /**
   * Gets the reply body of one request, or "" when it failed.
   */
  public interface ResponseListener {

    public void ResponseCallBack(String result);
  }
}
