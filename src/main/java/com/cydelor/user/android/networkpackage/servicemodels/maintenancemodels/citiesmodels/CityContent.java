/*
 * Holds one city entry that Gson fills from the "cityCode", "cityName" and "eCityName" keys, and
 * chooses which of its two names serves as the object's text form.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels;

import com.google.gson.annotations.SerializedName;
import com.cydelor.user.android.base.CurrentLanguage;

public class CityContent {

    @SerializedName("cityCode")
    private int cityCode;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("eCityName")
    private String eCityName;

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String geteCityName() {
        return eCityName;
    }

    @Override
    public String toString() {
        if (CurrentLanguage.getCurrentLanguage())
            return eCityName;
        else
            return cityName;
    }
}
