/*
 * Follows the in-car screen from the rider getting in to the trip's end, driven only through the
 * trip node under newTrip/501/1001. inCar runs a ride to status 3 so that the main screen starts
 * this screen, then builds the screen from that exact intent. The tests write fare, duration,
 * distance and status, then check which panel is shown, the formatted texts, and that the rating
 * screen is started exactly once with the fare, trip id and driver id. One test also checks that a
 * screen destroyed before the end starts nothing.
 */
package com.cydelor.user.android.features.main.cleintincarendtrip.view.activities;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.cydelor.user.R;
import com.cydelor.user.android.features.RateDriver.RateDriverActivity;
import com.cydelor.user.android.features.main.RideFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.cydelor.user.android.features.main.RideFixture.TRIP;
import static com.cydelor.user.android.features.main.RideFixture.text;
import static com.cydelor.user.android.features.main.RideFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClientInCarToEndTripActivityTest {

    /** The in-car screen the main screen opens when the rider gets in the car (status 3). */
    private static ClientInCarToEndTripActivity inCar() {
        // The trip was taken just now, and status 3 is what makes the main screen start the in-car
        // screen.
        MainActivity main = RideFixture.ride(0, 3).get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checking the target first makes a wrong screen fail here, before any of its views are
        // looked up.
        assertEquals(ClientInCarToEndTripActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ClientInCarToEndTripActivity.class, intent).setup().get();
    }

    private static int shown(ClientInCarToEndTripActivity car, int id) {
        return car.findViewById(id).getVisibility();
    }

    /** The one rating screen the in-car screen opened. */
    private static Intent rating(ClientInCarToEndTripActivity car) {
        Intent rate = shadowOf(car).getNextStartedActivity();
        assertEquals(RateDriverActivity.class.getName(), rate.getComponent().getClassName());
        // A second started intent would mean the end was handled twice, so none may follow the
        // first.
        assertNull(shadowOf(car).getNextStartedActivity());
        return rate;
    }

    @Test
    public void eachStatusShowsItsPanelAndTheEndOpensTheRatingOnce() {
        ClientInCarToEndTripActivity car = inCar();
        assertEquals(View.VISIBLE, shown(car, R.id.layout_driver_data));
        assertEquals(car.getString(R.string.client_in_car_welcome), text(car, R.id.message_welcome_user));

        // Fare, duration and distance are already in place when status 4 arrives.
        write("newTrip/501/1001/fare", "{totalFare:12.5}");
        write("newTrip/501/1001/tripDurationInMin", "7");
        write("newTrip/501/1001/tripDistanceInMeter", "2500");
        write("newTrip/501/1001/status", "4");
        // Worked values: a totalFare of 12.5 shows with two decimals, 7 minutes shows as is, and
        // 2500 meters shows as 2 km, so the half kilometer is not rounded up.
        assertEquals(View.VISIBLE, shown(car, R.id.layout_en_root));
        assertEquals("Total Fare:  12.50 £", text(car, R.id.text_view_fare_value));
        assertEquals("Time: 7 min", text(car, R.id.text_view_route_time));
        assertEquals("Distance: 2 km", text(car, R.id.text_view_route_distance));
        // Writes made after status 4 still update the texts, so the screen keeps following the
        // fare and distance instead of reading them once.
        write("newTrip/501/1001/fare/totalFare", "20");
        write("newTrip/501/1001/tripDistanceInMeter", "3100");
        assertEquals("Total Fare:  20.00 £", text(car, R.id.text_view_fare_value));
        assertEquals("Distance: 3 km", text(car, R.id.text_view_route_distance));

        write("newTrip/501/1001/status", "7");
        Intent rate = rating(car);
        // The fare reaches the rating screen as text with two decimals, under the extra key
        // exactly as spelled here.
        assertEquals("20.00", rate.getStringExtra("totlaCost"));
        assertEquals(TRIP, rate.getIntExtra("tripId", 0));
        assertEquals("501", rate.getStringExtra("driverId"));
    }

    @Test
    public void aDropOffReachedUnseenCatchesUpAndOpensTheRatingOnce() {
        ClientInCarToEndTripActivity car = inCar();
        write("newTrip/501/1001/fare", "{totalFare:30}");
        // The status jumps from 3 to 6 with no 4 written. The screen still shows both the drop-off
        // panel and the fare panel, and status 6 alone opens the rating.
        write("newTrip/501/1001/status", "6");

        assertEquals(View.VISIBLE, shown(car, R.id.layout_driver_data_arrivedToDropOff));
        assertEquals(View.VISIBLE, shown(car, R.id.layout_en_root));
        assertEquals(car.getString(R.string.driver_arrived_to_dropOff_message), text(car, R.id.message_arrived_dropOff));
        assertEquals("30.00", rating(car).getStringExtra("totlaCost"));
    }

    @Test
    public void anEndRightAfterTheArrivalOpensTheRatingOnce() {
        ClientInCarToEndTripActivity car = inCar();
        write("newTrip/501/1001/fare", "{totalFare:30}");
        // Setting status 6 without idling the main looper lets 6 and 7 be delivered back to back;
        // the rating must still open once, not once per status.
        FirebaseDatabase.getInstance().getReference("newTrip/501/1001/status").setValue(6);
        write("newTrip/501/1001/status", "7");
        assertEquals("30.00", rating(car).getStringExtra("totlaCost"));
    }

    @Test
    public void aScreenOpenedWithoutAFixAndDestroyedBeforeTheEndHearsNoMore() {
        MainActivity main = RideFixture.ride(0, 3).get();
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Clearing both providers' last known locations opens the in-car screen with no location
        // fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        ActivityController<ClientInCarToEndTripActivity> car = Robolectric.buildActivity(ClientInCarToEndTripActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The screen goes through its full teardown before the end is written, so the later status
        // 7 must start nothing from it.
        car.pause().stop().destroy();
        write("newTrip/501/1001/fare", "{totalFare:30}");
        write("newTrip/501/1001/status", "7");
        assertNull(shadowOf(car.get()).getNextStartedActivity());
    }
}
