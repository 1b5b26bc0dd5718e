/*
 * Drives the car form the way a signed-in rider reaches it: from the main screen's drawer, through
 * settings. It checks what a save sends by reading the car back from the server and from the local
 * Realm store. Each test starts from the @Before sign-in. openSettings must run before carScreen,
 * because carScreen clicks a button on the settings activity that openSettings leaves in the
 * field. describe flattens a car into one slash-separated string so a whole record is compared at
 * once. The failure test builds the form directly from launch intents instead of going through
 * settings.
 */
package com.cydelor.user.android.features.addingcar.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.settings.view.activities.SettingsActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.CarService;
import com.cydelor.user.android.networkpackage.backendservices.LoginService;
import com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand.BrandContent;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.utils.PrefUtils;
import com.jaredrummler.android.colorpicker.ColorPanelView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddingCarActivityTest {
    /**
     * The seeded car's plate, one character per plate field, in the order of PLATE_IDS. Both
     * arrays are read by the same index, so they must keep the same length and order.
     */
    private static final String[] PLATE = {"س", "ط", "ع", "1", "2", "3", "4"};
    private static final int[] PLATE_IDS = {R.id.firstchar, R.id.secondchar, R.id.thirdchar, R.id.fourthchar, R.id.fifthchar, R.id.sixchar, R.id.sevenchar};
    private MainActivity main;
    /**
     * Set by openSettings and read by carScreen, so carScreen throws a NullPointerException if
     * openSettings has not run first.
     */
    private Activity settings;

    @Before
    public void signIn() {
        main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
        // Tests begin only once a FunctionEnables object is stored under the FUNCTIONS_ENABLES
        // preference.
        AppFixture.waitFor(() -> PrefUtils.getObject(main, "FUNCTIONS_ENABLES", FunctionEnables.class) != null);
    }

    /** Settings, from the main screen's drawer. */
    private void openSettings() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The drawer action only records an intent, since Robolectric starts nothing itself, so
        // the settings activity is built by hand from the intent main would have started.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppFixture.waitFor(() -> true);
    }

    /** The car screen as settings' car button opens it, once its brands have arrived. */
    private AddingCarActivity carScreen() {
        settings.findViewById(R.id.button_edit_car).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AddingCarActivity car = Robolectric.buildActivity(AddingCarActivity.class, intent).setup().get();
        // The form counts as ready once the model spinner has an adapter; select and model() rely
        // on this.
        AppFixture.waitFor(() -> ((Spinner) car.findViewById(R.id.model_spinner_id)).getAdapter() != null);
        return car;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String brand(Activity car) {
        // The brand spinner shows a custom row, so the name is read from that row's textView,
        // whereas model() takes the selected item's toString.
        return ((TextView) ((Spinner) car.findViewById(R.id.brand_spinner_id)).getSelectedView().findViewById(R.id.textView)).getText().toString();
    }

    private static String model(Activity car) {
        return ((Spinner) car.findViewById(R.id.model_spinner_id)).getSelectedItem().toString();
    }

    private static void select(Activity car, int spinner, int position) {
        ((Spinner) car.findViewById(spinner)).setSelection(position);
        AppFixture.waitFor(() -> true);
    }

    private static CarModelService serverCar() throws IOException {
        // Reads the car from the server with a synchronous call through a fresh Retrofit
        // LoginService, so assertions see what the service stored and not what the form holds.
        LoginService service = NetworkModule.provideRetrofit(AppFixture.app(), PrefUtils.getWebServiceKeyPref(AppFixture.app())).create(LoginService.class);
        return service.getLoginInfo("seed-rider-uid", null).execute().body().getInfoContent().getCarModelServiceData();
    }

    private static String describe(CarModelService car) {
        // Field order is brand id/model id/color/km/plate/year/notes; after the add in the first
        // test this gives "2/22/<color>/1200/A B 5/2019/Silver".
        return car.getBrandId() + "/" + car.getModelId() + "/" + car.getColor() + "/" + car.getKm() + "/" + car.getPainting() + "/" + car.getModYear() + "/" + car.getNotes();
    }

    private static void save(AddingCarActivity car) {
        car.findViewById(R.id.button_save).performClick();
        // A successful save closes the form, so waiting for isFinishing marks its end. The
        // validation cases click the save button directly instead, because there the form stays
        // open.
        AppFixture.waitFor(car::isFinishing);
    }

    @Test
    public void addsACarFromSettings() throws IOException {
        // Clearing the stored car makes settings show the add label and the form open in add mode.
        RealmQueries.deleteCarData();
        openSettings();
        assertEquals(settings.getString(R.string.add_car), text(settings, R.id.button_edit_car));
        AddingCarActivity car = carScreen();
        assertEquals(car.getString(R.string.add_car), car.getSupportActionBar().getTitle());
        // With no stored car, the brand spinner starts at its first entry.
        assertEquals("Toyota", brand(car));

        // Position 1 of each spinner is Hyundai and Accent, sent as brand id 2 and model id 22, as
        // the expected string shows.
        select(car, R.id.brand_spinner_id, 1);
        select(car, R.id.model_spinner_id, 1);
        assertEquals("Hyundai", brand(car));
        assertEquals("Accent", model(car));
        car.findViewById(R.id.color_circle_image_id).performClick();
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Takes the third preset cell (grid child 2) of the color picker. Its getColor() supplies
        // the expected color after the dialog is confirmed, so no color value is written into the
        // test.
        ColorPanelView preset = ((ViewGroup) ((GridView) picker.findViewById(R.id.gridView)).getChildAt(2)).findViewById(R.id.cpv_color_panel_view);
        preset.performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFixture.waitFor(() -> true);
        type(car, R.id.current_km_edit_txt_id, "1200");
        // Only the first three plate fields are typed; the others stay empty and are dropped, so
        // the plate sent is "A B 5".
        type(car, R.id.firstchar, "A");
        type(car, R.id.secondchar, "B");
        type(car, R.id.thirdchar, "5");
        type(car, R.id.year_id_edit_txt, "2019");
        type(car, R.id.notes_id_edit_txt, "Silver");
        save(car);

        // The same string is expected from the server and from Realm, which checks both the upload
        // and the local copy.
        String sent = "2/22/" + preset.getColor() + "/1200/A B 5/2019/Silver";
        assertEquals(sent, describe(serverCar()));
        assertEquals(sent, describe(RealmQueries.getCarData()));
        assertEquals(car.getString(R.string.caradded) + "\n" + car.getString(R.string.caraddedsuccsss), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsTheStoredCar() throws IOException {
        // Read before any change. The later expectations swap only the model id, 11 for 13, of
        // brand 1.
        String seeded = describe(serverCar());
        openSettings();
        AddingCarActivity car = carScreen();
        assertEquals(car.getString(R.string.edit_your_car), car.getSupportActionBar().getTitle());
        // Model position 2 is id 13, shown as Camry when the form reopens, so "1/11/" becomes
        // "1/13/" in the description.
        select(car, R.id.model_spinner_id, 2);
        save(car);
        assertEquals(seeded.replace("1/11/", "1/13/"), describe(serverCar()));
        assertEquals(car.getString(R.string.car_update) + "\n" + car.getString(R.string.car_updated_succsss), ShadowToast.getTextOfLatestToast());

        // Opened again, the form shows the stored car; saved unchanged, it sends the same values.
        car = carScreen();
        // carScreen clicks the car button of the same settings activity a second time; the form
        // now shows the edited car.
        assertEquals("Toyota", brand(car));
        assertEquals("Camry", model(car));
        // The color circle's background holds the stored color as an ARGB int.
        assertEquals(-4144960, ((ColorDrawable) car.findViewById(R.id.color_circle_image_id).getBackground()).getColor());
        for (int i = 0; i < PLATE.length; i++) assertEquals(PLATE[i], text(car, PLATE_IDS[i]));
        assertEquals("48200", text(car, R.id.current_km_edit_txt_id));
        assertEquals("2016", text(car, R.id.year_id_edit_txt));
        assertEquals("Tinted windows", text(car, R.id.notes_id_edit_txt));
        save(car);
        assertEquals(seeded.replace("1/11/", "1/13/"), describe(serverCar()));
        // After the unchanged save, Realm matches the server as well.
        assertEquals(seeded.replace("1/11/", "1/13/"), describe(RealmQueries.getCarData()));
    }

    /** The text of the alert shown last, once it is the only dialog showing: the loading has closed. */
    private static String alert() {
        // The wait needs the last dialog to be a SweetAlertDialog that is also showing. The loop
        // below then requires every other dialog shown so far, such as the loading one, to be
        // hidden.
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertEquals(dialog == alert, dialog.isShowing());
        // Dismissed before returning so the next call does not find this alert still showing; the
        // text is still read from its views.
        alert.dismiss();
        return ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void aFailingServiceClosesTheLoadingAndSaysSoAndSaveWantsAModel() throws IOException {
        String link = PrefUtils.getWebServiceKeyPref(main);
        // Brands are fetched once, while the service still answers and before the loop breaks it.
        // Clearing entry 5's models gives a brand with no models.
        List<BrandContent> brands = NetworkModule.provideRetrofit(main, link).create(CarService.class).getAllbrandAndModels().execute().body().getBrandContentList();
        brands.get(5).getBrandModelList().clear();
        // Save shows this toast while any required field, brand or model is missing.
        String fill = main.getString(R.string.caradded) + "\n" + main.getString(R.string.fillallfileds);
        int[] fields = {R.id.current_km_edit_txt_id, R.id.firstchar, R.id.secondchar, R.id.year_id_edit_txt, R.id.notes_id_edit_txt};
        String[] values = {"1200", "A", "B", "2019", "Silver"};
        // Adding, then editing the stored car; each on a lost network, then with the service answering 404.
        for (int i = 0; i < 4; i++) {
            // Even rounds cut the network and expect network_verify; odd rounds get 404 answers
            // and expect error_occurred. Rounds 0 and 1 open the form to add, rounds 2 and 3 (i >
            // 1) to edit.
            if (i % 2 == 0) AppFixture.webServiceUnreachable();
            else AppFixture.webServiceAnswersNotFound();
            String said = main.getString(i % 2 == 0 ? R.string.network_verify : R.string.error_occurred);
            Intent intent = AddingCarActivity.getLaunchIntent(main);
            if (i > 1) intent.putExtra(AddingCarActivity.KEY_UPDATE_CAR, true);
            AddingCarActivity car = Robolectric.buildActivity(AddingCarActivity.class, intent).setup().get();
            // The brand load fails on launch, so the form opens to the round's alert with no
            // brands, and the following save is refused.
            assertEquals(said, alert());
            for (int f = 0; f < fields.length; f++) type(car, fields[f], values[f]);
            // Reset so a toast from an earlier round cannot satisfy the check.
            ShadowToast.reset();
            car.findViewById(R.id.button_save).performClick();
            assertEquals(fill, ShadowToast.getTextOfLatestToast());

            // The brands as the service gives them, the last one without models.
            car.onGettingBrandsAndModelsSuccessfully(brands);
            // Brand 5 has no models after the clear, so save is still refused with the fill toast.
            select(car, R.id.brand_spinner_id, 5);
            ShadowToast.reset();
            car.findViewById(R.id.button_save).performClick();
            assertEquals(fill, ShadowToast.getTextOfLatestToast());
            // Brand 0 has models, so the form is complete and save calls the failing service. The
            // alert matches the round's failure, and the form stays open.
            select(car, R.id.brand_spinner_id, 0);
            car.findViewById(R.id.button_save).performClick();
            assertEquals(said, alert());
            assertFalse(car.isFinishing());
        }
    }

    @Test
    public void theBellShowsTheUnreadCountAndOpensTheSupportChat() {
        openSettings();
        AddingCarActivity car = carScreen();
        // The expected unread count, 2, is passed to AppFixture.checkTheBell, which also covers
        // opening the support chat.
        AppFixture.checkTheBell(car, 2);
    }

    @Test
    public void saveChecksThePlateAndTheForm() throws IOException {
        // The server's record before the rejected saves; the record must be the same after them.
        String seeded = describe(serverCar());
        openSettings();
        AddingCarActivity car = carScreen();
        String title = car.getString(R.string.caradded) + "\n";
        // Each case gives a field id, a bad value and the message expected under the "caradded"
        // title line. For example, "12" in thirdchar gives onlyonedigit, and "7" in firstchar
        // gives fisrtcharonly.
        Object[][] cases = {
                {R.id.thirdchar, "12", R.string.onlyonedigit},
                {R.id.notes_id_edit_txt, "", R.string.fillallfileds},
                {R.id.secondchar, "", R.string.fillallfileds},
                {R.id.current_km_edit_txt_id, "", R.string.fillallfileds},
                {R.id.firstchar, "7", R.string.fisrtcharonly},
                {R.id.secondchar, "8", R.string.secondcharonly}};
        for (Object[] c : cases) {
            String before = text(car, (Integer) c[0]);
            type(car, (Integer) c[0], (String) c[1]);
            car.findViewById(R.id.button_save).performClick();
            AppFixture.waitFor(() -> true);
            assertEquals(title + car.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
            // Restoring the field means each case starts from the valid stored form and breaks
            // only its own field.
            type(car, (Integer) c[0], before);
        }
        assertFalse(car.isFinishing());
        assertEquals(seeded, describe(serverCar()));

        // A typed character moves on to the next field; empty fields close up in the plate sent.
        type(car, R.id.fourthchar, "");
        // The fourth field is emptied first, so after "9" in the third field focus moves to an
        // empty fourth. The save then drops that field: "س ط 9" followed by the fifth to seventh
        // characters "2 3 4".
        type(car, R.id.thirdchar, "9");
        assertTrue(car.findViewById(R.id.fourthchar).isFocused());
        save(car);
        assertEquals("س ط 9 2 3 4", serverCar().getPainting());
    }
}
