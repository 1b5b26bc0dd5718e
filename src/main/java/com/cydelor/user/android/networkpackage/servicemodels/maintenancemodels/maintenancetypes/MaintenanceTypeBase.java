/*
 * Gson maps "statusCode", "message" and "content" onto these fields; unlike the list-based
 * wrappers, "content" here is a single MaintenanceTypeContent object.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes;

import com.google.gson.annotations.SerializedName;

public class MaintenanceTypeBase {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private MaintenanceTypeContent maintenanceTypeContent;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MaintenanceTypeContent getMaintenanceTypeContent() {
        return maintenanceTypeContent;
    }
}
