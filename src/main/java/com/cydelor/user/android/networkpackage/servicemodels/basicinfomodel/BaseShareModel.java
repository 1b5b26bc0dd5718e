/*
 * Carries three integers from the share JSON object, under the keys first, second and third. It
 * flattens them into a Parcel so the object can travel inside BasicContentInfo through
 * writeParcelable.
 */
package com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseShareModel implements Parcelable {
    @SerializedName("first")
    private int first;
    @SerializedName("second")
    private int second;
    @SerializedName("third")
    private int third;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order first, second, third is the whole wire format: the Parcel constructor reads
        // three ints back by position. Swapping a line here without the same swap there would put
        // values into the wrong fields without any error.
        dest.writeInt(this.first);
        dest.writeInt(this.second);
        dest.writeInt(this.third);
    }

    public BaseShareModel() {
    }

    protected BaseShareModel(Parcel in) {
        this.first = in.readInt();
        this.second = in.readInt();
        this.third = in.readInt();
    }

    public static final Parcelable.Creator<BaseShareModel> CREATOR = new Parcelable.Creator<BaseShareModel>() {
        @Override
        public BaseShareModel createFromParcel(Parcel source) {
            return new BaseShareModel(source);
        }

        @Override
        public BaseShareModel[] newArray(int size) {
            return new BaseShareModel[size];
        }
    };
}
