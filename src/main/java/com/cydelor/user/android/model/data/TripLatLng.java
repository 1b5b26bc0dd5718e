package com.cydelor.user.android.model.data;

import java.io.Serializable;

/**
 * A point of a trip as the Firebase nodes hold it (pick-up, drop-off, the car's position).
 */
public class TripLatLng implements Serializable {
    private double latitude;
    private double longitude;
    private String title;

    public TripLatLng() {
    }

    public TripLatLng(double latitude, double longitude, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }
}
