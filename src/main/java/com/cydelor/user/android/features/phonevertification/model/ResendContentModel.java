package com.cydelor.user.android.features.phonevertification.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ResendContentModel content model which is a child for {@link BaseResendModel}
 */
public class ResendContentModel implements Serializable {

    @SerializedName("random")
    private int verificationCode;

    public int getVerificationCode() {
        return verificationCode;
    }
}
