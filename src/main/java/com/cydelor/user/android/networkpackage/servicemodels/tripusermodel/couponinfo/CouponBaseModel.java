/*
 * Gson envelope for a coupon response: JSON "statusCode" fills status, "message" the text, and
 * "content" is parsed into a CouponBaseContent. It has only getters, and content is null when the
 * key is missing.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.couponinfo;

import com.google.gson.annotations.SerializedName;

public class CouponBaseModel {
    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private CouponBaseContent couponBaseContent;


    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CouponBaseContent getCouponBaseContent() {
        return couponBaseContent;
    }
}
