/*
 * Holds one road-request record that Gson fills from JSON and that can also be flattened into an
 * Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor handle the ten
 * fields in the same fixed order, and CREATOR is the hook the platform calls to rebuild instances.
 * Several Java names differ from their keys, for example createdTime is read from "createdIn" and
 * replyDate from "effectDate".
 */
package com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoadRequestsData implements Parcelable{

    @SerializedName("requestId")
    private int requestId;

    @SerializedName("details")
    private String details;

    @SerializedName("address")
    private String address;

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    /**
     * The JSON key is spelled "sataus" exactly, so the annotation must keep that spelling for the
     * value to be read.
     */
    @SerializedName("sataus")
    private int sataus;

    @SerializedName("createdIn")
    private String createdTime;

    @SerializedName("effectDate")
    private String replyDate;

    @SerializedName("effector")
    private String  replierName;

    @SerializedName("note")
    private String note;

    /**
     * An explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes the implicit default one.
     */
    public RoadRequestsData(){

    }

    /**
     * The reads must follow the exact order of the writes in writeToParcel, since a Parcel holds
     * values in sequence without names; adding a field means inserting it at the same position in
     * both places.
     */
    protected RoadRequestsData(Parcel in) {
        requestId = in.readInt();
        details = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        sataus = in.readInt();
        createdTime = in.readString();
        replyDate = in.readString();
        replierName = in.readString();
        note = in.readString();
    }

    /**
     * Parcelable requires this static field; createFromParcel hands the Parcel to the protected
     * constructor, and newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<RoadRequestsData> CREATOR = new Creator<RoadRequestsData>() {
        @Override
        public RoadRequestsData createFromParcel(Parcel in) {
            return new RoadRequestsData(in);
        }

        @Override
        public RoadRequestsData[] newArray(int size) {
            return new RoadRequestsData[size];
        }
    };

    public int getRequestId() {
        return requestId;
    }

    public String getDetails() {
        return details;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getSataus() {
        return sataus;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getReplierName() {
        return replierName;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeString(details);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(sataus);
        dest.writeString(createdTime);
        dest.writeString(replyDate);
        dest.writeString(replierName);
        dest.writeString(note);
    }
}
