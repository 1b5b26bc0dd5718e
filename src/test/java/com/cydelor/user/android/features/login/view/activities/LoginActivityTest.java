/*
 * Exercises the login screen against the seeded server: the seeded rider's sign-in and what it
 * stores, a wrong password, an account Firebase Auth knows but the server does not, each field
 * check, and failures of each server step. open resets the server to its seed and grants
 * permissions before building the screen. logIn fills both fields, clicks login and waits for a
 * toast, clearing earlier toasts first so the wait and the next assertion see only this attempt's
 * message.
 */
package com.cydelor.user.android.features.login.view.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.features.login.presenter.LoginPresenterImpl;
import com.cydelor.user.android.features.login.view.interfaces.LoginView;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.utils.PrefUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity open() {
        AppFixture.serverAtSeed();
        AppFixture.grantPermissions();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void logIn(LoginActivity login, String email, String password) {
        // Without this reset, a toast left from an earlier attempt would satisfy the wait at once,
        // and the check would read stale text.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.email_edit_txt)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit_txt)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        AppFixture.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void theSeededRiderSignsInAndReachesTheMainScreen() {
        Intent home = AppFixture.signInSeededRider();

        // A successful sign-in is checked through everything it leaves behind: the started
        // main-screen intent, the session's Firebase user, the local Realm record's server id, and
        // the preferences holding the messaging token and the language key.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("seed-rider-uid", SessionHelper.getUser().getUid());
        assertEquals(Integer.valueOf(AppFixture.RIDER_SQL_ID), RealmQueries.getCurrentUserData().getSqlId());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PrefUtils.getString(AppFixture.app(), "fcm_token"));
        assertEquals("EN", PrefUtils.getString(AppFixture.app(), "languageKey"));
    }

    @Test
    public void aWrongPasswordShowsTheSignInError() {
        LoginActivity login = open();
        logIn(login, AppFixture.RIDER_EMAIL, "wrong-password");

        // The toast carries the sign-in error's own text rather than an app string resource, and
        // no session or next screen follows.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertNull(SessionHelper.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anAccountTheServerDoesNotKnowIsSignedOut() {
        LoginActivity login = open();
        // The account exists in Firebase Auth but not in the server's records. Signing out after
        // creating it makes the later logIn perform a real sign-in rather than reuse the open
        // session.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("stranger@example.com", "secret123");
        FirebaseAuth.getInstance().signOut();
        logIn(login, "stranger@example.com", "secret123");

        // Once the server reports no such user, no session user and no local Realm user data
        // remain.
        assertEquals(login.getString(R.string.user_not_exist), ShadowToast.getTextOfLatestToast());
        assertNull(SessionHelper.getUser());
        assertNull(RealmQueries.getCurrentUserData());
    }

    @Test
    public void fieldChecksShowTheirMessages() {
        LoginActivity login = open();
        // Each attempt fails one field check: an empty email, a malformed email, an empty
        // password, then the five-character password "12345", which gets a message distinct from
        // the empty-password one.
        logIn(login, "", AppFixture.RIDER_PASSWORD);
        assertEquals(login.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        logIn(login, "rider@", AppFixture.RIDER_PASSWORD);
        assertEquals(login.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        logIn(login, AppFixture.RIDER_EMAIL, "");
        assertEquals(login.getString(R.string.enter_your_password), ShadowToast.getTextOfLatestToast());
        logIn(login, AppFixture.RIDER_EMAIL, "12345");
        assertEquals(login.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        assertNull(SessionHelper.getUser());
    }

    /** Waits for the given number of toasts and gives the last one's text. */
    private static String toasts(int count) {
        // Counting toasts, rather than waiting for any toast, matters where one change triggers
        // several answers. Resetting afterwards makes the next call count from zero.
        AppFixture.waitFor(() -> ShadowToast.shownToastCount() >= count);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void eachStepThatTheServiceFailsOrCannotBeReachedOnEndsTheProgressWithAMessage() {
        LoginActivity login = open();
        // Pointing the stored service link at the fixture's not-found link makes the server step
        // after the Firebase sign-in fail.
        FirebaseDatabase.getInstance().getReference("webServiceLink").setValue(AppFixture.notFoundLink());
        logIn(login, AppFixture.RIDER_EMAIL, AppFixture.RIDER_PASSWORD);
        assertEquals(login.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        // The progress animation is hidden again once the failure message is shown, and nothing is
        // saved locally.
        assertEquals(View.GONE, login.findViewById(R.id.login_gif).getVisibility());
        assertNull(RealmQueries.getCurrentUserData());

        // The later steps, token and language, as the login info's answer would start them.
        LoginPresenterImpl presenter = new LoginPresenterImpl((LoginView) login.getSupportFragmentManager().getFragments().get(0), login);
        ShadowToast.reset();
        // The later steps are called directly on a presenter bound to the screen's first fragment
        // as its view, so each failure is seen on its own. With the not-found link, the token step
        // reports user_not_exist, while the other two steps report the generic error.
        presenter.gettingWebServiceLink("seed-rider-uid");
        assertEquals(login.getString(R.string.error_occurred), toasts(1));
        presenter.UpdateToken(AppFixture.RIDER_SQL_ID, "token");
        assertEquals(login.getString(R.string.user_not_exist), toasts(1));
        presenter.updateClientLanguage("EN", AppFixture.RIDER_SQL_ID);
        assertEquals(login.getString(R.string.error_occurred), toasts(1));

        // Both sign-in attempts listen to the link, and each asks for the login info again.
        FirebaseDatabase.getInstance().getReference("webServiceLink").setValue(AppFixture.UNREACHABLE_LINK);
        // Waiting for two toasts, not one, keeps the second network message from leaking into the
        // next check after the reset.
        assertEquals(login.getString(R.string.network_verify), toasts(2));
        // With the link unreachable, the token and language steps each end with the network
        // message instead of the answers seen with the not-found link.
        presenter.UpdateToken(AppFixture.RIDER_SQL_ID, "token");
        assertEquals(login.getString(R.string.network_verify), toasts(1));
        presenter.updateClientLanguage("EN", AppFixture.RIDER_SQL_ID);
        assertEquals(login.getString(R.string.network_verify), toasts(1));
    }
}
