/*
 * Pairs a track status with a driver ID, both strings; the no-argument constructor leaves both
 * null, and only getters are public.
 */
package com.cydelor.user.android.model;

public class Track {

    String trackStatus;
    String driverID;

    public Track() {
    }

    public Track(String trackStatus, String driverID) {
        this.driverID = driverID;
        this.trackStatus = trackStatus;
    }

    public String getDriverID() {
        return driverID;
    }

    public String getTrackStatus() {
        return trackStatus;
    }
}
