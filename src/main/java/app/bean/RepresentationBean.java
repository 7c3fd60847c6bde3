/*
 * One representation from an MPD manifest: its MIME type, quality label and base URL, each of
 * which may be null.
 */
package app.bean;

/**
 * MPD格式的表示信息
 */
public final class RepresentationBean {
    
    public String mimeType;
    
    public String qualityLabel;
    
    public String baseUrl;

    @Override
    public String toString() {
        return "RepresentationBean(mimeType=" + mimeType + ", qualityLabel=" + qualityLabel + ", baseUrl=" + baseUrl + ')';
    }
}
