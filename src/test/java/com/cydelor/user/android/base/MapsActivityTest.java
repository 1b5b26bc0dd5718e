/*
 * Opens MapsActivity, gets its GoogleMap from the map fragment and checks two things: the first
 * marker's title, and that the camera targets that marker's position.
 */
package com.cydelor.user.android.base;

import com.cydelor.user.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Test
    public void opensWithItsMarkerInTheMiddle() {
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // Idles the looper so the fragment's own map setup, including its marker, runs before the
        // map is fetched.
        idleMainLooper();

        // A one-element array lets the lambda store the map, because a lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment))
                .getMapAsync((OnMapReadyCallback) m -> map[0] = m);
        // getMapAsync delivers its callback through the looper, so without this idle map[0] would
        // still be null below.
        idleMainLooper();

        Marker marker = map[0].getMarkers().get(0);
        assertEquals("Marker in Sydney", marker.getTitle());
        assertEquals(marker.getPosition(), map[0].getCameraPosition().target);
    }
}
