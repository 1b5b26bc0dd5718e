/*
 * Carries the "sqlCode" number and "profilePhoto" string from a response's content block.
 */
package com.cydelor.user.android.networkpackage.servicemodels.registermodel;

import com.google.gson.annotations.SerializedName;

public class RegisterContent {

    @SerializedName("sqlCode")
    private int sqlCode;

    @SerializedName("profilePhoto")
    private String profilePhoto;

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public int getSqlCode() {
        return sqlCode;
    }
}
