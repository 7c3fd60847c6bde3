/*
 * Carries one media item between screens, lists and the player. It crosses Intent boundaries as a
 * Parcelable, so its Parcel constructor and writeToParcel must read and write the fields in the
 * same order. It also serves as a multi-type list item through getItemType. equals and hashCode
 * cover every field, so a copy made by the copy constructor equals its source until either one is
 * changed.
 */
package com.obsavel.ijkplayer_ui.bean;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One media file (video, audio or image) as the lists, the player and the database rows see it.
 */
public class VideoFileData implements Parcelable, MultiItemEntity {

    public String name;
    public long size;
    public String path;
    public long lastModified;
    public String date;
    public String type;
    public long duration;
    public String videoId;
    public Uri uri;
    public long width;
    public long height;
    public String album;
    public String videoImageUrl;
    public String downloadUrl;
    public int downloadType;
    /**
     * Selection state in the list screens; it is parceled and compared in equals just like the
     * file's own fields.
     */
    public boolean isChecked;
    /**
     * Starts at 1; a multi-type list adapter picks the row layout for an item by the value
     * getItemType returns.
     */
    private int itemType = 1;

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VideoFileData> CREATOR = new Parcelable.Creator<VideoFileData>() {
        @Override
        public VideoFileData createFromParcel(Parcel parcel) {
            return new VideoFileData(parcel);
        }

        @Override
        public VideoFileData[] newArray(int size) {
            return new VideoFileData[size];
        }
    };

    public VideoFileData() {
    }

    /**
     * Copies each field one by one; object fields such as uri are shared with the source, not
     * duplicated.
     */
    public VideoFileData(VideoFileData other) {
        this.name = other.name;
        this.size = other.size;
        this.path = other.path;
        this.lastModified = other.lastModified;
        this.date = other.date;
        this.type = other.type;
        this.duration = other.duration;
        this.videoId = other.videoId;
        this.uri = other.uri;
        this.width = other.width;
        this.height = other.height;
        this.album = other.album;
        this.videoImageUrl = other.videoImageUrl;
        this.downloadUrl = other.downloadUrl;
        this.downloadType = other.downloadType;
        this.isChecked = other.isChecked;
        this.itemType = other.itemType;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
     * without the other shifts every value after it.
     */
    public VideoFileData(Parcel parcel) {
        this.name = parcel.readString();
        this.size = parcel.readLong();
        this.path = parcel.readString();
        this.lastModified = parcel.readLong();
        this.date = parcel.readString();
        this.type = parcel.readString();
        this.duration = parcel.readLong();
        this.videoId = parcel.readString();
        // Recreating the Uri needs its class loader.
        this.uri = parcel.readParcelable(Uri.class.getClassLoader());
        this.width = parcel.readLong();
        this.height = parcel.readLong();
        this.album = parcel.readString();
        this.videoImageUrl = parcel.readString();
        this.downloadUrl = parcel.readString();
        this.downloadType = parcel.readInt();
        this.isChecked = parcel.readInt() != 0;
        this.itemType = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeLong(this.size);
        parcel.writeString(this.path);
        parcel.writeLong(this.lastModified);
        parcel.writeString(this.date);
        parcel.writeString(this.type);
        parcel.writeLong(this.duration);
        parcel.writeString(this.videoId);
        parcel.writeParcelable(this.uri, flags);
        parcel.writeLong(this.width);
        parcel.writeLong(this.height);
        parcel.writeString(this.album);
        parcel.writeString(this.videoImageUrl);
        parcel.writeString(this.downloadUrl);
        parcel.writeInt(this.downloadType);
        // The boolean travels as an int: 1 for true, 0 for false.
        parcel.writeInt(this.isChecked ? 1 : 0);
        parcel.writeInt(this.itemType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /** The file_path the database holds for this file: the content:// string from Android 10 on, else the path. */
    public String getFilePathSaveInDb() {
        // With no uri, the path is used even on Android 10 and later.
        if (Build.VERSION.SDK_INT >= 29 && this.uri != null) {
            return this.uri.toString();
        }
        return this.path;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** Two files are equal when every field is: the lists find a media bean again by value. */
    @Override
    public boolean equals(Object o) {
        // Because isChecked and itemType are compared, checking an item makes it unequal to an
        // unchecked copy. Changing any field also changes hashCode, so an item must not be changed
        // while it sits in a hash-based set or map.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoFileData other = (VideoFileData) o;
        return size == other.size && lastModified == other.lastModified && duration == other.duration
                && width == other.width && height == other.height && downloadType == other.downloadType
                && isChecked == other.isChecked && itemType == other.itemType && Objects.equals(name, other.name)
                && Objects.equals(path, other.path) && Objects.equals(date, other.date) && Objects.equals(type, other.type)
                && Objects.equals(videoId, other.videoId) && Objects.equals(uri, other.uri) && Objects.equals(album, other.album)
                && Objects.equals(videoImageUrl, other.videoImageUrl) && Objects.equals(downloadUrl, other.downloadUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects have equal hashes.
        return Objects.hash(name, size, path, lastModified, date, type, duration, videoId, uri, width, height, album,
                videoImageUrl, downloadUrl, downloadType, isChecked, itemType);
    }
}
