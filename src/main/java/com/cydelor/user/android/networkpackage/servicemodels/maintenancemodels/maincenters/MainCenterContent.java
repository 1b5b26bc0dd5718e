/*
 * Holds one center, a numeric "centerCode" and a "centerName", as parsed by Gson.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters;

import com.google.gson.annotations.SerializedName;

public class MainCenterContent {

    @SerializedName("centerCode")
    private int centerCode;

    @SerializedName("centerName")
    private String centerName;

    public int getCenterCode() {
        return centerCode;
    }

    public String getCenterName() {
        return centerName;
    }

    @Override
    public String toString() {
        return centerName;
    }
}
