/*
 * Gson maps a response's "statusCode", "message" and "content" keys onto these fields, turning
 * "content" into a list of GovernorateContent entries; any absent key leaves 0 or null behind.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GovernorateBase {

    @SerializedName("statusCode")
    private int status ;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<GovernorateContent> governorateContentList ;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<GovernorateContent> getGovernorateContentList() {
        return governorateContentList;
    }
}
