/*
 * Stores a business car as an id and a carUrl string read from the JSON keys veId and phot. Realm
 * persists it with carId as the primary key, and it is Parcelable so it can travel in
 * BasicContentInfo's typed list.
 */
package com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BaseBusinessCars extends RealmObject implements Parcelable {
    /**
     * As the Realm primary key, carId must be unique among stored cars; an update copy of an
     * object with the same id replaces the stored one.
     */
    @SerializedName("veId")
    @PrimaryKey
    int carId;
    @SerializedName("phot")
    String carUrl;

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public int getCarId() {
        return carId;
    }

    public String getCarUrl() {
        return carUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes carId then carUrl; the Parcel constructor reads in this same order because a
        // Parcel holds no field names, so the two must change together.
        dest.writeInt(this.carId);
        dest.writeString(this.carUrl);
    }

    public BaseBusinessCars() {
    }

    protected BaseBusinessCars(Parcel in) {
        this.carId = in.readInt();
        this.carUrl = in.readString();
    }


    public static final Parcelable.Creator<BaseBusinessCars> CREATOR = new Parcelable.Creator<BaseBusinessCars>() {
        @Override
        public BaseBusinessCars createFromParcel(Parcel source) {
            return new BaseBusinessCars(source);
        }

        @Override
        public BaseBusinessCars[] newArray(int size) {
            return new BaseBusinessCars[size];
        }
    };
}
