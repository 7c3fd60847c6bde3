/*
 * Extends VideoFileData with a caption and a label and carries both through Android Parcel
 * serialization. writeToParcel writes the parent's fields first and then the two strings. The
 * Parcel constructor reads them back in the same order, so the two methods must change together.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;

public class WrapVideoFileData extends VideoFileData {

    public String postCaption;
    public String postLabel;

    /**
     * Android reads this public static CREATOR field when unparcelling; it rebuilds each instance
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<WrapVideoFileData> CREATOR = new Parcelable.Creator<WrapVideoFileData>() {

        @Override
        public WrapVideoFileData createFromParcel(Parcel parcel) {
            return new WrapVideoFileData(parcel);
        }

        @Override
        public WrapVideoFileData[] newArray(int size) {
            return new WrapVideoFileData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public WrapVideoFileData() {
        this.postCaption = "";
        this.postLabel = "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        super.writeToParcel(parcel, flag);
        parcel.writeString(this.postCaption);
        parcel.writeString(this.postLabel);
    }

    public WrapVideoFileData(Parcel parcel) {
        super(parcel);
        this.postCaption = "";
        this.postLabel = "";
        // readString returns null when null was written, so these fields can end up null even
        // though both constructors first set them to an empty string.
        this.postCaption = parcel.readString();
        this.postLabel = parcel.readString();
    }
}
