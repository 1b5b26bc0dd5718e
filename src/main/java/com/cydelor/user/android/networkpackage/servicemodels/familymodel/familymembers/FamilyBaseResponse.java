/*
 * Gson target for the family response envelope; its content object decodes into a
 * FamilyMemberRequestList holding the three member lists.
 */
package com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers;

import com.google.gson.annotations.SerializedName;

public class FamilyBaseResponse {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Key content holds an object, not a list, so Gson expects a JSON object here.
     */
    @SerializedName("content")
    private FamilyMemberRequestList familyMemberRequestList;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FamilyMemberRequestList getFamilyMemberRequestList() {
        return familyMemberRequestList;
    }
}
