/*
 * Drives the password-reset screen the way a rider reaches it: from the login screen's
 * forgot-password link, then by entering an email and pressing reset. Each test goes through
 * resetFor, which waits for a toast and hands back the reset screen, so the test can check which
 * message was shown and whether the screen closed.
 */
package com.cydelor.user.android.features.login.view.activities;

import android.widget.EditText;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private static ForgetPasswordActivity resetFor(String email) {
        AppFixture.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_text).performClick();
        // The reset screen is built from the exact intent the login click started, so whatever
        // that click put on the intent reaches the reset screen as it would in the app.
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.email_edit_text)).setText(email);
        screen.findViewById(R.id.reset_password_button).performClick();
        // The reset answers asynchronously, so a toast marks that the outcome, success or error,
        // has been shown; the assertions after this read that final state.
        AppFixture.waitFor(() -> ShadowToast.getLatestToast() != null);
        return screen;
    }

    @Test
    public void aKnownEmailGetsTheResetAndTheScreenCloses() {
        ForgetPasswordActivity screen = resetFor(AppFixture.RIDER_EMAIL);

        assertEquals(screen.getString(R.string.reset_password_email_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyEmailShowsItsError() {
        // An empty email gets the invalid-email message, not a separate empty-field one, and the
        // screen stays open.
        ForgetPasswordActivity screen = resetFor("");

        assertEquals(screen.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
