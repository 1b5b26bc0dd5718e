/*
 * Tests for the rider's road requests screen, opened through the main screen's drawer in the
 * @Before step. That step stores the screen and its RecyclerView in fields, and the helpers read
 * both. showType taps a type's icon and waits until the list has that many rows with views ready,
 * or until the empty view shows. assertRow checks a row's id, status, date and status colour.
 * Further tests open a request on the map and in details, ignore a tap on a stale row, handle an
 * HTTP error, and check the bell.
 */
package com.cydelor.user.android.features.myroadrequests.view.activities;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.myroadrequests.view.adapters.MyRoadRequestAdapter;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.utils.PrefUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyRoadRequestsActivityTest {
    /**
     * These fields are set before each test. The HTTP-error test replaces them with a screen built
     * directly.
     */
    private MyRoadRequestsActivity screen;
    private RecyclerView list;

    /** My requests, from the main screen's drawer. */
    @Before
    public void openFromTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
        // The drawer item is used only once the function-enable settings have been saved to the
        // preferences.
        AppFixture.waitFor(() -> PrefUtils.getObject(main, "FUNCTIONS_ENABLES", FunctionEnables.class) != null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_road_requests, 0);
        screen = Robolectric.buildActivity(MyRoadRequestsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppFixture.waitFor(() -> true);
        list = screen.findViewById(R.id.list_requests_rv);
    }

    /** Taps a type's icon and waits for its rows, or for the empty view when it has none. */
    private void showType(int icon, int rows) {
        View empty = screen.findViewById(R.id.text_view_empty);
        screen.findViewById(icon).performClick();
        // With rows above 0, the wait also needs the last row's ViewHolder. Without it, row()
        // would meet a null holder.
        AppFixture.waitFor(() -> rows == 0 ? empty.getVisibility() == View.VISIBLE
                : list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 1) != null);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void assertRow(int position, String id, int status, int colour, String date) {
        View row = row(position);
        // The colour resource is turned into its int value so it can be compared with both the
        // ColorDrawable and the date's text colour.
        int colourValue = ContextCompat.getColor(screen, colour);
        assertEquals(screen.getString(R.string.road_requestId) + " " + id, text(row, R.id.id_road_request));
        assertEquals(screen.getString(status), text(row, R.id.status_road_request));
        // The date must read with three spaces between the day and the time, after the label and
        // one space.
        assertEquals(screen.getString(R.string.date_road_request) + " " + date, text(row, R.id.date_road_request));
        assertEquals(colourValue, ((ColorDrawable) row.findViewById(R.id.image_hint_status).getBackground()).getColor());
        assertEquals(colourValue, ((TextView) row.findViewById(R.id.date_road_request)).getCurrentTextColor());
    }

    @Test
    public void listsEachTypesRequests() {
        assertEquals(screen.getString(R.string.main_drawer_myrequests), screen.getSupportActionBar().getTitle());
        showType(R.id.reparerepare, 2);
        assertEquals(screen.getString(R.string.repair), screen.getSupportActionBar().getTitle());
        // Each status has its own colour: pending uses colorPrimary, processed uses
        // road_request_color_one, and ending uses dark_red.
        assertRow(0, "2", R.string.road_request_status_pending, R.color.colorPrimary, "2018/06/26   08:10:00");
        assertRow(1, "1", R.string.road_request_status_processed, R.color.road_request_color_one, "2018/05/12   10:30:00");

        showType(R.id.reparetear, 1);
        assertRow(0, "3", R.string.road_request_status_ending, R.color.dark_red, "2018/04/02   07:45:00");

        // The SOS and ambulance types have no requests, so the empty view must show and the list
        // must hold no rows.
        for (int icon : new int[]{R.id.reparesos, R.id.repareempulance}) {
            showType(icon, 0);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.text_view_empty).getVisibility());
        }

        showType(R.id.reparecrack, 1);
        assertEquals(screen.getString(R.string.accident), screen.getSupportActionBar().getTitle());
        // Once a type has rows, the empty view must become INVISIBLE again.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.text_view_empty).getVisibility());
        assertRow(0, "4", R.string.road_request_status_pending, R.color.colorPrimary, "2018/06/27   10:15:00");
    }

    @Test
    public void showsARequestOnTheMap() {
        showType(R.id.reparetear, 1);
        row(0).findViewById(R.id.map_road_request_image_view).performClick();
        Activity map = Robolectric.buildActivity(MyRoadRequestsMap.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        AppFixture.waitFor(() -> true);
        assertEquals("Salah Salem Rd", text(map.getWindow().getDecorView(), R.id.place_text_view));

        // The map arrives in a callback, and a lambda cannot assign a local variable, so the
        // one-element array holds it.
        GoogleMap[] googleMap = new GoogleMap[1];
        ((SupportMapFragment) ((MyRoadRequestsMap) map).getSupportFragmentManager().findFragmentById(R.id.map_fragment))
                .getMapAsync(m -> googleMap[0] = m);
        AppFixture.waitFor(() -> googleMap[0] != null);
        CameraPosition camera = googleMap[0].getCameraPosition();
        // The camera must centre on the request's coordinates at zoom 18.
        assertEquals(new LatLng(30.0581, 31.2836), camera.target);
        assertEquals(18f, camera.zoom, 0f);
    }

    @Test
    public void showsARequestsDetails() {
        showType(R.id.reparerepare, 2);
        row(1).findViewById(R.id.more_road_request_image_view).performClick();
        Activity details = Robolectric.buildActivity(MyRequestDetails.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The details text joins the request's problem and its place with one space.
        assertEquals("The car won't start Abbas El Akkad St, Nasr City", text(details.getWindow().getDecorView(), R.id.place_text_view));
    }

    @Test
    public void aTapRightAfterTheListChangesIsIgnored() {
        showType(R.id.reparerepare, 2);
        View map = row(0).findViewById(R.id.map_road_request_image_view);
        // The next type has no requests; the row is tapped before the list is laid out again.
        ((MyRoadRequestAdapter) list.getAdapter()).updateListOfRoadRequestsData(Collections.emptyList());
        map.performClick();
        // The tap must start nothing, because the row no longer has a request behind it.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anHttpErrorShowsNoRequests() {
        AppFixture.webServiceAnswersNotFound();
        // The screen is built without an intent after the not-found answer is set. The fields are
        // replaced so showType reads this screen.
        screen = Robolectric.buildActivity(MyRoadRequestsActivity.class).setup().get();
        AppFixture.waitFor(() -> true);
        list = screen.findViewById(R.id.list_requests_rv);
        showType(R.id.reparerepare, 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theBellShowsTheUnreadCountAndOpensTheSupportChat() {
        // The shared fixture check expects an unread count of 1 on this screen's bell.
        AppFixture.checkTheBell(screen, 1);
    }
}
