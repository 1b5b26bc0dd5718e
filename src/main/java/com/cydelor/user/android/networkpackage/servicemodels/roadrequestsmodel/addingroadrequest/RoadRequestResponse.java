/*
 * Gson fills this wrapper from "statusCode", "message" and a "content" object parsed as
 * RoadRequestContent; absent keys leave 0 or null.
 */
package com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.addingroadrequest;

import com.google.gson.annotations.SerializedName;

public class RoadRequestResponse {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message ;

    @SerializedName("content")
    private RoadRequestContent content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RoadRequestContent getContent() {
        return content;
    }
}
