/*
 * Tests the settings screen and holds the helpers the other settings tests import. mainScreen
 * signs in the seeded rider and waits for the trip totals; fromDrawer taps a drawer item, and next
 * starts whatever screen was requested last. Saved changes are checked both in Realm and on the
 * web service through onServer. dialogText reads the latest dialog, and click idles the main
 * looper so posted click handlers run. The tests cover the profile summary, home and work picked
 * on the map, the ID photo, the car's km with its input checks, and switching between English and
 * Arabic.
 */
package com.cydelor.user.android.features.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.addingcar.view.activities.AddingCarActivity;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.LoginService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.PrefUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured when the test instance is made, so any default-locale change a test causes, such as
     * the language switch, is undone afterwards.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void putTheLocaleBack() {
        Locale.setDefault(locale);
    }

    /** The seeded rider signed in, on the main screen once it has the rider's trip totals. */
    public static MainActivity mainScreen() {
        // The sign-in call returns the intent the main screen is built with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
        // The settings screen shows the trip totals, so tests start only once they are stored.
        AppFixture.waitFor(() -> PrefUtils.getInteger(main, "totalTrips") != null);
        return main;
    }

    /** Taps the main screen's drawer item and gives the screen it starts. */
    public static <T extends Activity> T fromDrawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Starts the screen the drawer item asked for.
        return next(main);
    }

    /** Starts the screen the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Takes and consumes the last started intent; if nothing was started, it is null and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Builds the activity class named in the intent with that same intent; setup takes it
            // through create, start and resume.
            return (T) Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of being thrown as a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The rider as the web service now holds it. */
    public static LoginContent onServer() throws IOException {
        // Builds a Retrofit client with the stored web-service key and fetches the seeded rider's
        // login info synchronously.
        return NetworkModule.provideRetrofit(AppFixture.app(), PrefUtils.getWebServiceKeyPref(AppFixture.app()))
                .create(LoginService.class).getLoginInfo("seed-rider-uid", null).execute().body().getInfoContent();
    }

    /** An image in the gallery, as the gallery's pick result. */
    public static Intent pickedImage() throws IOException {
        // Writes a 4×4 PNG to a temp file, so the pick points at a real, readable image.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    public static String dialogText() {
        // The content text of the latest dialog shown; the dialog needs a view with this id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString();
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife's clicks wait for it). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleMainLooper();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idleMainLooper();
    }

    /** Waits for Picasso to show the image: the loading view goes when it has (Picasso batches its answers every 200 ms). */
    public static void picassoLoaded(View loading) {
        AppFixture.waitFor(() -> {
            // Each check first moves the main looper 200 ms ahead, enough for one of Picasso's
            // batches to be delivered.
            idleMainLooper(200, TimeUnit.MILLISECONDS);
            return loading.getVisibility() == View.GONE;
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInRider() {
        Activity settings = fromDrawer(mainScreen(), R.id.nav_settings);

        // Each summary value comes from the seeded rider and car, including the trip totals that
        // mainScreen waited for.
        assertEquals("Omar Hassan", text(settings, R.id.user_name_text_view));
        assertEquals("rider@example.com", text(settings, R.id.user_mail_text_view));
        assertEquals("23", text(settings, R.id.total_trips_num));
        assertEquals("368", text(settings, R.id.total_km_num));
        assertEquals("925", text(settings, R.id.total_min_num));
        assertEquals("Abbas El Akkad St, Nasr City", text(settings, R.id.text_view_location_home));
        assertEquals("Smart Village", text(settings, R.id.text_view_location_work));
        assertEquals("48200 km", text(settings, R.id.edit_car_km));
        // The ID-photo image is visible for the seeded rider.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.image_view_pid).getVisibility());
    }

    @Test
    public void savesHomeAndWorkPickedOnTheMap() throws IOException {
        Activity settings = fromDrawer(mainScreen(), R.id.nav_settings);

        pickOnTheMap(settings, R.id.button_change_home, new LatLng(30.0444, 31.2357));
        pickOnTheMap(settings, R.id.button_change_work, new LatLng(30.0131, 31.2089));

        // Each place takes the name the map screen returned for its point.
        assertEquals("Tahrir Square", text(settings, R.id.text_view_location_home));
        assertEquals("Giza Zoo", text(settings, R.id.text_view_location_work));
        // Home and work coordinates are checked both locally and on the server.
        LoginContent stored = RealmQueries.getCurrentUserData(), server = onServer();
        assertEquals("Tahrir Square", stored.getHomeAddress());
        assertEquals(30.0444, stored.getHomeLat(), 1e-6);
        assertEquals(31.2089, stored.getWorkLon(), 1e-6);
        assertEquals("Giza Zoo", server.getWorkAddress());
        assertEquals(31.2357, server.getHomeLoN(), 1e-6);
        assertEquals(30.0131, server.getWorkLat(), 1e-6);
    }

    private static void pickOnTheMap(Activity settings, int button, LatLng point) {
        click(settings, button);
        // Peeked so it stays usable as the request the result answers; next() then consumes it and
        // starts the map screen.
        Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        FragmentActivity place = next(settings);
        // A one-element array, so the callback can hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) place.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.map_fragment)).getMapAsync((OnMapReadyCallback) m -> map[0] = m);
        AppFixture.waitFor(() -> map[0] != null);
        map[0].moveCamera(CameraUpdateFactory.newLatLng(point));
        AppFixture.waitFor(() -> true);
        click(place, R.id.done_button);
        // Hands the map screen's result to settings as the answer to the original request.
        shadowOf(settings).receiveResult(request, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        // The settings spinner going away marks the end of the save.
        AppFixture.waitFor(() -> settings.findViewById(R.id.settings_gif).getVisibility() == View.GONE);
    }

    @Test
    public void uploadsTheIdPhoto() throws IOException {
        Activity settings = fromDrawer(mainScreen(), R.id.nav_settings);

        click(settings, R.id.button_add_pid);
        // The gallery intent is consumed here and reused for both answers below.
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A cancelled pick leaves the spinner hidden.
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, settings.findViewById(R.id.settings_gif).getVisibility());

        click(settings, R.id.button_add_pid);
        // The second tap's request is answered with the intent kept from the first.
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, pickedImage());
        // The stored ID photo turns into a file URI once the upload is done.
        AppFixture.waitFor(() -> RealmQueries.getCurrentUserData().getPidPhoto().startsWith("file:"));

        assertEquals(RealmQueries.getCurrentUserData().getPidPhoto(), onServer().getPidPhoto());
        picassoLoaded(settings.findViewById(R.id.settings_gif));
    }

    @Test
    public void savesTheCarKm() throws IOException {
        Activity settings = fromDrawer(mainScreen(), R.id.nav_settings);

        click(settings, R.id.edit_car_km);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is prefilled with the stored km.
        assertEquals("48200", ((EditText) dialog.findViewById(R.id.txtContent)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txtContent)).setText("51000");
        click(dialog, R.id.keepBtn);
        // The local car record shows the new km once the save is done.
        AppFixture.waitFor(() -> RealmQueries.getCarData().getKm() == 51000);

        assertEquals(51000, onServer().getCarModelServiceData().getKm());
        // The edit dialog closes and a success dialog replaces it.
        assertFalse(dialog.isShowing());
        assertEquals(settings.getString(R.string.edit_km_success), dialogText());
    }

    @Test
    public void carKmNeedsAValueAndACar() {
        Activity settings = fromDrawer(mainScreen(), R.id.nav_settings);

        click(settings, R.id.edit_car_km);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText km = dialog.findViewById(R.id.txtContent);
        km.setText("");
        click(dialog, R.id.keepBtn);
        // An empty value is refused with the required error.
        assertEquals(settings.getString(R.string.required), km.getError().toString());
        // Cleared so the next assertion sees a fresh error.
        km.setError(null);
        // 3000000000 is beyond Java's int range (2147483647) and gets the same required error.
        km.setText("3000000000");
        click(dialog, R.id.keepBtn);
        assertEquals(settings.getString(R.string.required), km.getError().toString());
        // Neither refused value changes the km shown.
        assertEquals("48200 km", text(settings, R.id.edit_car_km));
        click(dialog, R.id.cancelbtn);

        // With no car stored, tapping the km opens the add-car screen.
        RealmQueries.deleteCarData();
        click(settings, R.id.edit_car_km);

        assertEquals(AddingCarActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchesTheLanguage() {
        MainActivity main = mainScreen();

        click(fromDrawer(main, R.id.nav_settings), R.id.button_change_lang);
        click(ShadowDialog.getLatestDialog(), R.id.confirm_button);
        // Confirming stores "ar" as the language.
        assertEquals("ar", PrefUtils.getString(main, "lang"));
        AppCompatActivity settings = fromDrawer(main, R.id.nav_settings);
        // A settings screen started again from the same main screen shows Arabic text.
        assertEquals("الإعدادات", settings.getSupportActionBar().getTitle());
        assertEquals("تغيير اللغة", text(settings, R.id.button_change_lang));

        click(settings, R.id.button_change_lang);
        // Here the dialog's cancel button is the one that brings "en" back, as the assertions
        // show.
        click(ShadowDialog.getLatestDialog(), R.id.cancel_button);
        assertEquals("en", PrefUtils.getString(main, "lang"));
        // A new settings screen shows English text again.
        assertEquals("Change language", text(fromDrawer(main, R.id.nav_settings), R.id.button_change_lang));
    }
}
