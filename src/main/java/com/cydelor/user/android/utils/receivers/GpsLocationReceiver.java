/*
 * Checks whether the GPS location provider is enabled, either on demand from the application
 * context or each time this receiver gets a broadcast. On a broadcast it logs the result and
 * passes it to a single static listener. Whoever assigns that listener slot receives every later
 * change.
 */
package com.cydelor.user.android.utils.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.utils.LoggerUtil;

/**
 * notifies the listener when gps status changes
 */


public class GpsLocationReceiver extends BroadcastReceiver {

    private static String TAG = "GpsLocationReceiver";

    /**
     * Uses the application-wide context, so callers need no context of their own.
     */
    public static boolean isGpsEnabled() {
        LocationManager mLocationManager = (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);

        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * There is one slot shared by all instances, so a new assignment replaces the previous
     * listener. While it is null, broadcasts are only logged.
     */
    public static GpsProviderReceiverListener gpsProviderReceiverListener;

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        LoggerUtil.d(TAG, "" + isEnabled);
        if (gpsProviderReceiverListener != null) {
            gpsProviderReceiverListener.onGpsStatusChanged(isEnabled);
        }
    }

    public interface GpsProviderReceiverListener {

        void onGpsStatusChanged(boolean status);
    }
}
