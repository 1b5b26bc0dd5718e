package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel;

/**
 * The driver's part of the user's trip path node; read with the rest of TripPathModel, whose
 * readers use none of its fields.
 */
public class DriverTripPathInfo {

    public DriverTripPathInfo() {
    }
}
