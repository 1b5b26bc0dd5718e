/*
 * Robolectric tests of where the splash screen sends the rider. Each test builds SplashActivity,
 * lets queued main-looper work run, and then reads the next started activity from the activity's
 * shadow. With no signed-in rider, the splash opens the welcome screen and finishes. With the
 * seeded rider signed in, it opens the main screen with the basic-info parcel when the web service
 * answers, and without that parcel when the service answers not found.
 */
package com.cydelor.user.android.features.splash;

import android.content.Intent;

import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.base.constants.NavConstants;
import com.cydelor.user.android.features.login.view.activities.WelcomeActivity;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BasicObjectInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withNoSignedInUserLeadsToTheWelcomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling five seconds runs main-looper work posted up to that far ahead, so the navigation
        // has happened before the next started intent is read.
        idleMainLooper(5, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Finishing as it navigates keeps the splash from staying under the welcome screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withASignedInUserLeadsToTheMainScreenWithTheBasicInfo() {
        // The rider is signed in before the splash is built, because the splash picks its route
        // while starting.
        AppFixture.signInSeededRider();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The basic-info extra appearing on the splash's own intent field shows that the
        // web-service reply has arrived; the looper idle after it then lets the navigation run.
        AppFixture.waitFor(() -> splash.intent.hasExtra(NavConstants.BASIC_INFO_MODEL_KEY));
        idleMainLooper(5, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        BasicObjectInfo info = next.getParcelableExtra(NavConstants.BASIC_INFO_MODEL_KEY);
        // A balance of 150, the seeded rider's, shows the parcel holds the service's answer rather
        // than an empty model.
        assertEquals(150.0, info.getBasicContentInfo().getBalance(), 0);
    }

    @Test
    public void aBasicInfoAnswerWithNoBodyIsPassedOverAndTheMainScreenOpens() {
        AppFixture.signInSeededRider();
        // A not-found answer has no body, so no extra appears to wait on; two seconds of wall time
        // are waited out instead.
        AppFixture.webServiceAnswersNotFound();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long answered = System.currentTimeMillis() + 2000;
        AppFixture.waitFor(() -> System.currentTimeMillis() > answered);
        idleMainLooper(5, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen still opens, only without the basic-info extra.
        assertFalse(next.hasExtra(NavConstants.BASIC_INFO_MODEL_KEY));
    }
}
