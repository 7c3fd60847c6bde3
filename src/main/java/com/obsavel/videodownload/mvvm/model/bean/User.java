/*
 * A Parcelable user record with name and picture strings, five boolean flags, a latest_reel_media
 * long and a pk long. writeToParcel and the Parcel constructor read and write the same fixed
 * order: full_name, five flag bytes, latest_reel_media, pk, profile_pic_id, profile_pic_url,
 * username. Changing the order in one without the other would scramble values on read. CREATOR
 * rebuilds instances through that constructor.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class User implements Parcelable {
    /**
     * Android looks up the public static field named CREATOR to unparcel this type. It is built
     * here through the marker constructor with a null marker.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    public String full_name;
    public boolean has_anonymous_profile_picture;
    public boolean is_favorite;
    public boolean is_private;
    public boolean is_unpublished;
    public boolean is_verified;
    public long latest_reel_media;
    public long pk;
    public String profile_pic_id;
    public String profile_pic_url;
    public String username;

    /**
     * Leaves strings null, booleans false and longs 0; the Parcel constructor calls it first and
     * then overwrites every field.
     */
    public User() {}

    public final String getFull_name() {
        return this.full_name;
    }

    public final boolean getHas_anonymous_profile_picture() {
        return this.has_anonymous_profile_picture;
    }

    public final long getLatest_reel_media() {
        return this.latest_reel_media;
    }

    public final long getPk() {
        return this.pk;
    }

    public final String getProfile_pic_id() {
        return this.profile_pic_id;
    }

    public final String getProfile_pic_url() {
        return this.profile_pic_url;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * The boolean accessors use the field names as they are, is_ without a get prefix for reads
     * and set_ for writes.
     */
    public final boolean is_favorite() {
        return this.is_favorite;
    }

    public final boolean is_private() {
        return this.is_private;
    }

    public final boolean is_unpublished() {
        return this.is_unpublished;
    }

    public final boolean is_verified() {
        return this.is_verified;
    }

    public final void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public final void setHas_anonymous_profile_picture(boolean has_anonymous_profile_picture) {
        this.has_anonymous_profile_picture = has_anonymous_profile_picture;
    }

    public final void setLatest_reel_media(long latest_reel_media) {
        this.latest_reel_media = latest_reel_media;
    }

    public final void setPk(long pk) {
        this.pk = pk;
    }

    public final void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public final void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void set_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public final void set_private(boolean is_private) {
        this.is_private = is_private;
    }

    public final void set_unpublished(boolean is_unpublished) {
        this.is_unpublished = is_unpublished;
    }

    public final void set_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order. Null strings appear as "null", for example
        // "User(full_name=null, ..., username=null)".
        StringBuilder startBuilder = new StringBuilder("User(full_name=");
        startBuilder.append(this.full_name);
        startBuilder.append(", has_anonymous_profile_picture=");
        startBuilder.append(this.has_anonymous_profile_picture);
        startBuilder.append(", is_favorite=");
        startBuilder.append(this.is_favorite);
        startBuilder.append(", is_private=");
        startBuilder.append(this.is_private);
        startBuilder.append(", is_unpublished=");
        startBuilder.append(this.is_unpublished);
        startBuilder.append(", is_verified=");
        startBuilder.append(this.is_verified);
        startBuilder.append(", latest_reel_media=");
        startBuilder.append(this.latest_reel_media);
        startBuilder.append(", pk=");
        startBuilder.append(this.pk);
        startBuilder.append(", profile_pic_id=");
        startBuilder.append(this.profile_pic_id);
        startBuilder.append(", profile_pic_url=");
        startBuilder.append(this.profile_pic_url);
        startBuilder.append(", username=");
        startBuilder.append(this.username);
        startBuilder.append(')');
        return startBuilder.toString();
    }

    @Override
    public int describeContents() {
        // 0 means the written data contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.full_name);
        // Each boolean takes one byte, 1 for true and 0 for false. The reader must take exactly
        // five bytes after full_name, in this same order.
        parcel.writeByte(this.has_anonymous_profile_picture ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.is_private ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.is_unpublished ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        // latest_reel_media must stay ahead of pk here and in the constructor, because both are
        // longs and a swap would go unnoticed until the values turn out wrong.
        parcel.writeLong(this.latest_reel_media);
        parcel.writeLong(this.pk);
        parcel.writeString(this.profile_pic_id);
        parcel.writeString(this.profile_pic_url);
        parcel.writeString(this.username);
    }

    public User(Parcel parcel) {
        // The no-arg constructor runs first, then each field is read in the same order
        // writeToParcel wrote it.
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.full_name = parcel.readString();
        boolean verified = false;
        // Any non-zero byte reads as true, not only 1.
        this.has_anonymous_profile_picture = parcel.readByte() != ((byte) 0);
        this.is_favorite = parcel.readByte() != ((byte) 0);
        this.is_private = parcel.readByte() != ((byte) 0);
        this.is_unpublished = parcel.readByte() != ((byte) 0);
        // is_verified goes through a local flag, but the result matches the other flags: true when
        // the byte is non-zero.
        if (parcel.readByte() != ((byte) 0)) {
            verified = true;
        }
        this.is_verified = verified;
        this.latest_reel_media = parcel.readLong();
        this.pk = parcel.readLong();
        this.profile_pic_id = parcel.readString();
        this.profile_pic_url = parcel.readString();
        this.username = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<User> {
        public CREATOR() {
        }

        /**
         * Delegates to the no-arg constructor; the marker argument is ignored and is passed as
         * null for the static CREATOR field.
         */
        public /* synthetic */ CREATOR(DefaultConstructorMarker m) {
            this();
        }

        @Override
        public User createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Delegates to User(Parcel), so every read order rule above applies here.
            return new User(parcel);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the requested length with every slot null; Parcelable arrays are
            // filled later by the caller.
            return new User[size];
        }
    }
}
