/*
 * Holds one governorate entry filled by Gson from the "stateId", "state" and "eState" keys, and
 * picks one of the two names as its text form.
 */
package com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels;

import com.google.gson.annotations.SerializedName;
import com.cydelor.user.android.base.CurrentLanguage;

public class GovernorateContent {

    @SerializedName("stateId")
    private int stateId ;

    @SerializedName("state")
    private String state ;

    @SerializedName("eState")
    private String eState ;

    public int getStateId() {
        return stateId;
    }

    public String getState() {
        return state;
    }

    public String geteState() {
        return eState;
    }

    @Override
    public String toString() {
        if (CurrentLanguage.getCurrentLanguage())
            return eState;
        else
            return state;
    }
}
