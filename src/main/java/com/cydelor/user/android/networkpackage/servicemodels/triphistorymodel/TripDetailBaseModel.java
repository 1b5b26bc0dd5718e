/*
 * Gson fills this reply envelope from statusCode, message and content, giving a status, a message
 * and a list of TripDetailModel records. The list has a setter, so a caller can replace it after
 * parsing.
 */
package com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDetailBaseModel {
    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<TripDetailModel> tripDetailModels;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TripDetailModel> getTripDetailModels() {
        return tripDetailModels;
    }

    public void setTripDetailModels(List<TripDetailModel> tripDetailModels) {
        this.tripDetailModels = tripDetailModels;
    }
}
