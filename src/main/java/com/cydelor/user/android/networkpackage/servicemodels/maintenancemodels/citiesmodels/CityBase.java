/*
 * Gson maps a response's "statusCode", "message" and "content" keys onto these read-only fields,
 * with "content" becoming a list of CityContent; absent keys leave 0 or null.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityBase {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<CityContent> cityContentList;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CityContent> getCityContentList() {
        return cityContentList;
    }
}
