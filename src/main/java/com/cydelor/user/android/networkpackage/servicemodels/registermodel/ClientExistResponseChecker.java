/*
 * Wraps the "statusCode" and "message" of a response together with its "content" object, which
 * Gson parses into a ClientContentChecker.
 */
package com.cydelor.user.android.networkpackage.servicemodels.registermodel;

import com.google.gson.annotations.SerializedName;

public class ClientExistResponseChecker {

    @SerializedName("statusCode")
    private int status ;

    @SerializedName("message")
    private String message ;

    @SerializedName("content")
    private ClientContentChecker clientContentChecker ;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ClientContentChecker getClientContentChecker() {
        return clientContentChecker;
    }
}
