/*
 * Plain mutable holder for a trip's id, driver id, total fare, a tracking flag and the driver's
 * details, with getters and setters and no serialization annotations.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel;

public class TripPathModel {
    /**
     * These fields are package-private, so code in the same package can read or change them
     * without the accessors.
     */
    int tripId, driverId;
    double totalFare;
    boolean isTracked;
    DriverTripPathInfo driverInfo;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public DriverTripPathInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverTripPathInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    /**
     * The boolean accessors use the isTracked/setTracked pattern, not the field name.
     */
    public boolean isTracked() {
        return isTracked;
    }

    public void setTracked(boolean tracked) {
        isTracked = tracked;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }
}
