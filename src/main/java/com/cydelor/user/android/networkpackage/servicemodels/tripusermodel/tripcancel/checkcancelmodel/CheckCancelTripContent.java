/*
 * Two integers from the cancel-check content. The JSON key "timeDiffer" fills timeDifference, so
 * the server must send that key, not the field name.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel;

import com.google.gson.annotations.SerializedName;

public class CheckCancelTripContent {
    @SerializedName("timeDiffer")
    private int timeDifference;

    @SerializedName("cancelValue")
    private int cancelValue;

    public int getCancelValue() {
        return cancelValue;
    }

    public int getTimeDifference() {
        return timeDifference;
    }

}
