/*
 * Checks on its own thread whether a video URL can be played, using a rule per platform string,
 * and reports through OnCheckURLListener. For "facebook" it sends a GET and, on status 200, passes
 * the body text. For "instagram" it only opens and closes a stream and passes an OK or error tag.
 * Any other platform, a non-200 facebook status, or an exception other than the instagram
 * FileNotFoundException produces no callback.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import app.media.file.DebugConfig;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VsCommunityCheckVideoPlayUrl extends Thread {

  public String Url;
  public String platfrom;
  public OnCheckURLListener mCheckURLListener;

  public VsCommunityCheckVideoPlayUrl(String url, String platfrom,
      OnCheckURLListener checkURLListener) {
    this.Url = url;
    this.platfrom = platfrom;
    this.mCheckURLListener = checkURLListener;
  }

  @Override
  public void run() {
    super.run();

    try {
      String msg = String.format("URL=%s;platfrom=%s", Url, platfrom);
      if (DebugConfig.debugEnabled) {
        if (msg != null) {
          Thread.currentThread().getName();
        }
        ;
      }

      // equals is called on platfrom, so it must be non-null; a null ends in the outer catch with
      // no callback.
      if (platfrom.equals("facebook")) {

        HttpURLConnection con = (HttpURLConnection) new URL(Url).openConnection();
        try {
        con.setConnectTimeout(30000);
        con.setRequestMethod("GET");
        con.setDoInput(true);
        con.connect();
        int responseCode = con.getResponseCode();
        String retCode = String.valueOf(responseCode);

        if (DebugConfig.debugEnabled) {
          if (retCode != null) {
            Thread.currentThread().getName();
          }
          ;
        }
        if (responseCode == 200) {
          InputStream inStream = con.getInputStream();
          mCheckURLListener.CheckCallBake(VSCommunityUtils.getResponse(inStream));
        }
        } finally {
          con.disconnect();
        }

      } else if (platfrom.equals("instagram")) {
        BufferedInputStream bf = null;
        try {
          // 建立一个URL对象
          URL url = new URL(Url);
          // 建立一个新的BufferedInputStream对象
          bf = new BufferedInputStream(url.openStream());
          bf.close();
          mCheckURLListener.CheckCallBake(VSCommunityConfig.CheckInstagramVideoPlayUrlOKTag);
        } catch (FileNotFoundException e) {
          mCheckURLListener.CheckCallBake(VSCommunityConfig.CheckInstagramVideoPlayUrlErrorTag);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public interface OnCheckURLListener {

    public void CheckCallBake(String ResultTag);
  }

}
