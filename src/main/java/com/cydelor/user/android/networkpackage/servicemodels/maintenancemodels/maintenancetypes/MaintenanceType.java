/*
 * Holds one maintenance entry filled by Gson from "mintCode", "mintName" and "eMintName", and
 * picks which name acts as its text form.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes;

import com.google.gson.annotations.SerializedName;
import com.cydelor.user.android.base.CurrentLanguage;

public class MaintenanceType {

    @SerializedName("mintCode")
    private int mintCode;

    @SerializedName("mintName")
    private String mintName;

    @SerializedName("eMintName")
    private String eMintName;

    public int getMintCode() {
        return mintCode;
    }

    public String getMintName() {
        return mintName;
    }

    public String geteMintName() {
        return eMintName;
    }

    @Override
    public String toString() {
        if (CurrentLanguage.getCurrentLanguage())
            return eMintName;
        else
            return mintName;
    }
}
