/*
 * Holds the content object of the basic-info reply: trip totals, rate, a volunteer string, server
 * time, balance, per-class fare settings, business cars and share values. Gson fills it from JSON.
 * It is Parcelable, and it nests FareModelService, BaseBusinessCars and BaseShareModel through
 * their own CREATOR objects. writeToParcel and the Parcel constructor share one field order, and
 * that order differs from the declaration order.
 */
package com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasicContentInfo implements Parcelable {
    @SerializedName("totalTrips")
    private int totalTrips;
    @SerializedName("totalKM")
    private int totalKM;
    @SerializedName("totalMin")
    private int totalMin;
    @SerializedName("rate")
    private int rate;
    @SerializedName("volunteer")
    private String volunteer;
    /**
     * The key is written as Fare with a capital F; Gson matches names by exact case, so a
     * differently cased key leaves this list null.
     */
    @SerializedName("Fare")
    private List<FareModelService> fareModelServiceData;
    @SerializedName("serverTime")
    String serverTime;
    @SerializedName("businessCar")
    private List<BaseBusinessCars> bussinessCarsList;
    @SerializedName("share")
    private BaseShareModel baseShareModel;
    @SerializedName("balance")
    private double balance;

    public void setVolunteer(String volunteer) {
        this.volunteer = volunteer;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setFareModelServiceData(List<FareModelService> fareModelServiceData) {
        this.fareModelServiceData = fareModelServiceData;
    }

    public void setBussinessCarsList(List<BaseBusinessCars> bussinessCarsList) {
        this.bussinessCarsList = bussinessCarsList;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public BasicContentInfo() {
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getRate() {
        return rate;
    }

    public String getVolunteer() {
        return volunteer;
    }

    public List<FareModelService> getFareModelServiceData() {
        return fareModelServiceData;
    }

    public List<BaseBusinessCars> getBussinessCarsList() {
        return bussinessCarsList;
    }

    public int getTotalKM() {
        return totalKM;
    }

    public void setTotalKM(int totalKM) {
        this.totalKM = totalKM;
    }

    public int getTotalMin() {
        return totalMin;
    }

    public void setTotalMin(int totalMin) {
        this.totalMin = totalMin;
    }

    public int getTotalTrips() {
        return totalTrips;
    }

    public void setTotalTrips(int totalTrips) {
        this.totalTrips = totalTrips;
    }

    public BaseShareModel getBaseShareModel() {
        return baseShareModel;
    }

    public void setBaseShareModel(BaseShareModel baseShareModel) {
        this.baseShareModel = baseShareModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is volunteer, rate, totalKM, totalMin, totalTrips, fares, serverTime, cars,
        // share, balance. The constructor below repeats exactly this sequence; reordering one side
        // alone misreads every later value.
        dest.writeString(this.volunteer);
        dest.writeInt(this.rate);
        dest.writeInt(this.totalKM);
        dest.writeInt(this.totalMin);
        dest.writeInt(this.totalTrips);
        // For a null list, writeTypedList writes -1, and createTypedArrayList reads that back as
        // null rather than an empty list. The same holds for bussinessCarsList.
        dest.writeTypedList(this.fareModelServiceData);
        dest.writeString(this.serverTime);
        dest.writeTypedList(this.bussinessCarsList);
        // Writes the class name before the share fields, or a null marker when baseShareModel is
        // null, and readParcelable then returns null.
        dest.writeParcelable(this.baseShareModel, flags);
        dest.writeDouble(this.balance);
    }


    protected BasicContentInfo(Parcel in) {
        this.volunteer = in.readString();
        this.rate = in.readInt();
        this.totalKM = in.readInt();
        this.totalMin = in.readInt();
        this.totalTrips = in.readInt();
        this.fareModelServiceData = in.createTypedArrayList(FareModelService.CREATOR);
        this.serverTime = in.readString();
        this.bussinessCarsList = in.createTypedArrayList(BaseBusinessCars.CREATOR);
        // BaseShareModel's class loader lets readParcelable load the class named in the Parcel and
        // find its CREATOR.
        this.baseShareModel = in.readParcelable(BaseShareModel.class.getClassLoader());
        this.balance = in.readDouble();
    }

    public static final Parcelable.Creator<BasicContentInfo> CREATOR = new Parcelable.Creator<BasicContentInfo>() {
        @Override
        public BasicContentInfo createFromParcel(Parcel source) {
            return new BasicContentInfo(source);
        }

        @Override
        public BasicContentInfo[] newArray(int size) {
            return new BasicContentInfo[size];
        }
    };
}
