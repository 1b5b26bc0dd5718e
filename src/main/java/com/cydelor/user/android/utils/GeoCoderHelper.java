/*
 * Turns a location into a readable address through the platform Geocoder, in the device's locale.
 * The callback runs on the calling thread before the method returns.
 */
package com.cydelor.user.android.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoderHelper {

    /**
     * Hands the address lines of the location, joined by commas, or null when none is found.
     */
    public void fetchAddressName(Context context, Location location, ValueCallback<String> callback) {
        List<Address> addresses = null;
        try {
            addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            LoggerUtil.e(e.toString());
        }
        if (addresses == null || addresses.isEmpty()) {
            callback.onReceiveValue(null);
            return;
        }
        Address address = addresses.get(0);
        List<String> lines = new ArrayList<>();
        // The index runs from 0 to getMaxAddressLineIndex inclusive, so a max index of 1 gives two
        // lines, joined as "a, b".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
            lines.add(address.getAddressLine(i));
        callback.onReceiveValue(TextUtils.join(", ", lines));
    }
}
