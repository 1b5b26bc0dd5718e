/*
 * Plain holder for a discount coupon: a whole-number percentage, a float maximum value and an int
 * code, each with a getter and setter.
 */
package com.cydelor.user.android.features.trips.model;

public class Coupon {
    private int percentage;
    private float maxValue;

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

    /**
     * Declared after the accessors, but the three-argument constructor still sets it; source order
     * does not matter for field access.
     */
    private int code;
}
