package com.cydelor.user.android.features.settings.model;

import java.io.Serializable;

/**
 * A business profile as listed to the user: its e-mail.
 */
public class NewBusinessProfile implements Serializable {
    private String email;

    public NewBusinessProfile() {
    }

    public NewBusinessProfile(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
