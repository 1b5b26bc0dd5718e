/*
 * Robolectric tests of the trips screen as MainActivity's drawer opens it. Its past tab (0) lists
 * finished trips and loads further pages when scrolled to the end. Its booked tab (1) lists
 * bookings that can be cancelled with a reason, sometimes after a fee prompt, and tapping a past
 * row opens TripDetailsActivity. Each test signs the seeded rider in first. openTrips fires the
 * drawer item, builds the started TripsActivity, selects a tab, and waits for that page's loading
 * view to go before returning its list. The data comes from the local web-service server, seeded
 * for the rider and changed by some tests; restoreLanguage puts the default Locale back after each
 * test.
 */
package com.cydelor.user.android.features.trips;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.trips.view.activities.TripDetailsActivity;
import com.cydelor.user.android.features.trips.view.activities.TripsActivity;
import com.cydelor.user.android.features.trips.view.adapters.ViewPagerAdapter;
import com.cydelor.webservice.WebServiceServer;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * JUnit builds a new instance for each test, so this holds the default as it was before that
     * test changed it.
     */
    private final Locale locale = Locale.getDefault();
    private MainActivity main;
    /**
     * Kept as a controller so that tests can pause, stop, restart or destroy the trips screen
     * between steps.
     */
    private ActivityController<TripsActivity> trips;

    @After
    public void restoreLanguage() {
        Locale.setDefault(locale);
    }

    @Before
    public void signIn() {
        main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
    }

    /** The trips screen as the main screen's drawer opens it, on its past (0) or booked (1) tab. */
    private RecyclerView openTrips(int tab) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_trips, 0);
        // The drawer action only records a started intent; building an activity from that intent
        // is what brings up the screen.
        trips = Robolectric.buildActivity(TripsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ((TabLayout) trips.get().findViewById(R.id.tabs_layout)).getTabAt(tab).select();
        return tripsList(tab);
    }

    private RecyclerView tripsList(int tab) {
        ViewPager pager = trips.get().findViewById(R.id.view_pager);
        // The page's view is taken from the fragment that the adapter's getItem gives for the tab.
        View page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // family_gif going GONE marks the end of the page's loading, after which rows are counted.
        AppFixture.waitFor(() -> page.findViewById(R.id.family_gif).getVisibility() == View.GONE);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // reads only rows on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static String text(TripDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static View noDataView(RecyclerView list) {
        // The empty view is the list's sibling, so it is looked up in the list's parent.
        return ((View) list.getParent()).findViewById(R.id.no_data_view);
    }

    @Test
    public void pastTripsListTheirPlacesDateFareAndStatusAndLoadTheNextPagesAtTheEndOfFullOnesOrShowTheEmptyTextWhenThereAreNone() {
        // Adds 13 finished trips for client 1001, ids 3210 to 3222, on days 10 to 22, each with a
        // fare of 20; with the seeded history this makes the 38 rows read below as two full pages
        // of 19.
        for (int day = 10; day < 23; day++) {
            WebServiceServer.addTrip("{tripId: " + (3200 + day) + ", clientId: 1001, driverId: 501, tripClassID: 2, status: 8, createdIn: '2017-12-" + day
                    + " 08:00', picTit: 'Tahrir Square', dropTit: 'Cairo Tower', totalFare: 20.0, paymentMethod: '0'}");
        }
        RecyclerView list = openTrips(0);

        // Only the first page of 19 is loaded at first, and row 0 is the newest seeded trip.
        assertEquals(19, list.getAdapter().getItemCount());
        assertEquals("City Stars Mall, Nasr City", text(list, 0, R.id.trip_history_pick_up));
        assertEquals("Abbas El Akkad St, Nasr City", text(list, 0, R.id.trip_history_drop));
        assertEquals("23/06/2018 10:40 PM", text(list, 0, R.id.trip_history_create_in));
        assertEquals("40 L.E", text(list, 0, R.id.trip_history_total_fare));
        assertEquals("Rated", text(list, 0, R.id.trip_history_trip_state));

        // Scrolling far past the end asks for the next page.
        list.scrollBy(0, 100000);
        AppFixture.waitFor(() -> list.getAdapter().getItemCount() == 38);
        list.scrollBy(0, 100000);
        // The second page came back full, so one more scroll asks for a third; the count reads 39
        // at once and settles back to 38 when nothing more arrives, leaving the oldest added trip
        // last.
        assertEquals(39, list.getAdapter().getItemCount());
        AppFixture.waitFor(() -> list.getAdapter().getItemCount() == 38);
        assertEquals("10/12/2017 08:00 AM", text(list, 37, R.id.trip_history_create_in));
        assertEquals(View.GONE, noDataView(list).getVisibility());

        trips.pause().stop().destroy();
        // The screen is destroyed first so that the reopened one loads afresh; removing through
        // the iterator deletes every trip of the rider from the server's store.
        for (Iterator<JsonElement> all = WebServiceServer.records("trips").iterator(); all.hasNext(); ) {
            if (all.next().getAsJsonObject().get("clientId").getAsInt() == AppFixture.RIDER_SQL_ID) all.remove();
        }
        RecyclerView none = openTrips(0);
        assertEquals(View.VISIBLE, noDataView(none).getVisibility());
        assertEquals("Nothing here yet", ((TextView) noDataView(none).findViewById(R.id.text_view_empty)).getText().toString());
        assertEquals(0, none.getAdapter().getItemCount());
    }

    @Test
    public void anUnreachableServiceClosesTheLoadingOfBothTabsAndOfTheDetailsAndSaysSo() throws ReflectiveOperationException {
        // The trips screens read their link from Firebase. The login screen that signed the rider in
        // follows it too, gone as it is; an app started afresh has no such listener: the database
        // stand-in is taken back to its seed, with none.
        Field loaded = Class.forName("com.google.firebase.database.Tree").getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        // With the link pointing at an unreachable address, every request the trips screens make
        // fails.
        FirebaseDatabase.getInstance().getReference("webServiceLink").setValue(AppFixture.UNREACHABLE_LINK);
        openTrips(0);
        // Reading tab 1 also waits for its loading view to go, which shows that the failure ends
        // the loading of both tabs.
        tripsList(1);
        assertEquals(main.getString(R.string.network_verify), ShadowToast.getTextOfLatestToast());
        // Resetting lets the details screen's own toast be told apart from the tabs' toast.
        ShadowToast.reset();
        // The details are opened straight from getLaunchIntent for trip 3001, without a list row.
        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class, TripDetailsActivity.getLaunchIntent(main, 3001)).setup().get();
        AppFixture.waitFor(() -> details.findViewById(R.id.progress_bar_general).getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.network_verify), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedTripShowsItsDetailsAndTheListIsTheSameOnReturn() {
        RecyclerView list = openTrips(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(trips.get()).getNextStartedActivity();
        // Trips is paused and stopped but not destroyed, so restart can later check that the same
        // list survives.
        trips.pause().stop();
        ActivityController<TripDetailsActivity> controller = Robolectric.buildActivity(TripDetailsActivity.class, intent).setup();
        TripDetailsActivity details = controller.get();
        AppFixture.waitFor(() -> details.findViewById(R.id.progress_bar_general).getVisibility() == View.GONE);

        assertEquals("23/06/2018 10:40 PM", text(details, R.id.trip_detail_created_in));
        assertEquals("City Stars Mall, Nasr City", text(details, R.id.trip_detail_pick_up));
        assertEquals("Abbas El Akkad St, Nasr City", text(details, R.id.trip_detail_drop));
        assertEquals("40 L.E", text(details, R.id.trip_detail_total_fare));
        assertEquals("2 KM", text(details, R.id.trip_detail_distance));
        assertEquals("10 Mins", text(details, R.id.trip_detail_duration));
        assertEquals("credit", text(details, R.id.trip_detail_payment_type));
        assertEquals("Rated", text(details, R.id.trip_detail_trip_status));
        assertEquals("Business", text(details, R.id.trip_detail_class_name));
        assertEquals("Mercedes-Benz", text(details, R.id.trip_detail_car_type));
        assertEquals("Driver - Tarek Nour", text(details, R.id.trip_detail_driver_name));
        assertEquals("0 L.E", text(details, R.id.trip_detail_coupon_value));
        assertEquals("40 L.E", text(details, R.id.trip_detail_deserved_fare));
        assertEquals("40 L.E", text(details, R.id.trip_detail_total_fare_after_discount));
        // The car colour is shown as the background tint of the car colour view.
        assertEquals(0xFF1C1C1C, details.findViewById(R.id.trip_detail_car_color).getBackgroundTintList().getDefaultColor());
        assertEquals(5f, ((RatingBar) details.findViewById(R.id.trip_detail_driver_rate_bar)).getRating(), 0f);

        controller.pause().stop().destroy();
        // After restarting, the list is reloaded and still holds 19 rows, not a second copy
        // appended.
        trips.restart().resume();
        View loading = ((View) list.getParent()).findViewById(R.id.family_gif);
        AppFixture.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(19, list.getAdapter().getItemCount());

        // Row 1 is the seeded cash trip, whose driver was rated 4.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TripDetailsActivity cash = Robolectric.buildActivity(TripDetailsActivity.class, shadowOf(trips.get()).getNextStartedActivity()).setup().get();
        AppFixture.waitFor(() -> cash.findViewById(R.id.progress_bar_general).getVisibility() == View.GONE);
        assertEquals("cash", text(cash, R.id.trip_detail_payment_type));
        assertEquals(4f, ((RatingBar) cash.findViewById(R.id.trip_detail_driver_rate_bar)).getRating(), 0f);

        list.scrollBy(0, 100000);
        // Without the added trips, one scroll reaches 25, so the seeded history's second page
        // holds only 6.
        AppFixture.waitFor(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void bookedTripsListTheirDateClassPlacesAndFare() {
        RecyclerView list = openTrips(1);

        // The rider's three seeded bookings, the nearest first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, noDataView(list).getVisibility());
        assertEquals("Created at: 28/06/2018 07:30 AM", text(list, 0, R.id.trip_upcoming_create_in));
        assertEquals("Business", text(list, 0, R.id.trip_upcoming_class));
        assertEquals("Abbas El Akkad St, Nasr City", text(list, 0, R.id.trip_upComing_pick_up));
        assertEquals("Smart Village", text(list, 0, R.id.trip_upComing_drop));
        assertEquals("140 L.E", text(list, 0, R.id.trip_upcoming_total_fare));
        assertEquals("Cairo International Airport, Terminal 3", text(list, 1, R.id.trip_upComing_drop));
    }

    /** Taps the row's delete and picks the reason; gives the reasons the dialog offered. */
    private String[] cancel(RecyclerView list, int reason) {
        // Keeping the previous dialog lets the wait below tell the new reasons dialog from an
        // older one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_layout).performClick();
        AppFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // The offered reasons are copied before the click, so the caller can still compare them
        // afterwards.
        String[] items = new String[reasons.getListView().getCount()];
        for (int i = 0; i < items.length; i++) items[i] = reasons.getListView().getAdapter().getItem(i).toString();
        shadowOf(reasons).clickOnItem(reason);
        return items;
    }

    private static String content(SweetAlertDialog dialog) {
        // Reads the message from the content_text view in the SweetAlert library's layout.
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void cancellingBookedTripsWithAndWithoutAFeeRemovesTheirRowsUntilTheEmptyViewAndKeepingOneKeepsTheList() {
        RecyclerView list = openTrips(1);

        // Reason 3 on the first booking brings up a SweetAlert prompt; its cancel button keeps all
        // three rows.
        assertEquals("[The driver is late, I changed my mind, I requested by mistake, I found another ride]",
                Arrays.toString(cancel(list, 3)));
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, noDataView(list).getVisibility());
        cancel(list, 3);
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog fee = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The message shows a fee of 40 and a one-digit, possibly negative, minute count, because
        // the time to the trip depends on when the test runs.
        assertTrue(content(fee), content(fee).matches("Cancelling this trip now has a fee.\nFee: 40 L.E\nTime to the trip: -?\\d minutes"));
        fee.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming removes the row, and the next booking moves up to row 0.
        AppFixture.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Trip cancelled", content((SweetAlertDialog) ShadowDialog.getLatestDialog()));
        assertEquals("Cairo International Airport, Terminal 3", text(list, 0, R.id.trip_upComing_drop));

        // Reasons 0 and 1 remove the next two bookings with no fee confirmation.
        cancel(list, 0);
        AppFixture.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Maadi Grand Mall", text(list, 0, R.id.trip_upComing_drop));
        cancel(list, 1);
        AppFixture.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, noDataView(list).getVisibility());

        trips.pause().stop().destroy();
        // A newly opened screen is empty too, which shows the cancellations reached the server.
        assertEquals(View.VISIBLE, noDataView(openTrips(1)).getVisibility());
    }

    @Test
    public void aFeeConfirmedForABookingTheServerNoLongerHasIsNotShownCancelled() {
        RecyclerView list = openTrips(1);
        cancel(list, 3);
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Each step of the loop's update clause deletes the record just read, so the server loses
        // every booking while the fee prompt is open.
        for (Iterator<JsonElement> all = WebServiceServer.records("bookings").iterator(); all.hasNext(); all.remove()) all.next();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppFixture.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The confirm then fails with error_occurred, and all three rows stay.
        assertEquals(main.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void inArabicTheBookedClassAndTheTripStatusAreTheArabicOnes() {
        // Set before openTrips, so every screen built afterwards uses Arabic resources;
        // restoreLanguage sets the old default back.
        Locale.setDefault(new Locale("ar"));
        assertEquals("أعمال", text(openTrips(1), 0, R.id.trip_upcoming_class));

        // The past tab's page is read from the same screen without opening it again.
        tripsList(0).findViewHolderForAdapterPosition(0).itemView.performClick();
        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class, shadowOf(trips.get()).getNextStartedActivity()).setup().get();
        AppFixture.waitFor(() -> details.findViewById(R.id.progress_bar_general).getVisibility() == View.GONE);
        assertEquals("تم التقييم", text(details, R.id.trip_detail_trip_status));
        assertEquals("أعمال", text(details, R.id.trip_detail_class_name));
    }
}
