/*
 * Groups the files of one downloadable media item with its caption text, caption author, caption
 * nodes, title and label. Both lists start empty rather than null, and title and label start as
 * empty strings, while the three caption strings start null. Identity comes only from
 * mediaBeanList: equals and hashCode ignore every other field, so two beans with the same file
 * list count as one entry in a hash set.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DownloadMediaBean {
    public int mediaType = 1;

    public ArrayList<WrapVideoFileData> mediaBeanList = new ArrayList<>();

    public String captionText;

    public String captionUserName;

    public String captionUserAvatarUrl;

    public ArrayList<String> captionNodeList = new ArrayList<>();

    public String title = "";

    public String label = "";

    public final int getMediaType() {
        return this.mediaType;
    }

    public final void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public final ArrayList<WrapVideoFileData> getMediaBeanList() {
        return this.mediaBeanList;
    }

    public final void setMediaBeanList(ArrayList<WrapVideoFileData> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }

    public final String getCaptionText() {
        return this.captionText;
    }

    public final void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public final String getCaptionUserName() {
        return this.captionUserName;
    }

    public final void setCaptionUserName(String captionUserName) {
        this.captionUserName = captionUserName;
    }

    public final String getCaptionUserAvatarUrl() {
        return this.captionUserAvatarUrl;
    }

    public final void setCaptionUserAvatarUrl(String captionUserAvatarUrl) {
        this.captionUserAvatarUrl = captionUserAvatarUrl;
    }

    public final ArrayList<String> getCaptionNodeList() {
        return this.captionNodeList;
    }

    public final void setCaptionNodeList(ArrayList<String> captionNodeList) {
        this.captionNodeList = captionNodeList;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Title and label are not part of this string.
        return "DownloadMediaBean(mediaType=" + this.mediaType + ", mediaBeanList=" + this.mediaBeanList + ", captionText=" + this.captionText + ", captionUserName=" + this.captionUserName + ", captionUserAvatarUrl=" + this.captionUserAvatarUrl + ", captionNodeList=" + this.captionNodeList + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DownloadMediaBean)) {
            return false;
        }
        // Intrinsics.areEqual treats two null lists as equal and otherwise calls ArrayList.equals,
        // which compares elements in order; for example, lists [a, b] and [b, a] differ.
        return Intrinsics.areEqual(this.mediaBeanList, ((DownloadMediaBean) obj).mediaBeanList);
    }

    @Override
    public int hashCode() {
        // Requires mediaBeanList to be non-null, since the hash is taken straight from the list;
        // it stays consistent with equals, because equal lists give equal hash codes.
        return this.mediaBeanList.hashCode();
    }
}
