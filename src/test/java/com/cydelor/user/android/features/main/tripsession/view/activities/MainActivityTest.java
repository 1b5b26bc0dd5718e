/*
 * Robolectric tests that drive MainActivity through real clicks, touches and dialog buttons, then
 * read the results back from views, the map, shown dialogs, toasts and the fixture server's
 * records. The place-screen helpers work as a chain. openPlaces sends a tap to a location field
 * and builds the SetDropOffAndPickUpActivity the main screen started. answer hands that activity's
 * result back to the main screen and tears it down. choose wraps both around a tap on a list row.
 * coupon drives the coupon dialog and returns the alert text. Much of the work is asynchronous, so
 * the tests wait on a condition with waitFor before they assert.
 */
package com.cydelor.user.android.features.main.tripsession.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.bookingbusinesscar.View.activities.BookingBussinessCarActivity;
import com.cydelor.user.android.features.main.RideFixture;
import com.cydelor.user.android.features.main.tripsession.view.Adapters.CustomAutoCompelete.AutoCompleteAdapter;
import com.cydelor.user.android.features.setdropoffandpickup.view.activities.SetDropOffAndPickUpActivity;
import com.cydelor.user.android.features.webview.view.WebViewActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.services.firebase.CydeLorInstanceIDService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import static com.cydelor.user.android.AppFixture.waitFor;
import static com.cydelor.user.android.features.main.RideFixture.alert;
import static com.cydelor.user.android.features.main.RideFixture.markerAt;
import static com.cydelor.user.android.features.main.RideFixture.read;
import static com.cydelor.user.android.features.main.RideFixture.server;
import static com.cydelor.user.android.features.main.RideFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own jobs: the map and fares, coupons, token and language, places, web pages and business cars. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Enters the code in the coupon dialog and sends it; gives the message shown. */
    private static String coupon(MainActivity main, String code) {
        // Tapping the coupon icon opens an AlertDialog, and getLatestDialog picks it up. No other
        // dialog may open between this tap and the lookup that follows.
        main.findViewById(R.id.add_coupon_iv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(code);
        // The positive button sends the code. The answer arrives asynchronously, so the next step
        // polls until alert() gives a message.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> alert() != null);
        String message = alert();
        // The dialog is dismissed before returning, so the coupon test can call this several times
        // in a row and each call starts with the previous message closed.
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    /** Opens the place screen from the pick-up or drop-off field as the rider's tap does. */
    private static ActivityController<SetDropOffAndPickUpActivity> openPlaces(MainActivity main, int field) {
        // MotionEvent.obtain takes a down time and an event time, and both are set to the current
        // uptime.
        long now = SystemClock.uptimeMillis();
        // The tap is a single ACTION_UP touch at (0, 0) sent straight to the field. No ACTION_DOWN
        // comes before it.
        main.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // peekNextStartedActivity leaves the started intent in the queue. answer can then pop it
        // with getNextStartedActivityForResult and recover the request code.
        return Robolectric.buildActivity(SetDropOffAndPickUpActivity.class, shadowOf(main).peekNextStartedActivity()).setup();
    }

    /** Hands the place screen's answer back to the main screen, as it closes. */
    private static void answer(MainActivity main, ActivityController<SetDropOffAndPickUpActivity> places) {
        // This pops the intent the main screen started for a result, together with the request
        // code it passed.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // receiveResult delivers the place screen's result code and result intent to the main
        // screen, as if the place screen had just finished.
        shadowOf(main).receiveResult(asked.intent, shadowOf(places.get()).getResultCode(), shadowOf(places.get()).getResultIntent());
        // The place screen is taken through pause, stop and destroy, so it does not stay alive
        // into the next openPlaces call.
        places.pause().stop().destroy();
    }

    /** Taps the row of the place screen opened from the field. */
    private static void choose(MainActivity main, int field, int row) {
        ActivityController<SetDropOffAndPickUpActivity> places = openPlaces(main, field);
        ((ListView) places.get().findViewById(R.id.list_default_choices)).performItemClick(null, row, row);
        answer(main, places);
    }

    @Test
    public void showsTheRiderTheCarsAroundTheFaresTheBusinessCarsAndTheDrawer() {
        MainActivity main = RideFixture.openMain().get();
        // The nearest-driver layout becoming visible is the sign that the screen has loaded its
        // data. Every assertion below depends on that.
        waitFor(() -> main.findViewById(R.id.layout_nearest_driver).getVisibility() == View.VISIBLE);

        GoogleMap map = RideFixture.map(main.getSupportFragmentManager());
        assertTrue(map.isMyLocationEnabled());
        // The camera target is compared within 1e-6 degrees of latitude.
        assertEquals(30.0444, map.getCameraPosition().target.latitude, 1e-6);
        assertTrue(markerAt(main.getSupportFragmentManager(), 30.05));
        // The three fare fields for the default car type must read as formatted rate strings, in
        // the order per minute, per km, start.
        assertEquals(Arrays.asList("0.50 £/min", "2.50 £/km", "Start 5.00 £"), Arrays.asList(text(main, R.id.text_view_fare_rate_minute),
                text(main, R.id.text_view_fare_rate_km), text(main, R.id.text_view_start_fare)));
        // Tapping van and then winch reuses the same start-fare field. It shows 10.00 for van and
        // 50.00 for winch.
        main.findViewById(R.id.van_text_view).performClick();
        assertEquals("Start 10.00 £", text(main, R.id.text_favWinch_start_fare));
        main.findViewById(R.id.winch_text_view).performClick();
        assertEquals("Start 50.00 £", text(main, R.id.text_favWinch_start_fare));
        main.findViewById(R.id.business_text_view).performClick();
        // The business tab must fill the business car list, which the fixture makes three cars
        // long.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.ListOfBussinessCars)).getAdapter().getItemCount());
        assertEquals("Balance: 150.00 £", text(main, R.id.nav_header_balance));
        assertEquals("Rate: 4 / 5", text(main, R.id.nav_header_rate));
    }

    @Test
    public void aValidCouponGoesWithTheNextRequestAndAFaultyOneSaysWhy() {
        MainActivity main = RideFixture.openMain().get();
        // The four codes cover unknown, used, expired and valid, in that order. Each one must
        // bring its own string resource.
        assertEquals(main.getString(R.string.couponnotfound), coupon(main, "NOPE"));
        assertEquals(main.getString(R.string.couponusedbefore), coupon(main, "RIDE20"));
        assertEquals(main.getString(R.string.couponexpired), coupon(main, "SUMMER15"));
        assertEquals(main.getString(R.string.coupon_added), coupon(main, "CAIRO10"));

        // Once the valid code is added, the next ride request must carry it. The coupon stored at
        // this request path must hold percentage 10.
        main.findViewById(R.id.button_request).performClick();
        assertEquals(10L, ((Map<?, ?>) read("newRequest/501/1001/coupon")).get("percentage"));
    }

    @Test
    public void theTokenAndLanguageReachTheServerAndSoDoesARefreshedToken() {
        Context app = AppFixture.app();
        // The setup given to openMain clears the stored instance-id preferences and makes Arabic
        // the default locale.
        RideFixture.openMain(() -> {
            app.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE).edit().clear().commit();
            Locale.setDefault(new Locale("ar"));
        });
        String token = FirebaseInstanceId.getInstance().getToken();
        // The server's client record must come to hold the device's token. The lambda compares
        // against the token captured just above.
        waitFor(() -> token.equals(server("clients", "sqlClient", 1001).get("token").getAsString()));
        // The language must reach the server in upper case: the "ar" locale becomes "AR".
        assertEquals("AR", server("clients", "sqlClient", 1001).get("lang").getAsString());

        // The instance-id data is cleared again, and then onTokenRefresh is called directly on a
        // freshly created service. The token read afterwards must reach the server in turn.
        app.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildService(CydeLorInstanceIDService.class).create().get().onTokenRefresh();
        String refreshed = FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> refreshed.equals(server("clients", "sqlClient", 1001).get("token").getAsString()));
    }

    @Test
    public void placesComeFromHomeASearchOrThePinAndSkipClearsTheDropOff() {
        MainActivity main = RideFixture.openMain().get();
        // Row 0 of the drop-off list fills in the home address. A known drop-off then brings up
        // the expected cost, time and distance layout.
        choose(main, R.id.to_location_text_view, 0);
        assertEquals("Abbas El Akkad St, Nasr City", text(main, R.id.to_location_text_view));
        waitFor(() -> main.findViewById(R.id.layout_expected_cost_time_distance).getVisibility() == View.VISIBLE);

        ActivityController<SetDropOffAndPickUpActivity> places = openPlaces(main, R.id.to_location_text_view);
        // In the autocomplete fragment's view, child 0 is the search EditText and child 1 is the
        // list of predictions. Tapping the first prediction sets the drop-off.
        ViewGroup search = (ViewGroup) places.get().getFragmentManager().findFragmentById(R.id.autocomplete_fragment).getView();
        ((EditText) search.getChildAt(0)).setText("Cairo Tower");
        ((ListView) search.getChildAt(1)).performItemClick(null, 0, 0);
        answer(main, places);
        assertEquals("Cairo Tower", text(main, R.id.to_location_text_view));

        choose(main, R.id.from_location_text_view, 2);
        // Moving the camera and then pressing the locate pin must put a marker at the new camera
        // latitude.
        RideFixture.map(main.getSupportFragmentManager()).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(30.0626, 31.2470)));
        main.findViewById(R.id.locate_pin).performClick();
        assertTrue(markerAt(main.getSupportFragmentManager(), 30.0626));

        // Row 3 of the drop-off list, the skip row, must empty the field and hide the cost layout
        // again.
        choose(main, R.id.to_location_text_view, 3);
        assertEquals("", text(main, R.id.to_location_text_view));
        assertEquals(View.GONE, main.findViewById(R.id.layout_expected_cost_time_distance).getVisibility());
    }

    @Test
    public void eachPlaceScreenHasAFragmentOfItsOwn() {
        MainActivity main = RideFixture.openMain().get();
        ActivityController<SetDropOffAndPickUpActivity> first = openPlaces(main, R.id.to_location_text_view);
        Object shown = first.get().getSupportFragmentManager().getFragments().get(0);
        answer(main, first);
        // assertNotSame compares object identity, so a second opening must build a new fragment,
        // not reuse the first one.
        assertNotSame(shown, openPlaces(main, R.id.to_location_text_view).get().getSupportFragmentManager().getFragments().get(0));
    }

    @Test
    public void theSearchListShowsItsThreeFixedRowsThenEveryPrediction() {
        GoogleApiClient client = new GoogleApiClient.Builder(AppFixture.app()).build();
        client.connect();
        // The client must be connected before the adapter can ask for predictions.
        waitFor(client::isConnected);
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(AppFixture.app(), client, null, null, null);
        // With no filter applied, the adapter holds its three fixed rows.
        assertEquals(3, adapter.getCount());
        adapter.getFilter().filter("Cairo");
        // Filtering is asynchronous. Predictions are added after the fixed rows, so the first one
        // sits at position 3.
        waitFor(() -> adapter.getCount() > 3);
        // A FrameLayout is given as the parent so the row is inflated with a real parent view.
        View row = adapter.getView(3, null, new FrameLayout(AppFixture.app()));
        assertEquals("Cairo Tower", ((TextView) row.findViewById(R.id.title_id)).getText().toString());
    }

    @Test
    public void aServiceAnsweringWithoutABodySaysAnErrorOccurred() {
        Intent signedIn = AppFixture.signInSeededRider();
        // The service is set to answer not-found before the screen is built, so every call from
        // the screen, the coupon call included, gets that answer.
        AppFixture.webServiceAnswersNotFound();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedIn).setup().get();
        // A service answer without a body must show the generic error string, not one of the
        // coupon strings.
        assertEquals(main.getString(R.string.error_occurred), coupon(main, "CAIRO10"));
    }

    @Test
    public void aMissingWorkPlaceSaysSo() {
        MainActivity main = RideFixture.openMain().get();
        // The work place is cleared with an empty name and zero coordinates, so row 1 of the
        // pick-up list has no work place to use.
        RealmQueries.updateCurrentUserWork("", 0, 0, null, null);
        choose(main, R.id.from_location_text_view, 1);
        assertEquals(main.getString(R.string.work_not_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachWebPageOfTheDrawerLoads() {
        MainActivity main = RideFixture.openMain().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // pages and items are parallel arrays read by the same index. The add-car page carries the
        // rider's id as a query value.
        String[] pages = {"https://app-site.example/EN_Agreement.html", "https://app-site.example/EN_Help.html", "https://app-site.example/EN_About.html",
                "https://web-panel.example/Components/Control/EN_Add_Car.html?id=seed-rider-uid"};
        int[] items = {R.id.nav_use_policy, R.id.nav_web_help, R.id.nav_web_about, R.id.nav_web_add_car};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // Each drawer item must start WebViewActivity, and that activity is then built from
            // the intent so the URL it loads can be checked.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(pages[i], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void aBusinessCarTappedShowsItsPhotosAndSendIsComingSoon() {
        MainActivity main = RideFixture.openMain().get();
        main.findViewById(R.id.business_text_view).performClick();
        RecyclerView cars = main.findViewById(R.id.ListOfBussinessCars);
        // A RecyclerView creates no child rows until it is measured and laid out. The exact 1080
        // by 400 size makes room for at least the first row.
        cars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 1080, 400);
        cars.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookingBussinessCarActivity.class.getName(), intent.getComponent().getClassName());

        BookingBussinessCarActivity booking = Robolectric.buildActivity(BookingBussinessCarActivity.class, intent).setup().get();
        RecyclerView photos = booking.findViewById(R.id.ListOfBussinessCar);
        // The photo list gets its adapter asynchronously, so the test waits for the adapter before
        // counting three photos.
        waitFor(() -> photos.getAdapter() != null);
        assertEquals(3, photos.getAdapter().getItemCount());
        booking.findViewById(R.id.sendBookBussinessRequest).performClick();
        // Send does not book anything. It only shows the coming-soon alert.
        assertEquals(main.getString(R.string.coming_soon), alert());
    }
}
