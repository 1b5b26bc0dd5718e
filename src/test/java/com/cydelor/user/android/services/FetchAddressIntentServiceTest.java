package com.cydelor.user.android.services;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.cydelor.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
@RunWith(RobolectricTestRunner.class)
public class FetchAddressIntentServiceTest {

    private int resultCode = -1;
    private String message;

    private void fetch() {
        Context app = RuntimeEnvironment.getApplication();
        Location location = new Location("gps");
        location.setLatitude(30.0444);
        location.setLongitude(31.2357);
        Intent intent = new Intent(app, FetchAddressIntentService.class)
                .putExtra("com.cydelor.user.android.RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        resultCode = code;
                        message = data.getString("com.cydelor.user.android.RESULT_DATA_KEY");
                    }
                })
                .putExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA", location);
        Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().handleIntent();
    }

    /** A geocoder that knows one address for any point. */
    @Implements(Geocoder.class)
    public static class KnownAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "Tahrir Square, Cairo");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = KnownAddressGeocoder.class)
    public void answersWithTheAddressOfTheLocation() {
        fetch();

        assertEquals(0, resultCode);
        assertEquals("Tahrir Square, Cairo", message);
    }

    @Test
    public void answersNoAddressFoundWhenTheGeocoderKnowsNone() {
        fetch();

        assertEquals(1, resultCode);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_address_found), message);
    }
}
