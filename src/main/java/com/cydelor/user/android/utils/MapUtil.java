/*
 * Map helpers: adding markers with an icon, sliding a marker to a new position, turning a trip
 * point into a map LatLng, and asking the directions library for a route whose result arrives at
 * the given callback.
 */
package com.cydelor.user.android.utils;

import android.animation.ValueAnimator;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.cydelor.user.android.model.data.TripLatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapUtil {
    private static final String DIRECTIONS_SERVER_KEY = "directions-server-key";
    private static final long MARKER_ANIMATION_MS = 1000;

    public static Marker addMarker(GoogleMap map, LatLng latLng, int drawableRes) {
        return map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(drawableRes)));
    }

    /**
     * Moves the marker from where it stands to the new position over a second.
     */
    public static void animateMarker(GoogleMap map, LatLng toPosition, Marker marker) {
        // The start point is read once, so each frame interpolates from where the marker stood
        // when the slide began, not from where the last frame left it.
        LatLng from = marker.getPosition();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(MARKER_ANIMATION_MS);
        animator.addUpdateListener(animation -> {
            float t = animation.getAnimatedFraction();
            // Linear interpolation on both axes: at t = 0.5, sliding from (30, 31) to (30.2, 31.4)
            // sets the marker at (30.1, 31.2).
            marker.setPosition(new LatLng(from.latitude + (toPosition.latitude - from.latitude) * t,
                    from.longitude + (toPosition.longitude - from.longitude) * t));
        });
        animator.start();
    }

    public static LatLng fromTripLatLngToLocalLatLng(TripLatLng tripLatLng) {
        return new LatLng(tripLatLng.getLatitude(), tripLatLng.getLongitude());
    }

    public static void calculateARoute(LatLng origin, LatLng destination, DirectionCallback callback) {
        GoogleDirection.withServerKey(DIRECTIONS_SERVER_KEY)
                .from(origin)
                .to(destination)
                .execute(callback);
    }
}
