/*
 * Gson maps JSON "min" to an int and "value" to a float, so value can keep a fraction while min is
 * a whole number.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason;

import com.google.gson.annotations.SerializedName;

public class ContentSetCancelReason {

    @SerializedName("min")
    private int min;

    @SerializedName("value")
    private float value;

    public int getMin() {
        return min;
    }

    public float getValue() {
        return value;
    }


}
