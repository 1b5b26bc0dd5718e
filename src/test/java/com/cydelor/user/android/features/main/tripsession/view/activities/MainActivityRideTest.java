/*
 * Uses RideFixture to play the driver app's Firebase writes and to read the server's records,
 * while the rider acts only on the main screen. The tests cover a request reaching the nearest
 * car, the driver's marker and arrival text, the request timer, rider cancels with and without a
 * fee, a driver's cancel followed by a second ride, a call to the driver, and a trip that is
 * unfinished or finished before the screen opens. Each test waits on the looper, a toast, a dialog
 * or a server record before asserting, because the answers arrive asynchronously.
 */
package com.cydelor.user.android.features.main.tripsession.view.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.cydelor.user.R;
import com.cydelor.user.android.features.RateDriver.RateDriverActivity;
import com.cydelor.user.android.features.main.RideFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.cydelor.user.android.AppFixture.waitFor;
import static com.cydelor.user.android.features.main.RideFixture.TRIP;
import static com.cydelor.user.android.features.main.RideFixture.accept;
import static com.cydelor.user.android.features.main.RideFixture.alert;
import static com.cydelor.user.android.features.main.RideFixture.markerAt;
import static com.cydelor.user.android.features.main.RideFixture.read;
import static com.cydelor.user.android.features.main.RideFixture.ride;
import static com.cydelor.user.android.features.main.RideFixture.server;
import static com.cydelor.user.android.features.main.RideFixture.text;
import static com.cydelor.user.android.features.main.RideFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** A ride followed from the main screen: request, the driver's way to the pick-up, cancels, calls and resuming. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRideTest {

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Asks to cancel and picks the reason; the server's answer decides the rest. */
    private static void cancelFor(MainActivity main, int reason) {
        main.findViewById(R.id.button_cancel_waiting).performClick();
        // The cancel reasons come up as an AlertDialog list, and the reason argument picks an item
        // by its position.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, reason, reason);
    }

    @Test
    public void theNearestDriverTakesTheRequestAndIsFollowedToThePickUp() {
        MainActivity main = RideFixture.openMain().get();
        main.findViewById(R.id.button_request).performClick();
        // Firebase returns whole numbers as Long, hence 1001L.
        assertEquals(1001L, ((Map<?, ?>) read("newRequest/501/1001")).get("riderId"));

        accept(0, 0);
        assertTrue(visible(main, R.id.layout_driver_coming));
        assertTrue(text(main, R.id.text_view_driver_coming_state).startsWith("Ahmed Mahmoud ★ 4.8\nHyundai Elantra · ABC 4567\n"));
        // 30.05 is the trip location written by accept, so the driver's marker starts there and
        // then follows the later write to 30.047.
        assertTrue(markerAt(main.getSupportFragmentManager(), 30.05));
        write("newTrip/501/1001/tripLocation", "{latitude:30.047, longitude:31.237}");
        assertTrue(markerAt(main.getSupportFragmentManager(), 30.047));

        write("newTrip/501/1001/status", "2");
        assertTrue(text(main, R.id.text_view_driver_coming_state).endsWith(main.getString(R.string.driver_arrived_to_pickup)));
    }

    @Test
    public void aRequestNobodyTakesIsWithdrawnByTheTimer() {
        MainActivity main = RideFixture.openMain().get();
        main.findViewById(R.id.button_request).performClick();

        // Advancing the clock by 61 seconds lets the request timer fire; after that, the request
        // node is gone and the request panel is back.
        idleMainLooper(61, TimeUnit.SECONDS);
        assertNull(read("newRequest/501/1001"));
        assertTrue(visible(main, R.id.layout_request));
    }

    @Test
    public void cancellingEarlyCostsNothingAndResetsTheScreen() {
        // The trip was taken just now and stands at status 1.
        MainActivity main = ride(0, 1).get();
        cancelFor(main, 1);

        waitFor(() -> visible(main, R.id.layout_request));
        // Picking list item 1 records reasonId 2 with the server.
        assertEquals(2, server("trips", "tripId", TRIP).get("reasonId").getAsInt());
        // The trip node is set to status 9, and TripCanceled.value is 0, meaning no fee for this
        // cancel.
        assertEquals(9L, read("newTrip/501/1001/status"));
        assertEquals(0L, ((Map<?, ?>) read("newTrip/501/1001/TripCanceled")).get("value"));
        assertTrue(!visible(main, R.id.layout_driver_coming));
    }

    @Test
    public void cancellingLateCostsTheClassMinimumFareOnceConfirmed() {
        // Unlike the free cancel, this trip was taken ten minutes ago, and that age leads to the
        // fee message.
        MainActivity main = ride(10, 1).get();
        cancelFor(main, 0);

        // The fee of 15 appears in the alert; after the confirmation, it is the server trip's
        // total and TripCanceled.value.
        waitFor(() -> String.valueOf(alert()).startsWith("Cancelling now costs 15 £"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> visible(main, R.id.layout_request));
        assertEquals(15, server("trips", "tripId", TRIP).get("totalFare").getAsInt());
        assertEquals(15L, ((Map<?, ?>) read("newTrip/501/1001/TripCanceled")).get("value"));
    }

    @Test
    public void aDriversCancelShowsItsFeeAndTheNextRideIsFollowedLikeTheFirst() {
        MainActivity main = ride(0, 2).get();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing notifications first means the notification checked at the end was posted during
        // this test.
        notifications.cancelAll();
        // TripCanceled is written before status 11, so the alert can show the 20 fee with two
        // decimals and the 3 waiting minutes.
        write("newTrip/501/1001/TripCanceled", "{min:3, value:20}");
        write("newTrip/501/1001/status", "11");
        assertEquals("Your driver cancelled the trip after waiting for you.\nFee: 20.00 £, waiting time: 3 min", alert());
        assertTrue(visible(main, R.id.layout_request));
        // Removing the old trip node lets the second ride be written fresh under the same path.
        write("newTrip/501/1001", null);

        main.findViewById(R.id.button_request).performClick();
        accept(0, 0);
        assertTrue(visible(main, R.id.layout_driver_coming));
        write("newTrip/501/1001/status", "2");
        assertTrue(text(main, R.id.text_view_driver_coming_state).endsWith(main.getString(R.string.driver_arrived_to_pickup)));
        // Notification 13 is present after the second ride's driver arrives.
        assertNotNull(shadowOf(notifications).getNotification(13));
    }

    @Test
    public void aCallToTheDriverIsRecordedWithTheServer() {
        ActivityController<MainActivity> controller = ride(0, 0);
        MainActivity main = controller.get();
        main.findViewById(R.id.button_call_driver).performClick();
        // The call record reaches the server before the dialer intent is checked; the number is
        // the driver's phone from the trip node.
        waitFor(() -> server("calls", "tripID", TRIP) != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:01011112222", dial.getData().toString());

        // The rider comes back from the call, once its id is in.
        waitFor(() -> server("calls", "callId", 2) != null || controller.pause().resume() == null);
        // Its minutes go to the first call's record by another request, which may come in second.
        waitFor(() -> server("calls", "callId", 1).has("minCount") && server("calls", "callId", 1).get("minCount").getAsInt() == 1);
        // The second call record carries the trip id, like the first.
        assertEquals(TRIP, server("calls", "callId", 2).get("tripID").getAsInt());
    }

    @Test
    public void anUnfinishedTripIsPickedUpWhereItStands() {
        // The trip is accepted at status 2, and tripPath/1001 points to it before the main screen
        // opens, so the screen has to find the trip on start.
        MainActivity main = RideFixture.openMain(() -> {
            accept(0, 2);
            write("tripPath/1001", "{tripId:" + TRIP + ", driverId:501}");
        }).get();

        assertTrue(visible(main, R.id.layout_driver_coming));
        assertTrue(text(main, R.id.text_view_driver_coming_state).endsWith(main.getString(R.string.driver_arrived_to_pickup)));
        assertTrue(markerAt(main.getSupportFragmentManager(), 30.05));
    }

    @Test
    public void aFinishedTripOpensItsRating() {
        MainActivity main = RideFixture.openMain(() -> {
            accept(0, 7);
            write("tripPath/1001", "{tripId:" + TRIP + ", driverId:501, totalFare:42.5}");
        }).get();
        // With status 7, the main screen goes straight to the rating and finishes itself.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(RateDriverActivity.class.getName(), rate.getComponent().getClassName());
        assertTrue(main.isFinishing());

        RateDriverActivity rating = Robolectric.buildActivity(RateDriverActivity.class, rate).setup().get();
        // The fare comes from tripPath's totalFare and shows as 42.5, without the two-decimal
        // padding of the in-car screen.
        assertEquals("42.5", text(rating, R.id.totalfarevalue));
        ((RatingBar) rating.findViewById(R.id.rating_bar_driver)).setRating(4);
        ((EditText) rating.findViewById(R.id.comment_edit_text)).setText("Kind driver");
        rating.findViewById(R.id.button_send_feedback).performClick();
        waitFor(() -> rating.isFinishing());
        // Sending the feedback stores rate 4 on the server's trip and removes the trip node.
        assertEquals(4, server("trips", "tripId", TRIP).get("userRate").getAsInt());
        assertNull(read("newTrip/501/1001"));
    }
}
