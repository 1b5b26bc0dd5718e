/*
 * Serializable fare summary of a trip: distance, duration, whether the trip entered an airport,
 * the total fare and the video cost. It has a no-argument constructor, an all-field constructor,
 * and a getter and setter for each field. NewTripAcceptedModel carries one, and
 * ClientInCarEndTripView.setFareDataLayout receives one for display.
 */
package com.cydelor.user.android.features.main.tripsession.models;

import java.io.Serializable;

public class TripFareData implements Serializable {
    private float distance;
    private int duration;
    /**
     * False when the no-argument constructor is used.
     */
    private boolean enteredAirport;
    /**
     * Stored as a float, so fractional amounts are kept as binary floating-point values.
     */
    private float totalFare;
    private float videoCost;

    public TripFareData() {
    }

    public TripFareData(float distance, int duration, boolean enteredAirport, float totalFare, float videoCost) {
        this.distance = distance;
        this.duration = duration;
        this.enteredAirport = enteredAirport;
        this.totalFare = totalFare;
        this.videoCost = videoCost;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isEnteredAirport() {
        return enteredAirport;
    }

    public void setEnteredAirport(boolean enteredAirport) {
        this.enteredAirport = enteredAirport;
    }

    public float getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    public float getVideoCost() {
        return videoCost;
    }

    public void setVideoCost(float videoCost) {
        this.videoCost = videoCost;
    }
}
