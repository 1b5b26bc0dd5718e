/*
 * Tests rider registration from the welcome screen. A set of details not yet in use leads to the
 * phone-code screen. Entering the code that screen saved, and returning its result to
 * registration, opens the main screen with the new rider stored locally and in the session.
 * Details already in use, or a device already tied to another number, show a conflict dialog and
 * open nothing. Bad or missing fields set errors on their input layouts, and an unchecked licence
 * box shows a dialog.
 */
package com.cydelor.user.android.features.registration.view.activities;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.features.login.view.activities.WelcomeActivity;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.phonevertification.view.activities.MobileVerificationActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    /** The registration screen as the welcome screen opens it. */
    private static RegistrationActivity open() {
        // Granted before the welcome screen starts.
        AppFixture.grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.button_register).performClick();
        // The register button only starts an intent, and the registration screen is built from it.
        return Robolectric.buildActivity(RegistrationActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /**
     * First and last name are fixed and the licence box is checked, so only the given fields vary.
     */
    private static void fill(RegistrationActivity screen, String email, String mobile, String personalId, String password) {
        ((EditText) screen.findViewById(R.id.first_name_edit_txt)).setText("Nour");
        ((EditText) screen.findViewById(R.id.last_name_edit_txt)).setText("Said");
        ((EditText) screen.findViewById(R.id.email_edit_txt)).setText(email);
        ((EditText) screen.findViewById(R.id.mobile_edit_txt)).setText(mobile);
        ((EditText) screen.findViewById(R.id.personal_id_edit_txt)).setText(personalId);
        ((EditText) screen.findViewById(R.id.password_edit_txt)).setText(password);
        ((CheckBox) screen.findViewById(R.id.licence_check)).setChecked(true);
    }

    private static void submit(RegistrationActivity screen, String email, String mobile, String personalId, String password) {
        fill(screen, email, mobile, personalId, password);
        screen.findViewById(R.id.button_register).performClick();
    }

    private static String dialogContent() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    private static String errorOf(RegistrationActivity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        // Null when the layout shows no error, so tests can assert that no error is shown.
        return error == null ? null : error.toString();
    }

    @Test
    public void aFreeRiderConfirmsThePhoneCodeAndReachesTheMainScreen() {
        // The server is reset to its seed data, so the new details are not yet in use.
        AppFixture.serverAtSeed();
        RegistrationActivity screen = open();
        submit(screen, "nour@example.com", "01055555555", "29901011234561", "secret456");
        Intent[] code = new Intent[1];
        // The one-slot array lets the lambda keep the started intent. Registration opens the code
        // screen only after the server answers.
        AppFixture.waitFor(() -> (code[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MobileVerificationActivity.class.getName(), code[0].getComponent().getClassName());

        // The code typed is the one the screen saved under RANDOM_KEY, so it matches.
        MobileVerificationActivity verification = Robolectric.buildActivity(MobileVerificationActivity.class, code[0]).setup().get();
        ((EditText) verification.findViewById(R.id.edit_text_verify_mobile))
                .setText(String.valueOf(PrefUtils.getInteger(verification, "RANDOM_KEY")));
        verification.findViewById(R.id.verify_button).performClick();
        assertTrue(verification.isFinishing());
        // The verification result goes back by hand, since the two screens were built separately.
        shadowOf(screen).receiveResult(code[0], shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());

        Intent[] home = new Intent[1];
        // After the matching code, registration goes on to the main screen.
        AppFixture.waitFor(() -> (home[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
        LoginContent stored = RealmQueries.getCurrentUserData();
        assertEquals("nour@example.com", stored.getEmail());
        assertEquals("01055555555", stored.getPhone());
        // The new rider gets an id above the seeded rider's.
        assertTrue(stored.getSqlId() > AppFixture.RIDER_SQL_ID);
        assertNotNull(SessionHelper.getUser());
    }

    @Test
    public void takenDetailsAndABoundDeviceShowTheirConflict() {
        // The device id is set before the seeded rider signs in.
        shadowOf((TelephonyManager) AppFixture.app().getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        AppFixture.signInSeededRider();
        RegistrationActivity screen = open();
        // Each row holds an email, a mobile number and a personal id, followed by the dialog text
        // they must cause. Each of the first three rows reuses one taken detail. The last row has
        // all-new details, yet it is refused because the device is tied to the number that the
        // second row shows as taken.
        String[][] cases = {
                {AppFixture.RIDER_EMAIL, "01055555555", "29901011234561", screen.getString(R.string.email_exist_already)},
                {"nour@example.com", "01012345678", "29901011234561", screen.getString(R.string.mobile_exist_already)},
                {"nour@example.com", "01055555555", "29001011234567", screen.getString(R.string.personal_id_message)},
                {"nour@example.com", "01055555555", "29901011234561",
                        screen.getString(R.string.connected_with_spcific_mobile_num) + " '01012345678'"}};
        for (String[] c : cases) {
            // Cleared so the wait below only sees this round's dialog.
            ShadowDialog.reset();
            submit(screen, c[0], c[1], c[2], "secret456");
            AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
            assertEquals(c[3], dialogContent());
        }
        // No case opened another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void fieldChecksSetTheirErrors() {
        AppFixture.serverAtSeed();
        RegistrationActivity screen = open();
        // An empty form sets the required error on each field checked below.
        screen.findViewById(R.id.button_register).performClick();
        String required = screen.getString(R.string.required);
        assertEquals(required, errorOf(screen, R.id.first_name_input_layout));
        assertEquals(required, errorOf(screen, R.id.email_input_layout));
        assertEquals(required, errorOf(screen, R.id.mobile_input_layout));

        // Each value breaks its field's format: an email with no domain, a mobile number starting
        // 02, a seven-digit personal id and a five-character password.
        submit(screen, "nour@", "0223456789", "2990101", "12345");
        assertEquals(screen.getString(R.string.err_invalid_email), errorOf(screen, R.id.email_input_layout));
        assertEquals(screen.getString(R.string.err_invalid_phone), errorOf(screen, R.id.mobile_input_layout));
        assertEquals(screen.getString(R.string.err_invalid_pid), errorOf(screen, R.id.personal_id_input_layout));
        assertEquals(screen.getString(R.string.err_invalid_pass), errorOf(screen, R.id.password_input_layout));
        // The first name that fill sets clears that field's earlier error.
        assertNull(errorOf(screen, R.id.first_name_input_layout));

        fill(screen, "nour@example.com", "01055555555", "29901011234561", "secret456");
        ((CheckBox) screen.findViewById(R.id.licence_check)).setChecked(false);
        // Every field is valid here, so only the unchecked licence box stops the submit.
        screen.findViewById(R.id.button_register).performClick();
        assertEquals(screen.getString(R.string.error_licence_check), dialogContent());
    }
}
