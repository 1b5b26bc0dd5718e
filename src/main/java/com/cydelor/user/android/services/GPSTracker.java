package com.cydelor.user.android.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from GPS or else from the network.
 */
public class GPSTracker {
    private final Context context;

    public GPSTracker(Context context) {
        this.context = context;
    }

    /**
     * Null when no provider knows a position or the location permission is missing.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
