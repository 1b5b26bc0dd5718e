package com.cydelor.user.android.features.promotions.model;

import java.io.Serializable;

/**
 * A card as kept under the user's credit cards node, and as the payment of a business profile.
 */
public class CreditCard implements Serializable {
    private String cardNum;
    private String expDate;
    private String cvv;

    public CreditCard() {
    }

    public CreditCard(String cardNum, String expDate, String cvv) {
        this.cardNum = cardNum;
        this.expDate = expDate;
        this.cvv = cvv;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
