/*
 * Receives a request thread's download progress: each read's byte count, not a running total.
 */
package com.obsavel.videodownload.VsCommunity.Api;

public interface VSCommunityUI {

  public void OnVideoShowUpdateUI(int bytesRead);

  public void OnVideoShowInitUI();

}
