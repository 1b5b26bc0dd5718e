package com.cydelor.user.android.features.phonevertification.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base Api response which has all the data that came from server on success
 */
public class BaseResendModel implements Serializable {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ResendContentModel resendContentModel;


    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResendContentModel getResendContentModel() {
        return resendContentModel;
    }
}
