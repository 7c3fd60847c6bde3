/*
 * Pairs a MediaDetailInfoBean with a boolean download flag. mediaBean starts as null and
 * isDownload as false until their setters run.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class WrapMediaDetailInfoBean {

    public MediaDetailInfoBean mediaBean;
    public boolean isDownload;

    public final MediaDetailInfoBean getMediaBean() {
        return this.mediaBean;
    }

    public final boolean isDownload() {
        return this.isDownload;
    }

    public final void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public final void setMediaBean(MediaDetailInfoBean mediaBean) {
        this.mediaBean = mediaBean;
    }
}
