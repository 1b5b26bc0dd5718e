/*
 * Holds one past-trip row (id, creation text, pickup and drop-off titles, fare and two status
 * strings) and implements Parcelable so it can be handed between Android components. writeToParcel
 * and the Parcel constructor must write and read the fields in the same order with the same types,
 * and CREATOR is the hook the platform uses to rebuild instances and arrays.
 */
package com.cydelor.user.android.features.trips.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TripHistory implements Parcelable {
    private int tripId;
    private String createdIn;
    private String pickTit;
    private String dropTit;
    private float totalFare;
    private String tripSta;
    private String eTripSta;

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

    public TripHistory( int tripId,String createdIn, String pickTit, String dropTit, float totalFare, String tripSta, String eTripSta) {
        this.tripId = tripId;
        this.createdIn = createdIn;
        this.pickTit = pickTit;
        this.dropTit = dropTit;
        this.totalFare = totalFare;
        this.tripSta = tripSta;
        this.eTripSta = eTripSta;
    }

    /**
     * Zero says the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order here is int, three strings, float, two strings; any change must be mirrored in the
        // Parcel constructor, or later fields are read from the wrong positions.
        parcel.writeInt(this.tripId);
        parcel.writeString(this.createdIn);
        parcel.writeString(this.pickTit);
        parcel.writeString(this.dropTit);
        parcel.writeFloat(this.totalFare);
        parcel.writeString(this.tripSta);
        parcel.writeString(this.eTripSta);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; a string written as null
     * comes back as null.
     */
    protected TripHistory(Parcel parcel) {
        this.tripId = parcel.readInt();
        this.createdIn = parcel.readString();
        this.pickTit = parcel.readString();
        this.dropTit = parcel.readString();
        this.totalFare = parcel.readFloat();
        this.tripSta = parcel.readString();
        this.eTripSta = parcel.readString();
    }

    /**
     * Android finds this static field by its exact name CREATOR to unparcel the type and to build
     * typed arrays of it.
     */
    public static final Creator<TripHistory> CREATOR = new Creator<TripHistory>() {
        @Override
        public TripHistory createFromParcel(Parcel parcel) {
            return new TripHistory(parcel);
        }

        @Override
        public TripHistory[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform then fills.
            return new TripHistory[size];
        }
    };
}
