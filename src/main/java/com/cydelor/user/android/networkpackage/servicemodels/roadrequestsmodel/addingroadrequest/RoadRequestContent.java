/*
 * Holds the single number returned under the capitalised key "RoadRequestSqlCode".
 */
package com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.addingroadrequest;

import com.google.gson.annotations.SerializedName;

public class RoadRequestContent {

    @SerializedName("RoadRequestSqlCode")
    private int roadRequestSqlCode;

    public int getRoadRequestSqlCode() {
        return roadRequestSqlCode;
    }
}
