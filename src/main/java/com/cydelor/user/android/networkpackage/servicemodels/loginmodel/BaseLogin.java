/*
 * Gson target for the login response: a status code and a message wrapping a LoginContent with the
 * user's profile.
 */
package com.cydelor.user.android.networkpackage.servicemodels.loginmodel;

import com.google.gson.annotations.SerializedName;

public class BaseLogin {
    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null if the login content is absent.
     */
    @SerializedName("content")
    private LoginContent infoContent;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoginContent getInfoContent() {
        return infoContent;
    }
}
