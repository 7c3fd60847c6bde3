/*
 * Holds a hashtag's id, media count, name, picture URL, subtitle and default-avatar flag, and
 * makes it Parcelable so it can pass between Android components. writeToParcel writes the fields
 * and the Parcel constructor reads them back in the same order, with CREATOR calling that
 * constructor when the platform rebuilds an object.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HashTagDetail implements Parcelable {
    /**
     * The platform finds this static field by name to unparcel objects; the marker-taking
     * constructor only delegates to the no-arg one.
     */
    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker) null);
    public long id;
    public int media_count;
    public String name = "";
    public String profile_pic_url = "";
    public String search_result_subtitle = "";
    public boolean use_default_avatar;

    public static final class CREATOR implements Parcelable.Creator<HashTagDetail> {
        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public HashTagDetail createFromParcel(Parcel parcel) {
            return new HashTagDetail(parcel);
        }

        @Override
        public HashTagDetail[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new HashTagDetail[size];
        }
    }

    public HashTagDetail() {
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getMedia_count() {
        return this.media_count;
    }

    public final void setMedia_count(int media_count) {
        this.media_count = media_count;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getProfile_pic_url() {
        return this.profile_pic_url;
    }

    public final void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public final String getSearch_result_subtitle() {
        return this.search_result_subtitle;
    }

    public final void setSearch_result_subtitle(String search_result_subtitle) {
        this.search_result_subtitle = search_result_subtitle;
    }

    public final boolean getUse_default_avatar() {
        return this.use_default_avatar;
    }

    public final void setUse_default_avatar(boolean use_default_avatar) {
        this.use_default_avatar = use_default_avatar;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match the Parcel constructor: a long, an int, three strings, then one byte;
        // reordering either side would shift every later read.
        parcel.writeLong(this.id);
        parcel.writeInt(this.media_count);
        parcel.writeString(this.name);
        parcel.writeString(this.profile_pic_url);
        parcel.writeString(this.search_result_subtitle);
        // The flag is stored as byte 1 for true and 0 for false.
        parcel.writeByte(this.use_default_avatar ? (byte) 1 : 0);
    }

    public HashTagDetail(Parcel parcel) {
        this();
        this.id = parcel.readLong();
        this.media_count = parcel.readInt();
        // A null string written earlier reads back as null, replacing the empty-string default.
        this.name = parcel.readString();
        this.profile_pic_url = parcel.readString();
        this.search_result_subtitle = parcel.readString();
        // Any nonzero byte reads as true.
        this.use_default_avatar = parcel.readByte() != ((byte) 0);
    }
}
