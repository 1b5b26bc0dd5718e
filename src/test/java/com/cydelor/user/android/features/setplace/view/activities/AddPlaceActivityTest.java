/*
 * Exercises the map screen for choosing a place, driving it through Robolectric instead of real
 * touches. centreOn moves the map camera, then runs each address lookup the screen queued
 * synchronously and lets the main looper deliver the results. The tests then read the shown
 * address, tap done and check the result intent: the address text under one key and a Location
 * under another. Another test checks that stopping the screen disconnects the shared Google
 * location observer, and that an observer with its own subscriber keeps getting fixes.
 */
package com.cydelor.user.android.features.setplace.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.RideFixture;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.model.data.source.LocationObserverFactory;
import com.cydelor.user.android.services.FetchAddressIntentService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AddPlaceActivityTest {

    /** Moves the map's centre as a drag would and runs the address lookups it starts. */
    private static void centreOn(AddPlaceActivity screen, LatLng point) {
        // The map comes from the first fragment's child fragments, and its camera is moved
        // directly, as a finished drag would leave it.
        RideFixture.map(screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager())
                .moveCamera(CameraUpdateFactory.newLatLng(point));
        // Runs what the camera move posted, which is what queues the lookup service.
        idleMainLooper();
        Intent fetch = shadowOf(AppFixture.app()).getNextStartedService();
        // Checks that the first queued service is the lookup, so the loop below has real work to
        // drain.
        assertEquals(FetchAddressIntentService.class.getName(), fetch.getComponent().getClassName());
        // Handles every queued service intent in turn on this thread as a lookup, until the queue
        // is empty.
        for (; fetch != null; fetch = shadowOf(AppFixture.app()).getNextStartedService())
            Robolectric.buildIntentService(FetchAddressIntentService.class, fetch).create().handleIntent();
        // Delivers the lookups' answers to the screen.
        idleMainLooper();
    }

    @Test
    public void theAddressOfTheMapsCentreComesBackToTheCaller() {
        AppFixture.signInSeededRider();
        // As the settings screen asks for the home place.
        Intent intent = AddPlaceActivity.getLaunchIntent(AppFixture.app()).putExtra("EXTRA_REQUEST_CODE", 1);
        AddPlaceActivity screen = Robolectric.buildActivity(AddPlaceActivity.class, intent).setup().get();

        // No address is found for this point, and the screen reports that with a toast.
        centreOn(screen, new LatLng(31.2001, 29.9187));
        assertEquals(screen.getString(R.string.no_address_found), ShadowToast.getTextOfLatestToast());
        centreOn(screen, new LatLng(30.0626, 31.2470));
        // The screen shows the full address found for this centre.
        assertEquals("Ramses Railway Station, Ramses Square, Cairo", ((TextView) screen.findViewById(R.id.place_text_view)).getText().toString());

        screen.findViewById(R.id.done_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The result carries only "Ramses Railway Station", the part before the first comma of the
        // shown text in this case.
        assertEquals("Ramses Railway Station", result.getStringExtra("com.cydelor.user.android.RESULT_DATA_KEY"));
        // The returned Location holds the map centre's latitude.
        assertEquals(30.0626, ((Location) result.getParcelableExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA")).getLatitude(), 1e-6);
    }

    @Test
    public void aStoppedScreenLetsGoOfTheLocationUpdatesAndLeavesTheOthersTheirs() {
        AppFixture.signInSeededRider();
        // The same observer instance the screen uses, so its connection state reflects what the
        // screen did.
        LocationObserver google = LocationObserverFactory.getLocationObserverInstance(AppFixture.app(),
                LocationObserverFactory.LocationType.GOOGLE_LOCATION);
        ActivityController<AddPlaceActivity> screen = Robolectric.buildActivity(AddPlaceActivity.class).setup();
        idleMainLooper();
        screen.pause().stop();
        // Stopping the screen is enough to disconnect it, and starting it again reconnects it.
        assertFalse(google.isConnected());
        screen.start().resume();
        idleMainLooper();
        assertTrue(google.isConnected());

        // As the main screen below it follows the device.
        List<LocationObserver.Location> main = new ArrayList<>();
        // This subscription stands for the screen below, which keeps following the device.
        google.observeUpdates().subscribe(main::add);
        screen.pause().stop();
        AppFixture.placeDevice(30.05, 31.24);
        idleMainLooper();
        // The fix placed after the stop still reaches this subscriber: its last update is at
        // latitude 30.05.
        assertEquals(30.05, main.get(main.size() - 1).latLng.latitude, 1e-9);
    }

    @Test
    public void withoutAKnownFixThePlaceIsWhereTheMapSettles() {
        AppFixture.signInSeededRider();
        LocationManager manager = (LocationManager) AppFixture.app().getSystemService(Context.LOCATION_SERVICE);
        // Both providers lose their last fix, so the my-location button has no location to go to.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        AddPlaceActivity screen = Robolectric.buildActivity(AddPlaceActivity.class).setup().get();
        idleMainLooper();
        screen.findViewById(R.id.map_mycurrentlocation).performClick();

        // The place is then taken from where the map centre settles.
        centreOn(screen, new LatLng(30.0626, 31.2470));
        screen.findViewById(R.id.done_button).performClick();
        // The returned latitude is the map centre's, 30.0626.
        assertEquals(30.0626, ((Location) shadowOf(screen).getResultIntent().getParcelableExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA")).getLatitude(), 1e-6);
    }
}
