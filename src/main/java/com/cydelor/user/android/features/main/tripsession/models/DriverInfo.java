package com.cydelor.user.android.features.main.tripsession.models;

import java.io.Serializable;

/**
 * The driver (or rider) part of newTrip/<driverId>/<riderId>, as the driver app writes it:
 * name, phone, photo URL and rate. Serializable because it travels inside NewTripAcceptedModel.
 */
public class DriverInfo implements Serializable {
    private String name;
    private String phone;
    private String photo;
    private float rate;

    public DriverInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
