/*
 * Carries the "brandId" and "km" numbers from a response along with the list of MaintenanceType
 * entries that Gson parses.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintenanceTypeContent {

    @SerializedName("brandId")
    private int brandId;

    @SerializedName("km")
    private int km;

    /**
     * The JSON key starts with a capital letter, so renaming it here to match the others would
     * stop Gson from filling this list.
     */
    @SerializedName("MaintType")
    private List<MaintenanceType> maintenanceTypeList;

    public int getBrandId() {
        return brandId;
    }

    public int getKm() {
        return km;
    }

    public List<MaintenanceType> getMaintenanceTypeList() {
        return maintenanceTypeList;
    }
}
