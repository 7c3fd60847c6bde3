/*
 * Adds package name, uuid and version fields, all held as strings, to the inherited request
 * parameters.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import com.obsavel.videodownload.VsCommunity.entity.BaseRequestParam;

public class GoogleBuyVipPriceConfigParam extends BaseRequestParam {
    public String pkgName;
    public String uuId;
    public String versionCode;
    public String versionName;
}
