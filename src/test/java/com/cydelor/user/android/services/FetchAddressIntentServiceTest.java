/*
 * Runs FetchAddressIntentService under Robolectric on one location and reads back the code and
 * text it sends to the ResultReceiver put in the intent. A known point should give code 0 with the
 * address line. Another point should give code 1 with the no_address_found string.
 */
package com.cydelor.user.android.services;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.cydelor.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FetchAddressIntentServiceTest {

    /**
     * Stays -1 if the service never sends a result, so a missing reply fails the result-code
     * assertion.
     */
    private int resultCode = -1;
    private String message;

    private void fetch(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Intent intent = new Intent(app, FetchAddressIntentService.class)
                .putExtra("com.cydelor.user.android.RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        resultCode = code;
                        message = data.getString("com.cydelor.user.android.RESULT_DATA_KEY");
                    }
                })
                .putExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA", location);
        // handleIntent runs the service's work at once on the test thread, so the assertions after
        // fetch see its reply without waiting.
        Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void answersWithTheAddressOfTheLocation() {
        fetch(30.0450, 31.2350);

        assertEquals(0, resultCode);
        assertEquals("Tahrir Square, Downtown, Cairo", message);
    }

    @Test
    public void answersNoAddressFoundWhenTheGeocoderKnowsNone() {
        fetch(31.2001, 29.9187);

        assertEquals(1, resultCode);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_address_found), message);
    }
}
