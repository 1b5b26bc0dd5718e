/*
 * Serializable holder of a route's distance, time and a flag for whether the route entered an
 * airport.
 */
package com.cydelor.user.android.features.trips.model;

import java.io.Serializable;

public class TripRoute implements Serializable{
    private float distance;
    private int time;
    private boolean isEnteredAirort;


    public TripRoute() {
    }

    /**
     * Leaves the airport flag at its default of false.
     */
    public TripRoute(float distance,int time) {
        this.distance = distance;
        this.time = time;

    }

    /**
     * Takes distance as an int and widens it into the float field, so 12 is stored as 12.0f.
     */
    public TripRoute(int distance,int time,boolean isEnteredAirort) {
        this.distance = distance;
        this.time = time;
        this.isEnteredAirort = isEnteredAirort;

    }

    public float getDistance() {
        return distance;
    }

    /**
     * Accepts only whole numbers; a fractional distance can be set only through the two-argument
     * constructor.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isEnteredAirort() {
        return isEnteredAirort;
    }

    public void setEnteredAirort(boolean enteredAirort) {
        isEnteredAirort = enteredAirort;
    }
}
