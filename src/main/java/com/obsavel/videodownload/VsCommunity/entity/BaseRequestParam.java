/*
 * Mutable carrier for five request values, each a public field with a plain getter and setter, so
 * callers may read or write either way; no value is checked.
 */
package com.obsavel.videodownload.VsCommunity.entity;

public class BaseRequestParam {
    public String actionId;

    /**
     * Defaults to 0 until set; appVersion instead starts as "1.0.0", so it is never null unless a
     * caller sets it so.
     */
    public int param_type;

    public String requestId;

    public String external;

    /**
     * app版本号
     */
    public String appVersion="1.0.0";

    public String getActionId() {
        return this.actionId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getExternal() {
        return this.external;
    }

    public int getParam_type() {
        return this.param_type;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public void setParam_type(int param_type) {
        this.param_type = param_type;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
