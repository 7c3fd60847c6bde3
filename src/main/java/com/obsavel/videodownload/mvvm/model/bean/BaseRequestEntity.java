/*
 * Carries the common fields sent with a request: action, device, language, package, request id,
 * channel, uuid and version. Every field is public and mutable, and the getters and setters read
 * and write the same fields with no checks, so values can be set either way.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public class BaseRequestEntity {
    public String actionId;
    public String imei;
    public String lang;
    public String pkgName;
    public String requestId;
    public String umengChannel;
    public String uuId;
    /**
     * Unlike the other fields, which start as null, the version code is an int, so it defaults to
     * 0 when never set.
     */
    public int versionCode;
    public String versionName;

    public String getActionId() {
        return this.actionId;
    }

    public String getImei() {
        return this.imei;
    }

    public String getLang() {
        return this.lang;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getUmengChannel() {
        return this.umengChannel;
    }

    public String getUuId() {
        return this.uuId;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
