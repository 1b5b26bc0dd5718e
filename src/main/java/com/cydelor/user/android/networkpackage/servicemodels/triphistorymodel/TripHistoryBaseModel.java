/*
 * Gson fills this reply envelope from statusCode, message and content, giving a status, a message
 * and a list of TripHistoryModel rows. The list setter lets a caller swap in a different list
 * after parsing.
 */
package com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripHistoryBaseModel {
    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<TripHistoryModel> tripHistoryModels;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TripHistoryModel> getTripHistoryModels() {
        return tripHistoryModels;
    }

    public void setTripHistoryModels(List<TripHistoryModel> tripHistoryModels) {
        this.tripHistoryModels = tripHistoryModels;
    }
}
