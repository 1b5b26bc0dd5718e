/*
 * Gson target for the family tracking response: a status code, a message and a
 * FamilyTrackingContent carrying the track id.
 */
package com.cydelor.user.android.networkpackage.servicemodels.familymodel.familytracking;

import com.google.gson.annotations.SerializedName;

public class FamilyTrackingBase {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null when content is absent, so getFamilyTrackingContent().getTrackId() would throw
     * NullPointerException.
     */
    @SerializedName("content")
    private FamilyTrackingContent familyTrackingContent;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FamilyTrackingContent getFamilyTrackingContent() {
        return familyTrackingContent;
    }
}
