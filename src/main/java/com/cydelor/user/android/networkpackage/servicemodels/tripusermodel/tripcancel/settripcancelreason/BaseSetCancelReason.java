/*
 * Gson envelope for the response to setting a cancel reason. "content" becomes a
 * ContentSetCancelReason with an integer "min" and a float "value". It has only getters, so
 * nothing changes after parsing.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason;

import com.google.gson.annotations.SerializedName;

public class BaseSetCancelReason {
    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private ContentSetCancelReason content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ContentSetCancelReason getContent() {
        return content;
    }

}
