/*
 * Wraps the basic-info reply as a status code, a message and a BasicContentInfo, read from the
 * statusCode, message and content keys. It is Parcelable so the whole reply, nested content
 * included, can be handed between components.
 */
package com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BasicObjectInfo implements Parcelable {
    @SerializedName("statusCode")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("content")
    private BasicContentInfo basicContentInfo;

    public BasicObjectInfo() {
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BasicContentInfo getBasicContentInfo() {
        return basicContentInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.message);
        // Nested content goes through writeParcelable, which records its class name first; a null
        // content is written as a marker and read back as null.
        dest.writeParcelable(this.basicContentInfo, flags);
    }

    protected BasicObjectInfo(Parcel in) {
        this.status = in.readInt();
        this.message = in.readString();
        // Supplies BasicContentInfo's class loader so the class named in the Parcel can be loaded
        // and built by its CREATOR.
        this.basicContentInfo = in.readParcelable(BasicContentInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BasicObjectInfo> CREATOR = new Parcelable.Creator<BasicObjectInfo>() {
        @Override
        public BasicObjectInfo createFromParcel(Parcel source) {
            return new BasicObjectInfo(source);
        }

        @Override
        public BasicObjectInfo[] newArray(int size) {
            return new BasicObjectInfo[size];
        }
    };
}
