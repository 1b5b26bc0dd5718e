/*
 * Gson fills this response wrapper from the "statusCode", "message" and "content" keys, the last
 * parsed as a list of MainCenterContent entries, and exposes them through getters only.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseMainCenter {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Stays null rather than becoming an empty list when the JSON carries no "content" key, so
     * readers must handle both cases.
     */
    @SerializedName("content")
    private List<MainCenterContent> mainCenterContentList;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * content of the base main center response
     * @return the content
     */
    public List<MainCenterContent> getMainCenterContentList() {
        return mainCenterContentList;
    }
}
