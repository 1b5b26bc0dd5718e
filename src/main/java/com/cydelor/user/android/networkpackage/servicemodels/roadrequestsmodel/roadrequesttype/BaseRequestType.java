/*
 * Gson fills this reply envelope from the JSON keys statusCode, message and content. The result is
 * a status, a message and a list of RequestTypeContent entries, which can only be read back
 * through getters.
 */
package com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequesttype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseRequestType {
    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<RequestTypeContent> typeContentList;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<RequestTypeContent> getTypeContentList() {
        return typeContentList;
    }
}
