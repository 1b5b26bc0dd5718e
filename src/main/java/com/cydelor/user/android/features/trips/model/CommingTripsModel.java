/*
 * Holds one upcoming trip as a plain bean: its id, pickup and drop-off points, rider name and
 * phone, a time value and a class label. It implements Serializable so it can be passed whole, for
 * example as a Bundle or Intent extra, which means the TripLatLng values it holds must be
 * serializable as well or writing it throws NotSerializableException.
 */
package com.cydelor.user.android.features.trips.model;

import com.cydelor.user.android.model.data.TripLatLng;

import java.io.Serializable;

public class CommingTripsModel implements Serializable {

    private String tripId;
    private TripLatLng pickUp;
    private TripLatLng dropOff;
    private String rider;
    private String riderPhone;
    /**
     * Stored as a long and only copied in and out here; its unit is set by whoever fills it.
     */
    private long time;
    private String tripClass;

    /**
     * Leaves every reference field null and time at zero, so readers must handle a half-filled
     * trip.
     */
    public CommingTripsModel() {
    }

    /**
     * Stores each argument by reference as given, with no checks, so null points or names are
     * accepted.
     */
    public CommingTripsModel(String tripId, TripLatLng pickUp, TripLatLng dropOff, String rider, String riderPhone, long time, String tripClass) {
        this.tripId = tripId;
        this.pickUp = pickUp;
        this.dropOff = dropOff;
        this.rider = rider;
        this.riderPhone = riderPhone;
        this.time = time;
        this.tripClass = tripClass;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public TripLatLng getPickUp() {
        return pickUp;
    }

    public void setPickUp(TripLatLng pickUp) {
        this.pickUp = pickUp;
    }

    public TripLatLng getDropOff() {
        return dropOff;
    }

    public void setDropOff(TripLatLng dropOff) {
        this.dropOff = dropOff;
    }

    public String getRider() {
        return rider;
    }

    public void setRider(String rider) {
        this.rider = rider;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(String riderPhone) {
        this.riderPhone = riderPhone;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTripClass() {
        return tripClass;
    }

    public void setTripClass(String tripClass) {
        this.tripClass = tripClass;
    }
}
