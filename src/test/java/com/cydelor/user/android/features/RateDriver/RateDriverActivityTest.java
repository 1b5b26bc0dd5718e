/*
 * Robolectric tests for the screen where the rider rates the driver at the end of a trip. The rate
 * helpers sign in the seeded rider and may rewire the web-service link. They set up trip TRIP for
 * rider 1001 and driver 501, open RateDriverActivity with the extras the in-car screen passes,
 * enter the stars and the comment, and press send. The tests then check the rating stored on the
 * server, the cleared Firebase trip nodes and the return to MainActivity. They also check the
 * alert on an error answer or no answer, and the alert asking for both stars and a comment.
 */
package com.cydelor.user.android.features.RateDriver;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cydelor.user.android.features.main.RideFixture.TRIP;
import static com.cydelor.user.android.features.main.RideFixture.accept;
import static com.cydelor.user.android.features.main.RideFixture.alert;
import static com.cydelor.user.android.features.main.RideFixture.read;
import static com.cydelor.user.android.features.main.RideFixture.server;
import static com.cydelor.user.android.features.main.RideFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateDriverActivityTest {

    /** The rating screen of trip TRIP as the in-car screen opens it at the trip's end. */
    private static RateDriverActivity rate(float stars, String comment) {
        // A do-nothing link keeps the app's normal web-service link.
        return rate(stars, comment, () -> { });
    }

    /** As rate, with the app's web-service link changed by link after sign-in. */
    private static RateDriverActivity rate(float stars, String comment, Runnable link) {
        AppFixture.signInSeededRider();
        // The link is changed after sign-in and before the trip is set up, so only the rating call
        // meets the changed service.
        link.run();
        accept(0, 7);
        write("tripPath/1001", "{tripId:" + TRIP + ", driverId:501, totalFare:20}");
        // The extra key "totlaCost" is kept as written, because the activity looks it up by that
        // key.
        Intent intent = new Intent(AppFixture.app(), RateDriverActivity.class).putExtra("totlaCost", "20.00")
                .putExtra("tripId", TRIP).putExtra("userSqlId", "1001").putExtra("driverId", "501");
        RateDriverActivity rating = Robolectric.buildActivity(RateDriverActivity.class, intent).setup().get();
        ((RatingBar) rating.findViewById(R.id.rating_bar_driver)).setRating(stars);
        ((EditText) rating.findViewById(R.id.comment_edit_text)).setText(comment);
        rating.findViewById(R.id.button_send_feedback).performClick();
        return rating;
    }

    @Test
    public void theRatingReachesTheServerTheTripIsClearedAndTheMainScreenReturns() {
        RateDriverActivity rating = rate(5, "Clean car");
        // The screen finishes only after the server answers.
        AppFixture.waitFor(rating::isFinishing);

        assertEquals(5, server("trips", "tripId", TRIP).get("userRate").getAsInt());
        assertEquals("Clean car", server("trips", "tripId", TRIP).get("userComment").getAsString());
        // Both the rider's trip node and the driver's newTrip entry are removed once the rating is
        // stored.
        assertNull(read("tripPath/1001"));
        assertNull(read("newTrip/501/1001"));
        Intent main = shadowOf(rating).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("tripEnded", main.getStringExtra("fromRateActivity"));
        // Exactly one activity is started, so the main screen is not opened twice.
        assertNull(shadowOf(rating).getNextStartedActivity());
    }

    @Test
    public void anErrorAnswerOrNoAnswerClosesTheSpinnerAndSaysSo() {
        // Each link is paired by index with the alert it should cause: an error answer gives
        // error_occurred and an unreachable service gives network_verify.
        Runnable[] links = {AppFixture::webServiceAnswersNotFound,
                AppFixture::webServiceUnreachable};
        int[] messages = {R.string.error_occurred, R.string.network_verify};
        for (int i = 0; i < links.length; i++) {
            RateDriverActivity rating = rate(5, "Clean car", links[i]);
            // The latest dialog right after the click is the progress spinner, captured before the
            // answer arrives.
            Dialog hud = ShadowDialog.getLatestDialog();
            AppFixture.waitFor(() -> alert() != null);
            assertEquals(rating.getString(messages[i]), alert());
            assertFalse(hud.isShowing());
            // The screen stays open after a failure so the rider can send again.
            assertFalse(rating.isFinishing());
        }
    }

    @Test
    public void noCommentOrNoStarsAsksForBoth() {
        RateDriverActivity rating = rate(4, "");
        // Four stars with an empty comment is refused at once, with no call made.
        assertEquals(rating.getString(R.string.rate_data_entered), alert());
        Dialog first = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the first alert settle before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();

        ((RatingBar) rating.findViewById(R.id.rating_bar_driver)).setRating(0);
        ((EditText) rating.findViewById(R.id.comment_edit_text)).setText("Fine");
        rating.findViewById(R.id.button_send_feedback).performClick();
        // The second attempt, with zero stars and a comment, must open a new alert rather than
        // leave the first one showing.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertEquals(rating.getString(R.string.rate_data_entered), alert());
        // The test expects the trip's server status to still read 0 after both refused attempts.
        assertEquals(0, server("trips", "tripId", TRIP).get("status").getAsInt());
    }
}
