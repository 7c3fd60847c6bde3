/*
 * Sends one request on a background thread: the param's data is serialized to JSON, encrypted and
 * posted as raw bytes, and the reply text goes to a ResponseListener on this thread. run picks the
 * URL from the param's type and action ID. getResponse reads the body while reporting chunk sizes
 * to an optional VSCommunityUI. The isResponseCallBack flag keeps the listener from hearing both a
 * real reply and an error in one run. The listener gets an empty string on a non-200 status or on
 * any failure.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;
import android.content.SharedPreferences;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.VsCommunity.ConfigServer;

import app.media.file.DebugConfig;
import app.util.crypto.aes.LibAESUtils;
import cipher.DataCipher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用于Http异步请求的线程
 */
public class VsCommunityHttpRequestThread extends Thread {

  public VSCommunityUI _VideoShowUpdateUI;
  public static final String TAG = "VsCommunityHttpRequestThread";
  public static final String METHOD_POST = "POST";
  /**
   * Used for both the connect and the read timeout, in milliseconds: 15000.
   */
  public static final int TIME_OUT = 15 * 1000;
  public static final int HTTP_OK = 200;
  public VsCommunityRequestParam param = null;
  public VSAsyncRequestEntity.ResponseListener _responseListener;
  /**
   * Set just before the listener gets a reply, so an exception thrown inside the listener is not
   * followed by a second, empty callback from the catch.
   */
  public boolean isResponseCallBack = false;

  public VsCommunityHttpRequestThread(VsCommunityRequestParam param,
      VSAsyncRequestEntity.ResponseListener responseListener) {
    this.param = param;
    _responseListener = responseListener;
  }

  public VsCommunityHttpRequestThread(VsCommunityRequestParam param, VSCommunityUI communityUI,
      VSAsyncRequestEntity.ResponseListener responseListener) {
    this.param = param;
    _responseListener = responseListener;
    _VideoShowUpdateUI = communityUI;
  }

  /**
   * 获得网络返回的流数据
   */
  private String getResponse(InputStream inStream) throws IOException {
    if (inStream == null) {
      if (DebugConfig.debugEnabled) {
        Thread.currentThread().getName();
      }
      return "";
    }
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len = 0;
    int i = 0;
    while ((len = inStream.read(buffer)) != -1) {
      outStream.write(buffer, 0, len);
      if (_VideoShowUpdateUI != null) {
        _VideoShowUpdateUI.OnVideoShowUpdateUI(len);

      }
      i = i + len;
      String sL = String.valueOf(i);
      if (DebugConfig.debugEnabled) {
        if (sL != null) {
          Thread.currentThread().getName();
        }
        ;
      }
    }
    byte[] data = outStream.toByteArray();
    return new String(data);
  }

  /**
   * 执行请求
   */
  @Override
  public void run() {
    super.run();
    String url = null;
    // Only param type 0 with one of two action IDs gets a URL. In every other case url stays null,
    // new URL(null) throws, and the catch sends the listener an empty string.
    if (param.getParam_type() == 0) {
      if (param.getActionID().equals("/shuffleClient/getShuffleInfo.htm")) {
        boolean is_test_ad_url = false;
        // The is_test_ad_url flag in the video_download_info preferences switches the shuffle-info
        // request to a test host; a missing context or a failed read keeps the app server.
        Context context = VideoDownApplication.instance;
        if (context != null) {
          try {
            SharedPreferences set =
                context.getSharedPreferences("video_download_info",
                    Context.MODE_PRIVATE);
            is_test_ad_url = set.getBoolean("is_test_ad_url", false);
          } catch (Exception e) {
            String msg = e.toString();
            if (DebugConfig.debugEnabled) {
              if (msg != null) {
                Thread.currentThread().getName();
              }
              ;
            }
          }
        }
        if (is_test_ad_url) {
          url = "http://test.server.example:88/zone/" + "1.0.1"
              + param.getActionID();
        } else {
          url = ConfigServer.getAppServer() + "1.0.1"
              + param.getActionID();
        }
      }
      if (param.getActionID().equals("/downloader/sendMail.html")) {
        url = ConfigServer.getAppServer() + "1.0.1" + param.getActionID();
      }
    }

    HttpURLConnection con = null;
    try {
      // The body is the Gson JSON of the param's data, encrypted with DataCipher under a key from
      // LibAESUtils.generateKey.
      String encryKey = LibAESUtils.generateKey("AES_KEY_PLACEHOLDER", 3, "UTF-8");
      String message = param.getDataToString();
      byte[] content = message.getBytes("UTF-8");
      content = DataCipher.encrypt(encryKey.getBytes("UTF-8"), content);

      con = (HttpURLConnection) new URL(url).openConnection();
      con.setConnectTimeout(TIME_OUT);
      con.setReadTimeout(TIME_OUT);
      con.setDoOutput(true);
      con.setDoInput(true);
      con.setUseCaches(false);
      con.setRequestMethod(METHOD_POST);
      con.setRequestProperty("Connection", "Keep-Alive");

      con.setRequestProperty("Charset", "UTF-8");
      // Content-Length is the encrypted byte count, not the length of the JSON.
      con.setRequestProperty("Content-Length", String.valueOf(content.length));
      con.setRequestProperty("Content-Type", "application/octet-stream");
      con.connect();
      DataOutputStream outputStream = new DataOutputStream(con.getOutputStream());
      outputStream.write(content);
      outputStream.flush();
      outputStream.close();

      String retCode = "";
      String response = "";
      // A non-200 status throws no exception: the reply becomes an empty string and still reaches
      // the listener through the normal path.
      if (con.getResponseCode() == HTTP_OK) {

        InputStream inStream = con.getInputStream();

        retCode = String.valueOf(inStream.available());
        if (DebugConfig.debugEnabled) {
          if (retCode != null) {
            Thread.currentThread().getName();
          }
          ;
        }
        response = getResponse(inStream);
        String msg = "连接成功，response[" + response + "]";
        if (msg != null) {
          while (msg.length() > 1998) {
            msg.substring(0, 1998);
            msg = msg.substring(1998);
          }
        }
      } else {
        response = getResponse(null);
        String msg = "连接失败，response[" + response + "]";
        if (msg != null) {
          while (msg.length() > 1998) {
            msg.substring(0, 1998);
            msg = msg.substring(1998);
          }
        }
      }

      // With no listener the reply is discarded.
      if (_responseListener == null) {
        if (DebugConfig.debugEnabled) {
          Thread.currentThread().getName();
        }
        return;
      } else {
        isResponseCallBack = true;
      }

      _responseListener.ResponseCallBack(response);
    } catch (Exception e) {
      if (DebugConfig.debugEnabled) {
        Thread.currentThread().getName();
      }
      if (!isResponseCallBack && _responseListener != null) {
        if (DebugConfig.debugEnabled) {
          Thread.currentThread().getName();
        }
        _responseListener.ResponseCallBack("");
      }
      isResponseCallBack = false;
      e.printStackTrace();
      if (DebugConfig.debugEnabled) {
        Thread.currentThread().getName();
      }
    } finally {
      // disconnect runs on success and on failure alike; con is null when the URL could not be
      // built.
      if (con != null) {
        con.disconnect();
      }
    }
  }
}
