/*
 * Holds the fare settings of one trip class: start fare, minimum fare, rates per kilometre and per
 * minute, an airport entrance value, a video minute value and a cancel time. Gson fills a list of
 * these from the Fare key of BasicContentInfo, and Realm stores each one keyed by tripClassID. It
 * is Parcelable so it can travel inside BasicContentInfo's typed list. Realm needs the public
 * no-argument constructor, while CREATOR uses the protected Parcel constructor.
 */
package com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FareModelService extends RealmObject implements Parcelable {
    /**
     * As primary key, tripClassID allows one stored row per trip class; an update copy with an
     * existing id replaces that row.
     */
    @SerializedName("tripClassID")
    @PrimaryKey
    private int tripClassID;
    @SerializedName("tripClass")
    private String tripClass;
    @SerializedName("airportEntranceValue")
    private float airportEntranceValue;
    /**
     * cancelTime is the only int among the settings; the amounts are float, so a value such as 0.1
     * is held as the nearest float, not exactly.
     */
    @SerializedName("cancelTime")
    private int cancelTime;
    @SerializedName("minimumFare")
    private float minimumFare;
    @SerializedName("rateByKiloMetre")
    private float rateByKiloMetre;
    @SerializedName("rateByMinute")
    private float rateByMinute;
    @SerializedName("startFare")
    private float startFare;
    @SerializedName("videoMinValue")
    private float videoMinValue;

    public FareModelService() {
    }

    public int getTripClassID() {
        return tripClassID;
    }

    public String getTripClass() {
        return tripClass;
    }

    public float getAirportEntranceValue() {
        return airportEntranceValue;
    }

    public int getCancelTime() {
        return cancelTime;
    }

    public float getMinimumFare() {
        return minimumFare;
    }

    public float getRateByKiloMetre() {
        return rateByKiloMetre;
    }

    public float getRateByMinute() {
        return rateByMinute;
    }

    public float getStartFare() {
        return startFare;
    }

    public float getVideoMinValue() {
        return videoMinValue;
    }

    public void setTripClassID(int tripClassID) {
        this.tripClassID = tripClassID;
    }

    public void setTripClass(String tripClass) {
        this.tripClass = tripClass;
    }

    public void setAirportEntranceValue(float airportEntranceValue) {
        this.airportEntranceValue = airportEntranceValue;
    }

    public void setCancelTime(int cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setMinimumFare(float minimumFare) {
        this.minimumFare = minimumFare;
    }

    public void setRateByKiloMetre(float rateByKiloMetre) {
        this.rateByKiloMetre = rateByKiloMetre;
    }

    public void setRateByMinute(float rateByMinute) {
        this.rateByMinute = rateByMinute;
    }

    public void setStartFare(float startFare) {
        this.startFare = startFare;
    }

    public void setVideoMinValue(float videoMinValue) {
        this.videoMinValue = videoMinValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values go out in this order, ints and floats mixed. readFloat on a slot written by
        // writeInt returns a wrong number without an exception, so the constructor must match both
        // type and order.
        dest.writeInt(this.tripClassID);
        dest.writeString(this.tripClass);
        dest.writeFloat(this.airportEntranceValue);
        dest.writeInt(this.cancelTime);
        dest.writeFloat(this.minimumFare);
        dest.writeFloat(this.rateByKiloMetre);
        dest.writeFloat(this.rateByMinute);
        dest.writeFloat(this.startFare);
        dest.writeFloat(this.videoMinValue);
    }

    protected FareModelService(Parcel in) {
        this.tripClassID = in.readInt();
        this.tripClass = in.readString();
        this.airportEntranceValue = in.readFloat();
        this.cancelTime = in.readInt();
        this.minimumFare = in.readFloat();
        this.rateByKiloMetre = in.readFloat();
        this.rateByMinute = in.readFloat();
        this.startFare = in.readFloat();
        this.videoMinValue = in.readFloat();
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable.
     * BasicContentInfo passes this CREATOR to createTypedArrayList, which uses it to build each
     * element.
     */
    public static final Creator<FareModelService> CREATOR = new Creator<FareModelService>() {
        @Override
        public FareModelService createFromParcel(Parcel source) {
            return new FareModelService(source);
        }

        @Override
        public FareModelService[] newArray(int size) {
            return new FareModelService[size];
        }
    };
}
