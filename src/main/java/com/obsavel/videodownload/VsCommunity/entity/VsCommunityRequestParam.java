/*
 * Request envelope of an action id, channel id, parameter type, an HTTP method code and an
 * arbitrary data payload, with getDataToString turning the payload into JSON.
 */
package com.obsavel.videodownload.VsCommunity.entity;

import com.google.gson.Gson;

public class VsCommunityRequestParam {
    public String actionID;
    public int channelID;
    public Object data;
    public int param_type;
    public int HttpMothod;

    public String getActionID() {
        return this.actionID;
    }

    public int getChannelID() {
        return this.channelID;
    }

    public Object getData() {
        return this.data;
    }

    /**
     * Builds a new Gson on each call and serialises data by reflection on its runtime type; a null
     * payload yields the text "null".
     */
    public String getDataToString() {
        return new Gson().toJson(getData()).toString();
    }

    public int getHttpMothod() {
        return this.HttpMothod;
    }

    public int getParam_type() {
        return this.param_type;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setHttpMothod(int httpMothod) {
        this.HttpMothod = httpMothod;
    }

    public void setParam_type(int param_type) {
        this.param_type = param_type;
    }
}
