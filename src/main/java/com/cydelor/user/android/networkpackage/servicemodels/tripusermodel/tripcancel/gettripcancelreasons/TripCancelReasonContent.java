/*
 * One cancel reason: an integer id and two texts. JSON "reason" fills the Arabic name and
 * "eReason" the English one, so the field names differ from the keys the server sends.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons;

import com.google.gson.annotations.SerializedName;

public class TripCancelReasonContent {
    @SerializedName("reasonId")
    private int reasonId;

    @SerializedName("reason")
    private String reasonNameArabic;

    @SerializedName("eReason")
    private String reasonNameEnglish;


    public int getReasonId() {
        return reasonId;
    }

    public String getReasonNameArabic() {
        return reasonNameArabic;
    }

    public String geteReasonNameEnglish() {
        return reasonNameEnglish;
    }

}
