/*
 * A name and phone pair that Android's Parcel can write and rebuild. writeToParcel and the Parcel
 * constructor must keep the same field order, name then phone, because strings come back out of a
 * Parcel in the order they were written. CREATOR is the hook Android calls to run that constructor
 * when it rebuilds a single Contact or an array of them.
 */
package com.cydelor.user.android.features.family.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone contact (name and number). Parcelable so the list can be passed to ContactsActivity.
 */
public class Contact implements Parcelable {
    private String name;
    private String phone;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.phone);
    }

    protected Contact(Parcel parcel) {
        this.name = parcel.readString();
        this.phone = parcel.readString();
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel parcel) {
            return new Contact(parcel);
        }

        @Override
        public Contact[] newArray(int i) {
            return new Contact[i];
        }
    };
}
