package com.cydelor.user.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.widget.EditText;

import com.cydelor.user.R;
import com.cydelor.user.android.features.Chat.serviceforchatnotifications.ChatNotificationService;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.login.view.activities.LoginActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.utils.PrefUtils;
import com.cydelor.webservice.WebServiceServer;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import berlin.volders.badger.Badger;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs' tests start from: the web-service replacement at its seed, the device's
 * permissions and position, and the seeded rider signed in through the login screen.
 */
public final class AppFixture {
    public static final String RIDER_EMAIL = "rider@example.com";
    public static final String RIDER_PASSWORD = "secret123";
    public static final int RIDER_SQL_ID = 1001;
    /** A link to a port where nothing listens: each call on it fails as on a lost network. */
    public static final String UNREACHABLE_LINK = "http://127.0.0.1:1/";

    private AppFixture() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The web-service replacement, running and back at its seed. */
    public static void serverAtSeed() {
        WebServiceServer.start();
        WebServiceServer.reset();
    }

    /** Points the app's web-service link at a server that serves no path: each call then gets HTTP 404 and no body. */
    public static void webServiceAnswersNotFound() {
        PrefUtils.saveString(app(), "LIMO_WEBSERVICE_KEY", notFoundLink());
    }

    /**
     * A link to a server that serves no path: the services' paths start with "/", which keeps only
     * the link's host and port, so a path added to the replacement's link would not do.
     */
    public static String notFoundLink() {
        synchronized (System.getProperties()) {
            if (System.getProperty("webservice.notFoundLink") == null) {
                try {
                    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                    // Started from a daemon thread, so its dispatcher keeps no JVM alive.
                    Thread starter = new Thread(server::start);
                    starter.setDaemon(true);
                    starter.start();
                    starter.join();
                    System.setProperty("webservice.notFoundLink", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
                } catch (IOException | InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return System.getProperty("webservice.notFoundLink");
        }
    }

    /** Points the app's web-service link at a port where nothing listens: each call then fails as on a lost network. */
    public static void webServiceUnreachable() {
        PrefUtils.saveString(app(), "LIMO_WEBSERVICE_KEY", UNREACHABLE_LINK);
    }

    /** Runs the main looper, letting the web service's and timers' callbacks arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants what the app asks the rider for at its start. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
    }

    /** The device's GPS fix. */
    public static void placeDevice(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * Signs the seeded rider in as a rider does, through the login screen, and gives the intent
     * the login screen starts the main screen with.
     */
    public static Intent signInSeededRider() {
        return signIn(RIDER_EMAIL, RIDER_PASSWORD);
    }

    /** As signInSeededRider, for another rider of the seeds (one with a Firebase account). */
    public static Intent signIn(String email, String password) {
        serverAtSeed();
        grantPermissions();
        placeDevice(30.0444, 31.2357);
        forgetLocationListener();
        allowClicks();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity activity = login.get();
        ((EditText) activity.findViewById(R.id.email_edit_txt)).setText(email);
        ((EditText) activity.findViewById(R.id.password_edit_txt)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(activity).getNextStartedActivity()) != null);
        if (RealmQueries.getCurrentUserData() == null) throw new AssertionError("the rider was not stored");
        login.pause().stop().destroy();
        return home[0];
    }

    /**
     * ButterKnife takes no click until the main looper has run the post its last click left; a
     * test that ended right after a click left that post in a looper that was then emptied.
     */
    public static void allowClicks() {
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    /**
     * The device's location listener is a process-wide singleton; a new application (each test's)
     * starts without it, as a new process would.
     */
    public static void forgetLocationListener() {
        setStatic("com.cydelor.user.android.model.data.source.GoogleLocationListener", "locationObesrverObject", null);
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A screen's bell shows the unread count that the chat notification service broadcasts, and opens the support chat. */
    public static void checkTheBell(Activity screen, int unread) {
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(ChatNotificationService.notificationHint)
                .putExtra(ChatNotificationService.notificationSize, unread));
        waitFor(() -> true);
        ActionMenuItemView bell = screen.findViewById(R.id.action_user);
        assertEquals(unread, Badger.sett(bell.getItemData(), null).getCount());

        bell.performClick();
        assertEquals(ChatSectionsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(screen.isFinishing());
    }
}
