/*
 * Tests the rider's profile edit screen, reached from settings through the drawer. editProfile
 * opens the screen, and the tests read and set its fields or errors by view id. Saves are checked
 * in three places: the local Realm copy, the web service's copy fetched through onServer, and the
 * dialog text shown afterwards. The failure test points the web service at a not-found answer and
 * then at no connection. For each, it checks that saving names and changing the photo both show
 * the matching message and leave the stored profile untouched.
 */
package com.cydelor.user.android.features.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import static com.cydelor.user.android.features.settings.SettingsTest.click;
import static com.cydelor.user.android.features.settings.SettingsTest.dialogText;
import static com.cydelor.user.android.features.settings.SettingsTest.fromDrawer;
import static com.cydelor.user.android.features.settings.SettingsTest.mainScreen;
import static com.cydelor.user.android.features.settings.SettingsTest.next;
import static com.cydelor.user.android.features.settings.SettingsTest.onServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Opens settings from the drawer, taps the basic info row and starts the edit screen it
     * requested.
     */
    private static Activity editProfile() {
        Activity settings = fromDrawer(mainScreen(), R.id.nav_settings);
        click(settings, R.id.basic_info_layout);
        return next(settings);
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static CharSequence error(Activity activity, int id) {
        // The error the layout shows, or null when none is set.
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    @Test
    public void editsNamesAndNationalId() throws IOException {
        Activity edit = editProfile();
        // The fields start out with the seeded rider's values.
        assertEquals("Omar", field(edit, R.id.first_name_edit_txt).getText().toString());
        assertEquals("29001011234567", field(edit, R.id.personal_id_edit_txt).getText().toString());
        assertEquals("01012345678", field(edit, R.id.mobile_text_view).getText().toString());

        field(edit, R.id.first_name_edit_txt).setText("");
        field(edit, R.id.personal_id_edit_txt).setText("");
        click(edit, R.id.bt_save_chenges);
        // Blank first name and national ID each get an error on their own layout.
        assertEquals(edit.getString(R.string.err_invalid_name), error(edit, R.id.text_input_layout_firstname));
        // The last name was left as it was and gets no error.
        assertNull(error(edit, R.id.text_input_layout_last_name));
        assertEquals(edit.getString(R.string.err_invalid_pid), error(edit, R.id.text_input_layout_personalID));

        field(edit, R.id.first_name_edit_txt).setText("Amr");
        field(edit, R.id.last_name_edit_txt).setText("Said");
        field(edit, R.id.personal_id_edit_txt).setText("29001011234999");
        click(edit, R.id.bt_save_chenges);
        // The screen finishes once the save is done; the checks below run after that.
        AppFixture.waitFor(edit::isFinishing);

        // The same new values must reach both the local copy and the server.
        LoginContent stored = RealmQueries.getCurrentUserData(), server = onServer();
        assertEquals("Amr Said 29001011234999", stored.getFirstName() + " " + stored.getLastName() + " " + stored.getNationalID());
        assertEquals("Amr Said 29001011234999", server.getFirstName() + " " + server.getLastName() + " " + server.getNationalID());
        // A dialog confirms the edit.
        assertEquals(edit.getString(R.string.profile_edited), dialogText());
    }

    @Test
    public void savingWithNothingChangedLeavesAtOnce() {
        Activity edit = editProfile();

        click(edit, R.id.bt_save_chenges);

        // Checked straight after the click, with no wait, so with nothing changed the screen
        // closes at once.
        assertTrue(edit.isFinishing());
        assertEquals(edit.getString(R.string.profile_edited), dialogText());
    }

    @Test
    public void changesThePhoto() throws IOException {
        Activity edit = editProfile();

        click(edit, R.id.image_view_user_photo);
        // Peeked, not consumed, so the same request can be answered with the picked image.
        Intent gallery = shadowOf(edit).peekNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, SettingsTest.pickedImage());
        // The local profile image turns into a file URI once the upload is done.
        AppFixture.waitFor(() -> RealmQueries.getCurrentUserData().getProfileImage().startsWith("file:"));

        // The server's image matches the local one.
        assertEquals(RealmQueries.getCurrentUserData().getProfileImage(), onServer().getProfileImage());
        SettingsTest.picassoLoaded(edit.findViewById(R.id.progress_bar_general));
    }

    /** Picks the given image on the edit screen and waits until its spinner is gone. */
    private static void pick(Activity edit, Intent picked) {
        click(edit, R.id.image_view_user_photo);
        // The screen's own gallery request is answered with the given image as an OK result.
        shadowOf(edit).receiveResult(shadowOf(edit).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The spinner going away marks the end of the attempt, whether it worked or not.
        AppFixture.waitFor(() -> edit.findViewById(R.id.progress_bar_general).getVisibility() == View.GONE);
    }

    @Test
    public void savesTheServiceFailsOrCannotReachKeepTheProfileAndSaySo() throws IOException {
        Activity settings = fromDrawer(mainScreen(), R.id.nav_settings);
        // The photo before any attempt, to prove failed attempts leave it as it was.
        String photo = RealmQueries.getCurrentUserData().getProfileImage();
        // The first message goes with a not-found answer from the web service, the second with no
        // connection.
        String[] messages = {settings.getString(R.string.error_occurred), settings.getString(R.string.network_verify)};
        for (String message : messages) {
            if (message.equals(messages[0])) AppFixture.webServiceAnswersNotFound();
            else AppFixture.webServiceUnreachable();
            click(settings, R.id.basic_info_layout);
            Activity edit = next(settings);

            // Counted before saving, so the wait below sees a new dialog and not one already
            // shown.
            int shown = ShadowDialog.getShownDialogs().size();
            field(edit, R.id.first_name_edit_txt).setText("Amr");
            click(edit, R.id.bt_save_chenges);
            AppFixture.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
            assertEquals(message, dialogText());
            // Closed before the photo attempt.
            ShadowDialog.getLatestDialog().dismiss();
            pick(edit, SettingsTest.pickedImage());
            // The photo attempt fails with the same message as the name save.
            assertEquals(message, dialogText());
            // The screen stays open after both failures.
            assertFalse(edit.isFinishing());
            // The locally stored name and photo keep their earlier values.
            assertEquals("Omar", RealmQueries.getCurrentUserData().getFirstName());
            assertEquals(photo, RealmQueries.getCurrentUserData().getProfileImage());
        }

        // A picture the upload can't read fails as a lost network does.
        click(settings, R.id.basic_info_layout);
        Activity edit = next(settings);
        // The data points at a file that doesn't exist.
        pick(edit, new Intent().setData(Uri.fromFile(new File("no-such-picture.png"))));
        assertEquals(messages[1], dialogText());
        assertEquals(photo, RealmQueries.getCurrentUserData().getProfileImage());
    }
}
