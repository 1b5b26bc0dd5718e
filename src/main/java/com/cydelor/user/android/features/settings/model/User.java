/*
 * Carries the sign-up form's values, set once by the constructor and read through getters, with no
 * setters to change them afterwards.
 */
package com.cydelor.user.android.features.settings.model;

/**
 * The sign-up form's data, handed from RegistrationFragment to RegisterPresenterImpl.
 */
public class User {

    private String email;
    private String fullName;
    private String mobile;
    private String personalId;
    private String firstName;
    private String lastName;
    /**
     * notificationToken is sent to the server after the local save, and coupon is sent with the
     * new client.
     */
    private String notificationToken;
    private String coupon;

    /**
     * All eight arguments are Strings, so swapping two, such as firstName and lastName, still
     * compiles and stores them in the wrong fields.
     */
    public User(String email, String fullName, String mobile, String personalId, String firstName,
                String lastName, String notificationToken, String coupon) {
        this.email = email;
        this.fullName = fullName;
        this.mobile = mobile;
        this.personalId = personalId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.notificationToken = notificationToken;
        this.coupon = coupon;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPersonalId() {
        return personalId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNotificationToken() {
        return notificationToken;
    }

    public String getCoupon() {
        return coupon;
    }
}
