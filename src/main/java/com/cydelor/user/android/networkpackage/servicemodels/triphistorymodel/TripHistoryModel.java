/*
 * Holds one row of a trip list, decoded by Gson from tripId, createdIn, pickTit, dropTit,
 * totalFare, tripSta and eTripSta. It is Parcelable, so it can travel inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor move the seven fields in one fixed order, and Android
 * uses CREATOR to rebuild instances from a Parcel.
 */
package com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TripHistoryModel implements Parcelable{

    @SerializedName("tripId")
    private int tripId;

    @SerializedName("createdIn")
    private String createdIn;

    /**
     * This field's key is pickTit, whereas TripDetailModel reads its pickTit field from picTit.
     */
    @SerializedName("pickTit")
    private String pickTit;

    @SerializedName("dropTit")
    private String dropTit;

    @SerializedName("totalFare")
    private float totalFare;

    @SerializedName("tripSta")
    private String tripSta;

    @SerializedName("eTripSta")
    private String eTripSta;


    public TripHistoryModel(int tripId, String createdIn, String pickTit, String dropTit, float totalFare, String tripSta, String eTripSta) {
        this.tripId = tripId;
        this.createdIn = createdIn;
        this.pickTit = pickTit;
        this.dropTit = dropTit;
        this.totalFare = totalFare;
        this.tripSta = tripSta;
        this.eTripSta = eTripSta;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public String getCreatedIn() {
        return createdIn;
    }

    public void setCreatedIn(String createdIn) {
        this.createdIn = createdIn;
    }

    public String getPickTit() {
        return pickTit;
    }

    public void setPickTit(String pickTit) {
        this.pickTit = pickTit;
    }

    public String getDropTit() {
        return dropTit;
    }

    public void setDropTit(String dropTit) {
        this.dropTit = dropTit;
    }

    public float getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    public String getTripSta() {
        return tripSta;
    }

    public void setTripSta(String tripSta) {
        this.tripSta = tripSta;
    }

    public String geteTripSta() {
        return eTripSta;
    }

    public void seteTripSta(String eTripSta) {
        this.eTripSta = eTripSta;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format. The sequence is int, String, String, String, float,
        // String, String, and adding or moving a line here without the same change in the Parcel
        // constructor shifts every later read.
        dest.writeInt(this.tripId);
        dest.writeString(this.createdIn);
        dest.writeString(this.pickTit);
        dest.writeString(this.dropTit);
        dest.writeFloat(this.totalFare);
        dest.writeString(this.tripSta);
        dest.writeString(this.eTripSta);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a Parcel carries no field names,
     * so a mismatch is not caught by name.
     */
    protected TripHistoryModel(Parcel in) {
        this.tripId = in.readInt();
        this.createdIn = in.readString();
        this.pickTit = in.readString();
        this.dropTit = in.readString();
        this.totalFare = in.readFloat();
        this.tripSta = in.readString();
        this.eTripSta = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR; without it, a
     * TripHistoryModel cannot be read back from a Parcel.
     */
    public static final Parcelable.Creator<TripHistoryModel> CREATOR = new Parcelable.Creator<TripHistoryModel>() {
        @Override
        public TripHistoryModel createFromParcel(Parcel source) {
            return new TripHistoryModel(source);
        }

        @Override
        public TripHistoryModel[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new TripHistoryModel[size];
        }
    };
}
