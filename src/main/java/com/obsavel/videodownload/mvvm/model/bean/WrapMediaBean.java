package com.obsavel.videodownload.mvvm.model.bean;

/** A fetched post (null when the fetch failed) and whether it was fetched to be downloaded. */
public class WrapMediaBean {
    private MediaBean mediaBean;
    public boolean download;

    public final MediaBean getMediaBean() {
        return this.mediaBean;
    }

    public final void setMediaBean(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }

    public final boolean isDownload() {
        return this.download;
    }

    public final void setDownload(boolean download) {
        this.download = download;
    }
}
