/*
 * Gson fills this reply envelope from statusCode, message and content, giving a status, a message
 * and a list of TripUpcomingModel entries. The list can be replaced through its setter after
 * parsing.
 */
package com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripUpcomingBaseModel {
    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<TripUpcomingModel> tripUpcomingModels;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TripUpcomingModel> getTripUpcomingModels() {
        return tripUpcomingModels;
    }

    public void setTripUpcomingModels(List<TripUpcomingModel> tripUpcomingModels) {
        this.tripUpcomingModels = tripUpcomingModels;
    }
}
