/*
 * Gson maps "statusCode", "message" and "content" onto these fields, parsing "content" as a list
 * of RoadRequestsData records.
 */
package com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseRoadRequestsData {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<RoadRequestsData> roadRequestsData;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<RoadRequestsData> getRoadRequestsData() {
        return roadRequestsData;
    }
}
