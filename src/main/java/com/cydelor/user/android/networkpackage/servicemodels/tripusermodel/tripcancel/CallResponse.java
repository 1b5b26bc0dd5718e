/*
 * Gson envelope whose "statusCode" fills status and whose "content" is a bare integer rather than
 * an object. It has only getters.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel;

import com.google.gson.annotations.SerializedName;

public class CallResponse {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * A missing or null "content" key leaves this at 0.
     */
    @SerializedName("content")
    private int content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getContent() {
        return content;
    }
}
