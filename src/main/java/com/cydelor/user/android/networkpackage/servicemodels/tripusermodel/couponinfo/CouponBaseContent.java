/*
 * Gson-mapped content of a coupon response: an id, a float value, an int percentage, and text
 * fields for expiry and prior use. Each field is bound by @SerializedName to the same JSON key.
 * Every field has a setter as well as a getter, so an instance can also be built in code.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.couponinfo;

import com.google.gson.annotations.SerializedName;

public class CouponBaseContent {
    @SerializedName("coupId")
    private int coupId;

    @SerializedName("coupValue")
    private float coupValue;

    @SerializedName("percentage")
    private int percentage;

    /**
     * expired and usedBefore arrive as strings, not booleans, so callers compare text. An absent
     * key leaves them null, while absent numeric keys leave 0.
     */
    @SerializedName("expired")
    private String expired;

    @SerializedName("usedBefore")
    private String usedBefore;

    public void setCoupId(int coupId) {
        this.coupId = coupId;
    }

    public void setCoupValue(float coupValue) {
        this.coupValue = coupValue;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getCoupId() {
        return coupId;
    }

    public float getCoupValue() {
        return coupValue;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getUsedBefore() {
        return usedBefore;
    }

    public void setUsedBefore(String usedBefore) {
        this.usedBefore = usedBefore;
    }
}
