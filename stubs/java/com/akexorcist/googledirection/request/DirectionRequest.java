// Stand-in for the Google Direction library (com.akexorcist.googledirection), whose directions come from a server:
// the route answered is one leg, a straight line between the two points, its distance the
// great-circle one and its duration that distance at a fixed city speed; the callback is called on
// the main looper.
package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class DirectionRequest {
    private static final double EARTH_RADIUS_METRES = 6371000;
    private static final double CITY_SPEED_METRES_PER_SECOND = 30 / 3.6;

    private LatLng origin, destination;

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public void execute(DirectionCallback callback) {
        long metres = Math.round(distance(origin, destination));
        long seconds = Math.round(metres / CITY_SPEED_METRES_PER_SECOND);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        Leg leg = new Leg(new ArrayList<>(Arrays.asList(origin, destination)),
                new Info(String.valueOf(metres), String.format(Locale.US, "%.1f km", metres / 1000.0)),
                new Info(String.valueOf(seconds), minutes + (minutes == 1 ? " min" : " mins")));
        Direction direction = new Direction("OK", Collections.singletonList(new Route(Collections.singletonList(leg))));
        String rawBody = new Gson().toJson(direction);
        new Handler(Looper.getMainLooper()).post(() -> callback.onDirectionSuccess(direction, rawBody));
    }

    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
