/*
 * Gson fills one entry of that content list from typeId, request and eRequest. With no setters and
 * no constructor arguments, the fields get values only by reflection.
 */
package com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequesttype;

import com.google.gson.annotations.SerializedName;

public class RequestTypeContent {
    @SerializedName("typeId")
    private int typeId;

    @SerializedName("request")
    private String requestNameArabic;

    @SerializedName("eRequest")
    private String requestNameEnglish;

    public int getTypeId() {
        return typeId;
    }

    public String getRequestNameArabic() {
        return requestNameArabic;
    }

    public String getRequestNameEnglish() {
        return requestNameEnglish;
    }
}
