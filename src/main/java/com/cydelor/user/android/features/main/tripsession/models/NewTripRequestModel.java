/*
 * One ride request as a value object. Every field is set by the full constructor and the class
 * offers only getters. The empty constructor lets a mapper that fills objects field by field
 * create a blank instance. Serializable lets it travel in an Intent or Bundle as well.
 */
package com.cydelor.user.android.features.main.tripsession.models;

import com.cydelor.user.android.model.data.TripLatLng;

import java.io.Serializable;

/**
 * The rider's ride request as written for the chosen driver, in the keys of NewTripAcceptedModel
 * that the driver app answers with.
 */
public class NewTripRequestModel implements Serializable {
    private Coupon coupon;
    private TripLatLng pickUp;
    private TripLatLng dropOff;
    /**
     * MainActivity always sends 1 here.
     */
    private int passengers;
    private int paymentType;
    private String creditNum;
    private int riderId;
    /**
     * MainActivity creates every request with status 0.
     */
    private int status;
    /**
     * A boxed Long, so unlike the int fields, which default to 0, it can be null. MainActivity
     * stores System.currentTimeMillis() here when it builds a request.
     */
    private Long time;
    private int tripClassType;

    public NewTripRequestModel() {
    }

    public NewTripRequestModel(Coupon coupon, TripLatLng pickUp, TripLatLng dropOff, int passengers, int paymentType,
                               String creditNum, int riderId, int status, Long time, int tripClassType) {
        this.coupon = coupon;
        this.pickUp = pickUp;
        this.dropOff = dropOff;
        this.passengers = passengers;
        this.paymentType = paymentType;
        this.creditNum = creditNum;
        this.riderId = riderId;
        this.status = status;
        this.time = time;
        this.tripClassType = tripClassType;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public TripLatLng getPickUp() {
        return pickUp;
    }

    public TripLatLng getDropOff() {
        return dropOff;
    }

    public int getPassengers() {
        return passengers;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getCreditNum() {
        return creditNum;
    }

    public int getRiderId() {
        return riderId;
    }

    public int getStatus() {
        return status;
    }

    public Long getTime() {
        return time;
    }

    public int getTripClassType() {
        return tripClassType;
    }
}
