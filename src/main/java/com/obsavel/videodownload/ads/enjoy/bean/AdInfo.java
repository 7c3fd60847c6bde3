/*
 * Ad description record whose strings and package list start empty, so the getters return non-null
 * until a setter is given null. The package list is stored and returned by reference, so edits
 * made through getAdPackages change this object.
 */
package com.obsavel.videodownload.ads.enjoy.bean;

import java.util.ArrayList;

public final class AdInfo {
    public String adDes = "";
    public String adType = "";
    public ArrayList<String> adPackages = new ArrayList<>();

    public final String getAdDes() {
        return this.adDes;
    }

    public final void setAdDes(String adDes) {
        this.adDes = adDes;
    }

    public final ArrayList<String> getAdPackages() {
        return this.adPackages;
    }

    public final void setAdPackages(ArrayList<String> adPackages) {
        this.adPackages = adPackages;
    }

    public final String getAdType() {
        return this.adType;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }
}
