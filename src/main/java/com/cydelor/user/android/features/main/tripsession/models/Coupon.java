/*
 * Serializable coupon holding a percentage, a maximum value and a code, filled through the full
 * constructor or the setters. The empty constructor leaves all three at zero, so a built but
 * unfilled coupon reads as 0 percent with a 0 maximum.
 */
package com.cydelor.user.android.features.main.tripsession.models;

import java.io.Serializable;

public class Coupon implements Serializable {

    private int percentage;
    private float maxValue;
    private int code;

    public Coupon() {
    }

    public Coupon(int percentage, float maxValue, int code) {
        this.percentage = percentage;
        this.maxValue = maxValue;
        this.code = code;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
