/*
 * Reverse-geocodes a location in the background. The starting intent carries a ResultReceiver and
 * a Location, and the coordinates go to GeoCoderHelper. The address name it returns, or a fallback
 * string, is sent to the receiver together with the original location. IntentService runs
 * onHandleIntent on its worker thread, one intent at a time. fetchAddress sets both fields before
 * geocoding, and deliverResultToReceiver reads them when the callback fires.
 */
package com.cydelor.user.android.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.webkit.ValueCallback;

import com.cydelor.user.R;
import com.cydelor.user.android.utils.GeoCoderHelper;

public class FetchAddressIntentService extends IntentService {

    public static final String IS_PICK_UP = "IS_PICK_UP";
    private Location location;
    private ResultReceiver resultReceiver;

    public FetchAddressIntentService() {
        // The class's simple name is passed to IntentService, which uses it to name the worker
        // thread.
        super(FetchAddressIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        fetchAddress(intent);
    }

    private void fetchAddress(Intent intent) {
        // The intent must carry both extras under these fixed keys. If the location is missing,
        // the getLatitude call below throws.
        resultReceiver = intent.getParcelableExtra("com.cydelor.user.android.RECEIVER");

        location = intent.getParcelableExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA");

        // Only latitude and longitude are copied into a fresh Location with an empty provider
        // name, so the helper gets no other data from the original.
        Location coordinates = new Location("");
        coordinates.setLatitude(location.getLatitude());
        coordinates.setLongitude(location.getLongitude());
        new GeoCoderHelper().fetchAddressName(this, coordinates, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String addressName) {
                // Result code 0 carries the address name, and 1 carries the localized
                // no_address_found text, so receivers branch on the code.
                if (addressName != null)
                    deliverResultToReceiver(0,
                            addressName);
                else {
                    deliverResultToReceiver(1,
                            getString(R.string.no_address_found));
                }
            }
        });
    }

    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        // The original location goes back under the same key it arrived with, next to the message,
        // so the receiver can match the result to its request.
        bundle.putParcelable("com.cydelor.user.android.LOCATION_DATA_EXTRA", location);
        bundle.putString("com.cydelor.user.android.RESULT_DATA_KEY", message);
        resultReceiver.send(resultCode, bundle);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and works only through started intents.
        return null;
    }
}
