/*
 * Collects what parsing a Facebook video page yields: direct source URLs, lists of DASH
 * representations, thumbnails, poster name, story text and description. hasVideo decides whether
 * any of it points to downloadable media.
 */
package app.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Facebook视频URL解析结果
 */
public final class FacebookUrlBean {
    
    public String videoId;
    
    public String src;
    
    public String hdSrc;
    
    public String sdSrc;
    
    public String headThumbUrl = "";
    
    public String videoThumbUrl = "";
    
    public String storyText = "";
    
    public String headName = "";
    
    public List<RepresentationBean> videoHDUrlList;
    
    public List<RepresentationBean> videoSDUrlList;
    
    public List<RepresentationBean> audioUrlList;
    
    public String description;

    /**
     * 判断是否有可用视频
     */
    public final boolean hasVideo() {
        // True if any of the four checks below passes, and none returns early, so their order does
        // not change the result. A URL counts only when it contains the substring mp4, while the
        // audio list counts once it has one entry; for example, a webm hdSrc plus a one-element
        // audioUrlList still gives true. The HD and SD representation lists are not consulted.
        boolean hasVideoFile = false;
        
        // 检查HD源
        if (!TextUtils.isEmpty(hdSrc)) {
            if (hdSrc.contains("mp4")) {
                hasVideoFile = true;
            }
        }
        
        // 检查SD源
        if (!TextUtils.isEmpty(sdSrc)) {
            if (sdSrc.contains("mp4")) {
                hasVideoFile = true;
            }
        }
        
        // 检查音频URL列表
        if (audioUrlList != null) {
            if (audioUrlList.size() > 0) {
                hasVideoFile = true;
            }
        }
        
        // 检查src
        if (!TextUtils.isEmpty(src)) {
            if (src.contains("mp4")) {
                hasVideoFile = true;
            }
        }
        
        return hasVideoFile;
    }

    @Override
    public String toString() {
        return "FacebookUrlBean(videoID=" + videoId + ", src=" + src + ", hd_src=" + hdSrc + ", sd_src=" + sdSrc + ", videoHDUrlList=" + videoHDUrlList + ", videoSDUrlList=" + videoSDUrlList + ", audioUrlList=" + audioUrlList + ", description=" + description + ')';
    }
}
