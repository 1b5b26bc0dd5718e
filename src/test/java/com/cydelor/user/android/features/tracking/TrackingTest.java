/*
 * Robolectric tests of following a family member's ride from the family screen, which is reached
 * through MainActivity before each test. Tapping a member's track icon starts TrackingActivity
 * when Firebase shows that member tracked on a live trip, and shows a not-in-trip message
 * otherwise. trackMonasRide seeds one trip on the local web-service server and the Firebase
 * tripPath and newTrip nodes, taps, and returns the intent the family screen started. The tests
 * then write to Firebase and click, and check the driver and car texts, the map's route and
 * markers, and the video-call button. They also check the call count the server records, the
 * trip-ended message, and leaving for the support chat.
 */
package com.cydelor.user.android.features.tracking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.family.FamilyTest;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.tracking.view.activities.TrackingActivity;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.FamilyService;
import com.cydelor.user.android.networkpackage.backendservices.TripUserService;
import com.cydelor.user.android.utils.PrefUtils;
import com.cydelor.webservice.WebServiceServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.cydelor.user.android.AppFixture.waitFor;
import static com.cydelor.user.android.features.family.FamilyTest.service;
import static com.cydelor.user.android.features.family.FamilyTest.tap;
import static com.cydelor.user.android.features.family.FamilyTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TrackingTest {
    /**
     * Opened again before each test; trackMona taps on it and trackMonasRide reads the activity it
     * starts.
     */
    private Activity family;

    @Before
    public void openFamily() {
        // signInSeededRider returns the intent MainActivity is built with, and
        // FamilyTest.openFamily moves from that screen to the family screen.
        family = FamilyTest.openFamily(Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get());
    }

    /**
     * Pairs alternating key and value arguments, so map("a", 1, "b", 2) gives {a=1, b=2}; an odd
     * count throws ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * The node is keyed first by driver 501 and then by client 1002, matching the driverId and
     * clientId of the seeded trip.
     */
    private static DatabaseReference monasRide() {
        return FirebaseDatabase.getInstance().getReference("newTrip").child("501").child("1002");
    }

    /**
     * FamilyTest.tap finds the family list row with that text and clicks the track image inside
     * it.
     */
    private void trackMona() {
        tap(family, R.id.family_members_recycler_view, "Mona Hassan", R.id.track_member_image_view);
    }

    /** Driver 501 takes Mona's trip 3100 and is on the way to her drop-off; gives the tracking screen's intent. */
    private Intent trackMonasRide() {
        // The server trip and both Firebase nodes share trip 3100, driver 501 and client 1002, so
        // the screen's Firebase data and its web-service calls, such as the call count, concern
        // one ride.
        WebServiceServer.addTrip("{tripId: 3100, clientId: 1002, driverId: 501, tripClassID: 2, status: 4, createdIn: '2018-03-01 10:00',"
                + " picTit: 'Tahrir Square', picLat: 30.0444, picLon: 31.2357, dropTit: 'Cairo Tower', dropLat: 30.0459, droplon: 31.2243}");
        // isTracked true under tripPath/1002 lets the tap open tracking;
        // aMemberNotOnARideIsNotTracked writes false here and gets the not-in-trip message
        // instead.
        FirebaseDatabase.getInstance().getReference("tripPath").child("1002").setValue(map("tripId", 3100, "driverId", 501, "isTracked", true));
        // The driver, vehicle, pick-up, drop-off and current tripLocation give the screen the
        // texts and map points that followsAMembersRideWithVideoCallUntilItEnds checks.
        monasRide().setValue(map("status", 4, "tripId", 3100,
                "driverInfo", map("name", "Ahmed Mahmoud", "phone", "01000000501", "photo", "", "rate", 4.5),
                "vehicleInfo", map("brandModel", "Hyundai Elantra", "palate", "ب ج د 4567", "logo", "", "photo", ""),
                "pickUp", map("latitude", 30.0444, "longitude", 31.2357, "title", "Tahrir Square"),
                "dropOff", map("latitude", 30.0459, "longitude", 31.2243, "title", "Cairo Tower"),
                "tripLocation", map("latitude", 30.0450, "longitude", 31.2300)));

        trackMona();
        // A one-slot array lets the lambda keep the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] tracking = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the result is stored in the
        // same step that tests it.
        waitFor(() -> (tracking[0] = shadowOf(family).getNextStartedActivity()) != null);
        return tracking[0];
    }

    /** Runs the main looper for this long, so that a web-service reply has arrived. */
    private static void idleFor(long millis) {
        // Waiting on wall-clock time keeps waitFor running the looper until millis have passed;
        // idleFor(1500) returns after 1.5 seconds.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void followsAMembersRideWithVideoCallUntilItEnds() throws Exception {
        Intent tracking = trackMonasRide();
        // Starting tracking also finishes the family screen.
        assertTrue(family.isFinishing());
        FragmentActivity screen = Robolectric.buildActivity(TrackingActivity.class, tracking).setup().get();
        TextView driver = screen.findViewById(R.id.text_view_driver_name);
        // The driver name is filled in after the Firebase read, so the test waits for non-empty
        // text before comparing.
        waitFor(() -> driver.getText().length() > 0);
        assertEquals("Ahmed Mahmoud", driver.getText().toString());
        assertEquals("Hyundai Elantra", ((TextView) screen.findViewById(R.id.text_view_car_brand)).getText().toString());
        assertEquals("ب ج د 4567", ((TextView) screen.findViewById(R.id.text_view_car_palet)).getText().toString());
        // The map fragment sits inside the activity's first fragment, so it is found through that
        // fragment's child manager; getMapAsync returns the map by callback into a one-slot array.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        // Waiting for the single route polyline means drawing has finished before the three
        // markers are counted.
        waitFor(() -> map[0] != null && map[0].getPolylines().size() == 1);
        assertEquals(3, map[0].getMarkers().size());

        // A new tripLocation written to Firebase must move a marker to that exact point; two
        // seconds of idling deliver the change.
        monasRide().child("tripLocation").setValue(map("latitude", 30.0455, "longitude", 31.2270));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(map[0].getMarkers().stream().anyMatch(m -> m.getPosition().equals(new LatLng(30.0455, 31.2270))));

        // Without the camera the first tap only asks for it.
        TextView video = screen.findViewById(R.id.button_video_call);
        // With the camera denied, the tap below should request the permission and leave the label
        // unchanged.
        shadowOf(AppFixture.app()).denyPermissions(Manifest.permission.CAMERA);
        video.performClick();
        waitFor(() -> true);
        assertEquals(screen.getString(R.string.video_call), video.getText().toString());
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        // Once permissions are granted, the next tap shows the video layout and turns the button
        // into hang up.
        AppFixture.grantPermissions();
        video.performClick();
        waitFor(() -> screen.findViewById(R.id.layout_video_call).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.hang_up), video.getText().toString());
        // Hanging up restores the label, and the server's call count for the trip becomes 1.
        video.performClick();
        waitFor(() -> video.getText().toString().equals(screen.getString(R.string.video_call)));
        waitFor(() -> callsOnTrip3100() == 1);
        // A second call hung up before it connects is not reported.
        video.performClick();
        AppFixture.allowClicks();
        video.performClick();
        // After 1.5 seconds any report would have reached the server, so a count still at 1 shows
        // the second call went unreported.
        idleFor(1500);
        assertEquals(1, callsOnTrip3100());

        // Status 7 on the ride node makes the screen show the trip-ended message.
        monasRide().child("status").setValue(7);
        waitForMessage(screen, R.string.tack_trip_ended_content);

        // Leaving for the support chat ends the tracking that StartTrack opened.
        shadowOf(screen).clickMenuItem(R.id.action_user);
        assertEquals(ChatSectionsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        waitFor(screen::isFinishing);
        // The screen stored its tracking id under "trackID" in preferences; ending that id again
        // answers DATA_NOT_FOUND, which shows that leaving already ended it.
        int trackId = PrefUtils.getInteger(screen, "trackID");
        assertEquals(StatusCodeConfiguration.DATA_NOT_FOUND, service(FamilyService.class).endTracking(trackId).execute().body().getStatus());
    }

    @Test
    public void aServiceAnsweringNotFoundLeavesTheCallReportAndTheChatItemWithoutACrash() {
        // The trip is seeded before the service is switched to not found, so tracking still opens.
        Intent tracking = trackMonasRide();
        AppFixture.webServiceAnswersNotFound();
        FragmentActivity screen = Robolectric.buildActivity(TrackingActivity.class, tracking).setup().get();
        TextView video = screen.findViewById(R.id.button_video_call);
        video.performClick();
        waitFor(() -> screen.findViewById(R.id.layout_video_call).getVisibility() == View.VISIBLE);
        video.performClick();
        shadowOf(screen).clickMenuItem(R.id.action_user);
        idleFor(1500);
        // With every call answered not found, the chat item does not finish the screen, and
        // neither the call report nor the click throws.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRideWithoutItsTripIdYetShowsItsDriverAndAnIntentWithoutADriverClosesCleanly() {
        Intent tracking = trackMonasRide();
        // tripId is removed before the screen is built, so the driver must still show from a ride
        // node that lacks it.
        monasRide().child("tripId").removeValue();
        FragmentActivity screen = Robolectric.buildActivity(TrackingActivity.class, tracking).setup().get();
        TextView driver = screen.findViewById(R.id.text_view_driver_name);
        waitFor(() -> driver.getText().length() > 0);
        assertEquals("Ahmed Mahmoud", driver.getText().toString());

        // An intent carrying only a track id and no driver data goes through setup, pause, stop
        // and destroy; the test passes if nothing throws.
        Robolectric.buildActivity(TrackingActivity.class, new Intent(family, TrackingActivity.class).putExtra(TrackingActivity.trackIdKey, "1"))
                .setup().pause().stop().destroy();
    }

    @Test
    public void aMemberNotOnARideIsNotTracked() {
        // No tripPath node is seeded yet, so this first tap gives the not-in-trip message; the
        // second tap has a node, but with isTracked false.
        trackMona();
        waitForMessage(family, R.string.not_in_trip);
        FirebaseDatabase.getInstance().getReference("tripPath").child("1002").setValue(map("isTracked", false));
        trackMona();
        waitForMessage(family, R.string.not_in_trip);
        // The family screen stays open in both cases.
        assertFalse(family.isFinishing());
    }

    /**
     * Runs the trip-details request synchronously and reads the first model's call count; an
     * IOException becomes an AssertionError, so a failed read fails the test.
     */
    private static int callsOnTrip3100() {
        try {
            return service(TripUserService.class).getTripDetails(3100).execute().body().getTripDetailModels().get(0).getCallcount();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
