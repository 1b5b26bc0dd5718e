/*
 * Holds the data of an accepted trip: coupon, driver and rider info, pickup, drop-off and trip
 * location, fare data, ids, passenger count, payment type, status, time, class type and vehicle
 * info. Only driverId and coupon have setters in this class, so every other field keeps whatever
 * value it received when the object was built or deserialized.
 */
package com.cydelor.user.android.features.main.tripsession.models;

import com.google.firebase.database.Exclude;
import com.cydelor.user.android.model.data.TripLatLng;

import java.io.Serializable;

public class NewTripAcceptedModel implements Serializable {

    /**
     * Firebase's Exclude keeps driverId out of database mapping, so the caller must set it through
     * setDriverId.
     */
    @Exclude
    private int driverId;
    private Coupon coupon;
    private DriverInfo driverInfo;
    private TripLatLng pickUp;
    private TripLatLng dropOff;
    private TripFareData tripFareData;
    private int partnerId;
    private int passengers;
    private int paymentType;
    /**
     * Rider details reuse the DriverInfo type.
     */
    private DriverInfo riderInfo;
    private int riderId;
    private int status;
    /**
     * Boxed, so it reads null when absent, while the int fields default to 0.
     */
    private Long time;
    private int tripId;
    private int tripClassType;
    private VehicleInfo vehicleInfo;
    private TripLatLng tripLocation;

    @Exclude
    public int getDriverId() {
        return driverId;
    }

    @Exclude
    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public TripLatLng getPickUp() {
        return pickUp;
    }

    public TripLatLng getDropOff() {
        return dropOff;
    }

    public TripFareData getTripFareData() {
        return tripFareData;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public int getPassengers() {
        return passengers;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public DriverInfo getRiderInfo() {
        return riderInfo;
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

    public int getTripId() {
        return tripId;
    }


    public int getTripClassType() {
        return tripClassType;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public TripLatLng getTripLocation() {
        return tripLocation;
    }
}
