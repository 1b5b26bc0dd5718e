/*
 * Gson fills this wrapper from "statusCode", "message" and a "content" object parsed as
 * RegisterContent; absent keys leave 0 or null.
 */
package com.cydelor.user.android.networkpackage.servicemodels.registermodel;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    @SerializedName("statusCode")
    private int status ;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private RegisterContent content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RegisterContent getContent() {
        return content;
    }
}
