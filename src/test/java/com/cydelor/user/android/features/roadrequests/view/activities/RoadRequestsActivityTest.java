/*
 * Tests the road-help requests screen, reached from the place picker's repair panel as the seeded
 * rider with a device position set. Each of the five request types is sent and then read back from
 * the web service, where it must appear newest first with the typed text and the device position.
 * Other tests hold a send back with empty fields, a wrong confirm word for the types that need
 * one, the service switched off in Firebase, no car for repair, or no position, and check that the
 * server's counts stay as seeded. An HTTP error must close the loading dialog and show an error.
 */
package com.cydelor.user.android.features.roadrequests.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.addingcar.view.activities.AddingCarActivity;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.setplace.view.activities.AddPlaceActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.RoadRequestService;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.RoadRequestsData;
import com.cydelor.user.android.utils.PrefUtils;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoadRequestsActivityTest {
    private MainActivity main;
    private RoadRequestsActivity road;

    @Before
    public void signIn() {
        main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
        // The main screen must have saved the service switches before the road screen reads them.
        AppFixture.waitFor(() -> PrefUtils.getObject(main, "FUNCTIONS_ENABLES", FunctionEnables.class) != null);
        // This is the position each sent request must carry.
        AppFixture.placeDevice(30.0626, 31.2497);
    }

    /** The road requests screen, from the place picker's repair panel. */
    private void openFromThePlacePicker() {
        // The place picker is built with a request code extra, and its repair panel starts the
        // road screen.
        Activity place = Robolectric.buildActivity(AddPlaceActivity.class, AddPlaceActivity.getLaunchIntent(main).putExtra("EXTRA_REQUEST_CODE", 1)).setup().get();
        place.findViewById(R.id.layout_repair).performClick();
        road = Robolectric.buildActivity(RoadRequestsActivity.class, shadowOf(place).getNextStartedActivity()).setup().get();
        // The condition always holds, so the call serves only for whatever waitFor does before it
        // tests the condition.
        AppFixture.waitFor(() -> true);
    }

    private void click(int id) {
        road.findViewById(id).performClick();
        AppFixture.waitFor(() -> true);
    }

    private void fill(String description, String address) {
        ((EditText) road.findViewById(R.id.input_desc)).setText(description);
        ((EditText) road.findViewById(R.id.input_address)).setText(address);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the message dialog last shown. */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** Types the word into the confirmation dialog and keeps it. */
    private static Dialog confirm(String word) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtContent)).setText(word);
        dialog.findViewById(R.id.keepBtn).performClick();
        AppFixture.waitFor(() -> true);
        return dialog;
    }

    /** The rider's requests of one type on the web service, newest first. */
    private static List<RoadRequestsData> requests(int type) throws IOException {
        // Calls the web service directly with the key the app stored, so the check does not go
        // through any screen.
        RoadRequestService service = NetworkModule.provideRetrofit(AppFixture.app(), PrefUtils.getWebServiceKeyPref(AppFixture.app())).create(RoadRequestService.class);
        List<RoadRequestsData> list = service.getRoadRequests(AppFixture.RIDER_SQL_ID, 0, type).execute().body().getRoadRequestsData();
        // A null list from the service counts as no requests.
        return list == null ? Collections.emptyList() : list;
    }

    @Test
    public void sendsEachTypeFromThePlacePicker() throws IOException {
        openFromThePlacePicker();
        // Indexed by type minus one: the icon, the title and the count of seeded requests for
        // types 1 to 5.
        int[] icons = {R.id.reparerepare, R.id.reparetear, R.id.reparesos, R.id.repareempulance, R.id.reparecrack};
        int[] names = {R.string.repair, R.string.tear, R.string.sos, R.string.ambulance, R.string.accident};
        int[] before = {2, 1, 0, 0, 1};
        for (int type = 1; type <= 5; type++) {
            click(icons[type - 1]);
            assertEquals(road.getString(names[type - 1]), road.getSupportActionBar().getTitle());
            fill("Help " + type, "Street " + type);
            click(R.id.button_send);
            // Types 3 to 5 ask for the confirm word before sending.
            if (type > 2) confirm(road.getString(R.string.confirm_word));
            // The form clearing is the sign that the send succeeded.
            AppFixture.waitFor(() -> text(road, R.id.input_desc).isEmpty());
            assertEquals("", text(road, R.id.input_address));
            assertEquals(road.getString(R.string.send_successfully), message());

            List<RoadRequestsData> sent = requests(type);
            assertEquals(before[type - 1] + 1, sent.size());
            // Row 0 is the newest, so it is the request just sent, with the device position and
            // status 0.
            assertEquals("Help " + type + "|Street " + type + "|30.0626|31.2497|0", sent.get(0).getDetails() + "|" + sent.get(0).getAddress()
                    + "|" + sent.get(0).getLatitude() + "|" + sent.get(0).getLongitude() + "|" + sent.get(0).getSataus());
        }
    }

    @Test
    public void sendingNeedsTheDescriptionTheAddressAndTheConfirmWord() throws IOException {
        openFromThePlacePicker();
        fill("", "");
        // With both fields empty, each layout shows the required error.
        click(R.id.button_send);
        String required = road.getString(R.string.required);
        assertEquals(required, ((TextInputLayout) road.findViewById(R.id.layout_desc)).getError());
        assertEquals(required, ((TextInputLayout) road.findViewById(R.id.layout_address)).getError());
        fill("", "Street");
        click(R.id.button_send);
        assertEquals(required, ((TextInputLayout) road.findViewById(R.id.layout_desc)).getError());
        // Repair still has only its two seeded requests.
        assertEquals(2, requests(1).size());

        click(R.id.reparesos);
        fill("Stuck", "Street");
        click(R.id.button_send);
        // An empty word is refused with the required error.
        Dialog dialog = confirm("");
        assertEquals(required, ((EditText) dialog.findViewById(R.id.txtContent)).getError());
        // The lower-case word is refused too, with its own message, so the match is
        // case-sensitive, and the dialog stays open.
        confirm(road.getString(R.string.confirm_word).toLowerCase());
        assertEquals(road.getString(R.string.requiredtwo), ((EditText) dialog.findViewById(R.id.txtContent)).getError());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancelbtn).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling sends nothing.
        assertEquals(0, requests(3).size());
        // The earlier description error is gone after the valid fill.
        assertNull(((TextInputLayout) road.findViewById(R.id.layout_desc)).getError());
    }

    @Test
    public void sendingNeedsTheServiceOnTheCarAndThePosition() throws IOException {
        // The rider's car is removed locally for the repair check below.
        RealmQueries.deleteCarData();
        openFromThePlacePicker();
        fill("Stuck", "Street");
        // The service is switched off in Firebase while the main screen listens.
        FirebaseDatabase.getInstance().getReference("functionsEnables/requestRoad").setValue(0);
        AppFixture.waitFor(() -> PrefUtils.getObject(main, "FUNCTIONS_ENABLES", FunctionEnables.class).getRequestRoad() == 0);
        click(R.id.button_send);
        // With the service off, sending only shows the coming-soon message.
        assertEquals(road.getString(R.string.coming_soon), message());
        FirebaseDatabase.getInstance().getReference("functionsEnables/requestRoad").setValue(1);
        AppFixture.waitFor(() -> PrefUtils.getObject(main, "FUNCTIONS_ENABLES", FunctionEnables.class).getRequestRoad() == 1);

        // Repair needs the rider's car: without one the add-car screen opens.
        click(R.id.button_send);
        assertEquals(AddingCarActivity.class.getName(), shadowOf(road).getNextStartedActivity().getComponent().getClassName());

        LocationManager location = (LocationManager) road.getSystemService(Context.LOCATION_SERVICE);
        // Neither provider has a last position.
        shadowOf(location).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(location).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        // SOS gets past the car check and reaches the position check.
        click(R.id.reparesos);
        click(R.id.button_send);
        confirm(road.getString(R.string.confirm_word));
        assertEquals(road.getString(R.string.gps_network_not_enabled), message());
        // Neither type reached the server.
        assertEquals(2, requests(1).size());
        assertEquals(0, requests(3).size());
    }

    @Test
    public void anHttpErrorClosesTheLoadingAndSaysSo() {
        // The web service is set to answer not found.
        AppFixture.webServiceAnswersNotFound();
        openFromThePlacePicker();
        fill("Help", "Street");
        click(R.id.button_send);
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(road.getString(R.string.error_occurred), message());
        // The loading spinner, a plain dialog, is closed.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class && d.isShowing()));
        // The typed description is kept after the failure.
        assertEquals("Help", text(road, R.id.input_desc));
    }

    @Test
    public void theBellShowsTheUnreadCountAndOpensTheSupportChat() {
        openFromThePlacePicker();
        // Three is the unread count the bell must show.
        AppFixture.checkTheBell(road, 3);
    }
}
