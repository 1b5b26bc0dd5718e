/*
 * Gson target for a business-car response envelope: a status code and a message beside a content
 * object that Gson fills as a BussinessCarContent.
 */
package com.cydelor.user.android.networkpackage.servicemodels.bussinesscar;

import com.google.gson.annotations.SerializedName;

public class BussinessCarBase {

    @SerializedName("statusCode")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("content")
    private BussinessCarContent bussinessCarContent;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BussinessCarContent getBussinessCarContent() {
        return bussinessCarContent;
    }
}
