// Stand-in for GeoFire (com.firebase.geofire), which can't be resolved here: a latitude and longitude.
package com.firebase.geofire;

public class GeoLocation {
    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
