// Stand-in for the Google Direction library (com.akexorcist.googledirection), whose directions come from a server.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Leg {
    private final ArrayList<LatLng> points;
    private final Info distance;
    private final Info duration;

    public Leg(ArrayList<LatLng> points, Info distance, Info duration) {
        this.points = points;
        this.distance = distance;
        this.duration = duration;
    }

    public ArrayList<LatLng> getDirectionPoint() {
        return points;
    }

    /** In metres. */
    public Info getDistance() {
        return distance;
    }

    /** In seconds. */
    public Info getDuration() {
        return duration;
    }
}
