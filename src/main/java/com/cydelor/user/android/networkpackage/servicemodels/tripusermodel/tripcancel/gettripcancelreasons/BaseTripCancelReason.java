/*
 * Gson envelope for the cancel reasons response: status and message, plus the "content" JSON array
 * parsed into a list of TripCancelReasonContent.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseTripCancelReason {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * The getter returns this list as Gson built it, so changes made through it show here. It is
     * null when "content" is absent.
     */
    @SerializedName("content")
    private List<TripCancelReasonContent> cancelReasonList;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TripCancelReasonContent> getCancelReasonList() {
        return cancelReasonList;
    }


}
