/*
 * Mutable record for one download. Its fields match file_info's columns by name, plus file, adType
 * and isSelected, which have no column. Each field is public and also has a plain getter and
 * setter, so both routes read and write the same state.
 */
package app.download2;

import java.io.File;

/**
 * 数据库中的信息
 */
public class DownloadEntity {
    public int downloadType;     //下载类型
    public String downloadUrl;   //下载地址
    public File file;            //本地文件
    /**
     * Stays 0 until it is set.
     */
    public int adType = 0;       //广告类型
    public boolean isSelected = false;
    public String filePath;
    public String fileName;
    /**
     * Boxed Long that is null until set; unboxing a null offset or length into a long throws
     * NullPointerException, so check for null before doing arithmetic with it.
     */
    public Long currentOffset;  //当前下载的进度
    public Long totalLength;    //下载文件的总长度
    public String downloadFrom; //从哪里下载
    /**
     * Stays 0 when it is never set.
     */
    public int postId;

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * The getter uses the "is" prefix and the setter is named setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(Long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public Long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }

    public String getDownloadFrom() {
        return downloadFrom;
    }

    public void setDownloadFrom(String downloadFrom) {
        this.downloadFrom = downloadFrom;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump labelled DataEntity that quotes downloadUrl, filePath and
        // fileName but not downloadFrom; with only downloadType = 1 set, it starts
        // DataEntity{downloadType=1, downloadUrl='null', file=null, adType=0.
        return "DataEntity{" +
                "downloadType=" + downloadType +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", file=" + file +
                ", adType=" + adType +
                ", isSelected=" + isSelected +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", currentOffset=" + currentOffset +
                ", totalLength=" + totalLength +
                ", downloadFrom=" + downloadFrom +
                ", postId=" + postId +
                '}';
    }
}
