/*
 * Serializable pair of a business email and a CreditCard payment; it is either built whole or
 * created empty and then filled through its setters.
 */
package com.cydelor.user.android.features.settings.model;

import com.cydelor.user.android.features.promotions.model.CreditCard;

import java.io.Serializable;

public class BusinessProfile implements Serializable {

    private String email;
    private CreditCard payment;

    public BusinessProfile(String email, CreditCard payment) {
        this.email = email;
        this.payment = payment;
    }

    /**
     * The no-arg constructor leaves email and payment null until their setters run.
     */
    public BusinessProfile() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public CreditCard getPayment() {
        return payment;
    }

    public void setPayment(CreditCard payment) {
        this.payment = payment;
    }

}
