/*
 * Holds the integer trackId from a tracking response; a missing key reads as 0.
 */
package com.cydelor.user.android.networkpackage.servicemodels.familymodel.familytracking;

import com.google.gson.annotations.SerializedName;

public class FamilyTrackingContent {

    @SerializedName("trackId")
    private int trackId;

    public int getTrackId() {
        return trackId;
    }
}
