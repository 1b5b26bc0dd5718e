/*
 * Maps a trip's id, status id, total fare and tripPath string from JSON into a Realm object keyed
 * by tripId. With no setters, its values are filled by Gson or Realm, not by this class's methods.
 */
package com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CurrentTrip extends RealmObject {
    @SerializedName("tripID")
    @PrimaryKey
    private int tripId;
    @SerializedName("tripStatusId")
    private int tripStatusId;
    @SerializedName("totalFare")
    private float totalFare;
    @SerializedName("tripPath")
    private String tripPath;

    public int getTripId() {
        return tripId;
    }

    public String getTripPath() {
        return tripPath;
    }

    public float getTotalFare() {
        return totalFare;
    }

    public int getTripStatusId() {
        return tripStatusId;
    }
}
