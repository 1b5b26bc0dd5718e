/*
 * Gson envelope for the cancel check: status comes from "statusCode", plus a message, and
 * "content" is parsed into a CheckCancelTripContent holding the time difference and cancel value.
 * Content stays null if the key is missing.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel;

import com.google.gson.annotations.SerializedName;

public class BaseCheckCancelTrip {
    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private CheckCancelTripContent checkCancelTripContent;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CheckCancelTripContent getCheckCancelTripContent() {
        return checkCancelTripContent;
    }
}
