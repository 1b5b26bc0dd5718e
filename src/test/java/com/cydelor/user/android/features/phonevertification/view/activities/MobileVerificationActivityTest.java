/*
 * Tests the phone-code screen with a code already saved, as the registration screen leaves it. A
 * wrong code must show a mismatch dialog and keep the screen open. Once the countdown runs out,
 * resend must fetch a new code, overwrite the saved one and restart the countdown. A resend that
 * fails, with the server's error or with no server at all, must show a toast, hide the spinner,
 * offer resend again and leave the saved code alone.
 */
package com.cydelor.user.android.features.phonevertification.view.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.utils.PrefUtils;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MobileVerificationActivityTest {

    private static MobileVerificationActivity open() {
        AppFixture.serverAtSeed();
        // The code the registration screen kept from the server's check; the server's codes have four digits.
        PrefUtils.saveInteger(AppFixture.app(), "RANDOM_KEY", 42);
        // The number given here is the one the screen verifies and resends to.
        return Robolectric.buildActivity(MobileVerificationActivity.class,
                MobileVerificationActivity.getLaunchIntent(AppFixture.app(), "01055555555")).setup().get();
    }

    private static String dialogContent() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void aWrongCodeIsRefusedAndResendBringsANewCodeAndRestartsTheTimer() {
        MobileVerificationActivity screen = open();
        View timer = screen.findViewById(R.id.text_view_waiting_timer);
        View resend = screen.findViewById(R.id.resend_text);

        ((EditText) screen.findViewById(R.id.edit_text_verify_mobile)).setText("43");
        // 43 against the saved 42 is a mismatch.
        screen.findViewById(R.id.verify_button).performClick();
        assertEquals(screen.getString(R.string.verfication_number_not_match), dialogContent());
        assertFalse(screen.isFinishing());
        // Dismissed so that the next dialog read is the resend's and not this one.
        ShadowDialog.getLatestDialog().dismiss();

        // Two minutes of main-looper time let the countdown end, so the timer gives way to the
        // resend link.
        idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals(View.VISIBLE, resend.getVisibility());

        resend.performClick();
        // The saved code changing from 42 is the sign that the server's new code has arrived.
        AppFixture.waitFor(() -> PrefUtils.getInteger(screen, "RANDOM_KEY") != 42);
        assertEquals(screen.getString(R.string.verfication_send_successfully), dialogContent());
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(View.GONE, resend.getVisibility());
        // A minute into the new countdown the timer still shows, so it really restarted.
        idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(View.VISIBLE, timer.getVisibility());
    }

    @Test
    public void aResendTheServerFailsOrCannotBeReachedEndsTheLoadingSaysSoAndOffersResendAgain() {
        MobileVerificationActivity screen = open();
        View resend = screen.findViewById(R.id.resend_text);
        // The countdown is run out first so that the resend link is showing.
        idleMainLooper(2, TimeUnit.MINUTES);

        // Each pair is a link to point the service at and the toast that link must cause.
        String[][] failures = {{AppFixture.notFoundLink(), screen.getString(R.string.error_occurred)},
                {AppFixture.UNREACHABLE_LINK, screen.getString(R.string.network_verify)}};
        for (String[] failure : failures) {
            // The screen's earlier resend listens to the link too and sends again: both fail alike.
            FirebaseDatabase.getInstance().getReference("webServiceCheckClientLink").setValue(failure[0]);
            // Cleared so the wait below only sees a toast from this round.
            ShadowToast.reset();
            resend.performClick();
            AppFixture.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(failure[1], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.findViewById(R.id.progress_bar_general).getVisibility());
            assertEquals(View.VISIBLE, resend.getVisibility());
            // A failed resend keeps 42 as the code to check against.
            assertEquals(Integer.valueOf(42), PrefUtils.getInteger(screen, "RANDOM_KEY"));
        }
    }
}
