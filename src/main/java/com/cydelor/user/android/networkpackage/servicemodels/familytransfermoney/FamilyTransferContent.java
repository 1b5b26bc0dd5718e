/*
 * Holds the integer balance from JSON key Balance.
 */
package com.cydelor.user.android.networkpackage.servicemodels.familytransfermoney;

import com.google.gson.annotations.SerializedName;

public class FamilyTransferContent {

    @SerializedName("Balance")
    private int Balance;

    /**
     * Gson finds no no-argument constructor here, so it creates instances without running this
     * one.
     */
    public FamilyTransferContent(int balance) {
        this.Balance = balance;
    }

    public int getBalance() {
        return Balance;
    }
}
