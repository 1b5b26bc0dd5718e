/*
 * Checks the welcome screen. On first start it requests permissions; once they are granted, its
 * login and register buttons open their screens. With no active network, a login click shows an
 * alert instead of starting anything.
 */
package com.cydelor.user.android.features.login.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.registration.view.activities.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void asksForItsPermissionsThenOpensLoginAndRegistration() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        List<String> asked = new ArrayList<>();
        // Robolectric records a permission request as a started activity whose intent lists the
        // names under the platform's request-permissions extra. Draining every started intent
        // therefore collects every name the screen asked for.
        for (Intent request; (request = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            asked.addAll(Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        }
        // Android takes one request at a time and drops the others until it is answered.
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION), asked);

        // Permissions are granted before the clicks, so each click's started intent is the target
        // screen.
        AppFixture.grantPermissions();
        welcome.findViewById(R.id.button_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.button_register).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheNetworkMessageAndOpensNothing() {
        AppFixture.grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Clearing the active network info makes the device look offline. This is done after
        // setup, so only the click sees it.
        shadowOf((ConnectivityManager) welcome.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        welcome.findViewById(R.id.button_login).performClick();

        // The alert is a SweetAlert dialog, so its message is read from the library's own content
        // text view.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(welcome.getString(R.string.network_verify),
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // No started intent means the click opened no screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
