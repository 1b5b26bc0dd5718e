/*
 * The reply that lists car brands. Gson fills the status code, the message and the brand list from
 * the JSON keys statusCode, message and content, and each brand carries its own models.
 */
package com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseBrand {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<BrandContent> brandContentList;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BrandContent> getBrandContentList() {
        return brandContentList;
    }
}
