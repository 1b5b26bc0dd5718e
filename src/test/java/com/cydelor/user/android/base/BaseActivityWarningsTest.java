/*
 * Checks the two warnings that any BaseActivity subclass raises as a SweetAlertDialog when it is
 * set up. With no active network, the dialog's content is the network_verify string. With the GPS
 * provider off, it is location_message. The second test then turns GPS on between pause and
 * resume. It expects that same dialog to be gone after two seconds of looper time.
 */
package com.cydelor.user.android.base;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.cydelor.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityWarningsTest {

    /** Any screen of the app: they all extend BaseActivity. */
    public static class Screen extends BaseActivity {
    }

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Works only on a dialog whose layout has the library's content_text view; on any other dialog
     * findViewById gives null.
     */
    private static String contentOf(SweetAlertDialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void startingOfflineShowsTheNetworkMessage() {
        // A null active network info is how the shadow connectivity manager reports that there is
        // no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Robolectric.buildActivity(Screen.class).setup();

        // The cast assumes the latest dialog is the warning. Any other dialog type fails here with
        // a ClassCastException.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.network_verify), contentOf(dialog));
    }

    @Test
    public void locationWarningFollowsTheGpsProvider() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();

        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(app.getString(R.string.location_message), contentOf(warning));

        // Pausing first makes resume run the activity's resume callbacks again, now with GPS
        // enabled.
        controller.pause();
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.resume();
        // Two seconds of looper time let any delayed dismissal that resume posted run before the
        // check.
        idleMainLooper(2, TimeUnit.SECONDS);

        // Checks the same instance that was captured before the pause, so a fresh warning shown in
        // its place would not pass.
        assertFalse(warning.isShowing());
    }
}
