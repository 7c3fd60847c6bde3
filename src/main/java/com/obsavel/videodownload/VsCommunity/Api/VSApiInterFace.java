package com.obsavel.videodownload.VsCommunity.Api;

/**
 * Result of one own-server request: its action id, retCode and the whole JSON reply. A failed or
 * empty reply arrives as ("", 0, "").
 */
public interface VSApiInterFace {

  public void VideoShowActionApiCallBake(String actionID, int retCode, String json);
}
