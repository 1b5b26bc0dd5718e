/*
 * Serializable holder for one business-car booking: pickup and drop-off points, the rider's name
 * and phone, a start time and an end time, plus the fields g and l.
 * BookingBusinessCarPresenterImpl passes it whole to FireRequests to send the booking.
 */
package com.cydelor.user.android.features.bookingbusinesscar.Model;

import com.cydelor.user.android.model.data.TripLatLng;

import java.io.Serializable;
import java.util.Map;

public class BookBusinessCarModel implements Serializable {
    private TripLatLng dropOff;
    /**
     * endTime is a primitive, so it is 0 when unset, while time is a boxed Long and can be null.
     */
    private long endTime;
    private String g;
    private Map<String, Object> l;
    private TripLatLng pickUp;
    private String rider;
    private String riderPhone;
    private Long time;
    /**
     * Leaves every reference field null and endTime at 0, so callers fill the object through the
     * setters.
     */
    public BookBusinessCarModel() {
    }

    /**
     * Stores each argument as given, so the map l stays shared with the caller.
     */
    public BookBusinessCarModel(TripLatLng dropOff, long endTime, String g, Map<String, Object> l, TripLatLng pickUp, String rider, String riderPhone, Long time) {
        this.dropOff = dropOff;
        this.endTime = endTime;
        this.g = g;
        this.l = l;
        this.pickUp = pickUp;
        this.rider = rider;
        this.riderPhone = riderPhone;
        this.time = time;
    }

    public TripLatLng getDropOff() {
        return dropOff;
    }

    public void setDropOff(TripLatLng dropOff) {
        this.dropOff = dropOff;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public Map<String, Object> getL() {
        return l;
    }

    public void setL(Map<String, Object> l) {
        this.l = l;
    }

    public TripLatLng getPickUp() {
        return pickUp;
    }

    public void setPickUp(TripLatLng pickUp) {
        this.pickUp = pickUp;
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

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
