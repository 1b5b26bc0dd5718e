package com.cydelor.user.android.networkpackage.servicemodels;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the endpoints that answer with a status and a message only.
 */
public class BaseResponse {
    @SerializedName("statusCode")
    private int status;
    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
