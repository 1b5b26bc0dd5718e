/*
 * Gson target for the server-time response: a status code and a message plus a DateContent holding
 * the time text.
 */
package com.cydelor.user.android.networkpackage.servicemodels.datemodel;

import com.google.gson.annotations.SerializedName;

public class DateResponse {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null if the content key is missing.
     */
    @SerializedName("content")
    private DateContent content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DateContent getContent() {
        return content;
    }
}
