/*
 * Mutable holder for one download task's display details: a video flag, a label, caption, author
 * and thumbnail URL. The string fields start as empty strings rather than null, and each setter
 * simply overwrites its field.
 */
package app.bean;

/**
 * 下载任务数据类
 */
public final class DlTasksData {
    
    public boolean isVideo;

    public String labString = "";

    public String caption = "";

    public String author = "";

    public String thumbUrl = "";

    public final void setAuthor(String v) {
        author = v;
    }

    public final void setCaption(String v) {
        caption = v;
    }

    public final void setLabString(String v) {
        labString = v;
    }

    public final void setThumbUrl(String v) {
        thumbUrl = v;
    }

    @Override
    public String toString() {
        return "DlTasksData(taskSurplusTotal=" + 0 + ", isVideo=" + isVideo + ", labString='" + labString + "', caption='" + caption + "', author='" + author + "', thumbUrl='" + thumbUrl + "')";
    }
}
