/*
 * Gson fills this object from a response's "content" block: three existence flags keyed "email",
 * "phone" and "personalId", a "mac" string and a "random" number.
 */
package com.cydelor.user.android.networkpackage.servicemodels.registermodel;

import com.google.gson.annotations.SerializedName;

public class ClientContentChecker {

    @SerializedName("email")
    private boolean emailExist ;

    @SerializedName("phone")
    private boolean phoneExist ;

    @SerializedName("personalId")
    private boolean personalIdExist ;

    @SerializedName("mac")
    private String macAddress;

    /**
     * The "random" key is stored as verificationCode; if it is absent the value stays 0.
     */
    @SerializedName("random")
    private int verificationCode ;

    public boolean isEmailExist() {
        return emailExist;
    }

    public boolean isPhoneExist() {
        return phoneExist;
    }

    public boolean isPersonalIdExist() {
        return personalIdExist;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getVerificationCode() {
        return verificationCode;
    }
}
