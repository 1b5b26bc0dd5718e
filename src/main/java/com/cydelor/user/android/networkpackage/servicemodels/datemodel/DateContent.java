/*
 * Holds the server time, which Gson reads as raw text from key servertime.
 */
package com.cydelor.user.android.networkpackage.servicemodels.datemodel;

import com.google.gson.annotations.SerializedName;

public class DateContent {

    @SerializedName("servertime")
    private String serverTime;

    public String getServerTime() {
        return serverTime;
    }
}
