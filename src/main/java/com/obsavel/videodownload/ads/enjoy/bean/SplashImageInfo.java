package com.obsavel.videodownload.ads.enjoy.bean;

import com.lornelio.ads.NativeAd;

/**
 * The splash image ad kept (as JSON) in the "video_download_info" preference
 * "splash_screen_image_ad": its image URL, the size to show it at and the ad it belongs to.
 */
public final class SplashImageInfo {
    public String imageUrl;
    public int width;
    public int height;
    public NativeAd nativeAd;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
