/*
 * Holds one request's action ID, type and payload for VsCommunityHttpRequestThread, which uses
 * param_type and actionID to choose the URL and getDataToString for the body.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import com.google.gson.Gson;

/**
 * 请求参数
 */
public class VsCommunityRequestParam {

  public String actionID;
  public int channelID;
  public Object data;
  public int HttpMothod;
  public int param_type;

  /**
   * Serializes data with a new Gson on each call; null data gives the text "null".
   */
  public String getDataToString() {
    Gson gson = new Gson();
    String json = gson.toJson(getData()).toString();
    return json;
  }

  public String getActionID() {
    return actionID;
  }

  public void setActionID(String actionID) {
    this.actionID = actionID;
  }

  public int getChannelID() {
    return channelID;
  }

  public void setChannelID(int channelID) {
    this.channelID = channelID;
  }

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public int getHttpMothod() {
    return HttpMothod;
  }

  public void setHttpMothod(int httpMothod) {
    HttpMothod = httpMothod;
  }

  public int getParam_type() {
    return param_type;
  }

  public void setParam_type(int param_type) {
    this.param_type = param_type;
  }


}
