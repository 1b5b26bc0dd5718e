/*
 * Tests the two LocationObserver kinds that LocationObserverFactory makes. The GeoFire kind
 * watches Firebase cars around a centre and radius under a node name, such as "economy". It sends
 * a keyless ready event, then an event each time a car enters, moves or leaves, and the leaving
 * event has no position. The Google kind passes on fixes from the device's LocationManager and
 * disconnects once it has no subscribers left. Before each test, AppFixture.forgetLocationListener
 * clears the listener an earlier test left, so every test starts with none.
 */
package com.cydelor.user.android.model;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.model.data.source.LocationObserverFactory;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.core.GeoHash;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationListenersTest {

    @Before
    public void newProcess() {
        AppFixture.forgetLocationListener();
    }

    /** Where the driver app puts a car, in GeoFire's form. */
    private static void placeCar(String key, double lat, double lng) {
        Map<String, Object> node = new HashMap<>();
        node.put("g", new GeoHash(new GeoLocation(lat, lng)).getGeoHashString());
        node.put("l", Arrays.asList(lat, lng));
        FirebaseDatabase.getInstance().getReference("economy").child(key).setValue(node);
        idleMainLooper();
    }

    @Test
    public void geoFireReportsCarsEnteringMovingAndLeavingTheRadius() {
        List<LocationObserver.Location> events = new ArrayList<>();
        // A query centred on the first argument with radius 5 over the "economy" node, and every
        // event it sends is collected in order.
        LocationObserverFactory.getLocationObserverInstance(RuntimeEnvironment.getApplication(),
                LocationObserverFactory.LocationType.GEOFIRE_LOCATION,
                new LocationObserver.AdditionalAttributes(new LatLng(30.0444, 31.2357), 5, "economy"))
                .observeUpdates().subscribe(events::add);
        idleMainLooper();

        // The first two positions lie well within the radius, which gives an entry and a move; the
        // third is more than a degree away, which gives an exit.
        placeCar("car1", 30.05, 31.24);
        placeCar("car1", 30.06, 31.25);
        placeCar("car1", 31.5, 32.5);

        List<String> seen = new ArrayList<>();
        for (LocationObserver.Location event : events)
            seen.add(event.key == null ? "READY" : event.key + (event.latLng == null ? " out" : " " + event.latLng.latitude));
        assertEquals(Arrays.asList("READY", "car1 30.05", "car1 30.06", "car1 out"), seen);
    }

    @Test
    public void googleLocationHandsOnTheDevicesUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        List<LocationObserver.Location> events = new ArrayList<>();
        LocationObserver google = LocationObserverFactory.getLocationObserverInstance(app,
                LocationObserverFactory.LocationType.GOOGLE_LOCATION);

        // A fix simulated before subscribing still arrives as the first event within two seconds
        // of idling, followed by the later fix.
        shadowOf(manager).simulateLocation(fix(30.0444, 31.2357));
        google.observeUpdates().subscribe(events::add);
        idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(manager).simulateLocation(fix(30.05, 31.24));
        idleMainLooper();

        assertEquals(2, events.size());
        assertEquals(30.0444, events.get(0).latLng.latitude, 1e-9);
        assertEquals(30.05, events.get(1).latLng.latitude, 1e-9);
    }

    @Test
    public void geoFireLetsGoOfEachSubscriptionsOwnQuery() {
        LocationObserver cars = LocationObserverFactory.getLocationObserverInstance(RuntimeEnvironment.getApplication(),
                LocationObserverFactory.LocationType.GEOFIRE_LOCATION,
                new LocationObserver.AdditionalAttributes(new LatLng(30.0444, 31.2357), 5, "economy"));
        List<String> seen = new ArrayList<>();
        Subscription updates = cars.observeUpdates().subscribe(event -> seen.add("updates " + event.key));
        idleMainLooper();
        // Unsubscribing before any car arrives leaves the updates subscription with only its ready
        // event, "updates null".
        updates.unsubscribe();
        // Each observeOnce subscription gets car1's entry as its one event.
        cars.observeOnce().subscribe(event -> seen.add("first " + event.key));
        cars.observeOnce().subscribe(event -> seen.add("second " + event.key));
        idleMainLooper();

        placeCar("car1", 30.05, 31.24);
        Map<String, Object> removed = new HashMap<>();
        removed.put("latitude", 30.05);
        removed.put("longitude", 31.24);
        // The carsRemoved/car2 write adds nothing to the list.
        FirebaseDatabase.getInstance().getReference("carsRemoved/car2").setValue(removed);
        idleMainLooper();
        assertEquals(Arrays.asList("updates null", "first car1", "second car1"), seen);
    }

    @Test
    public void googleLocationWaitsForAFirstFixAndItsLastSubscriberStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        LocationObserver google = LocationObserverFactory.getLocationObserverInstance(app,
                LocationObserverFactory.LocationType.GOOGLE_LOCATION);
        List<LocationObserver.Location> events = new ArrayList<>();

        Subscription updates = google.observeUpdates().subscribe(events::add);
        // take(1) gives a second subscriber that completes after the first fix, so that one fix
        // makes two events.
        google.observeUpdates().take(1).subscribe(events::add);
        idleMainLooper();
        shadowOf(manager).simulateLocation(fix(30.05, 31.24));
        idleMainLooper();
        assertEquals(2, events.size());
        updates.unsubscribe();
        // With the take(1) subscriber completed and the other unsubscribed, none remain, and the
        // observer is no longer connected.
        assertFalse(google.isConnected());

        // observeOnce after the disconnect still delivers 30.05, the last fix the manager has.
        google.observeOnce().subscribe(events::add);
        idleMainLooper();
        assertEquals(30.05, events.get(2).latLng.latitude, 1e-9);
    }

    private static Location fix(double lat, double lng) {
        // A GPS-provider fix at the given point, stamped with the current time.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
