/*
 * Gson target for the family money transfer response, pairing the status and message with a
 * FamilyTransferContent that holds a balance.
 */
package com.cydelor.user.android.networkpackage.servicemodels.familytransfermoney;

import com.google.gson.annotations.SerializedName;

public class FamilyTransferBase {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no content object.
     */
    @SerializedName("content")
    private FamilyTransferContent familyTransferContent;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FamilyTransferContent getFamilyTransferContent() {
        return familyTransferContent;
    }
}
