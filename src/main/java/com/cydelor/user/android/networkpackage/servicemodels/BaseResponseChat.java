/*
 * Holds a reply that Gson reads from the statusCode, message and content keys, with content read
 * as an int; any absent key leaves 0 or null.
 */
package com.cydelor.user.android.networkpackage.servicemodels;

import com.google.gson.annotations.SerializedName;

public class BaseResponseChat {
    @SerializedName("statusCode")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("content")
    private int content ;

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
