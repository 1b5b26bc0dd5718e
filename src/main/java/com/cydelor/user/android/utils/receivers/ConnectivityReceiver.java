/*
 * Reports network changes to one listener held in a static field, asking the connectivity service
 * for the current state on each broadcast.
 */
package com.cydelor.user.android.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydelor.user.android.base.BaseApplication;

/**
 * notifies the listener when the network connection changes
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Only one listener at a time: setting it replaces the previous one, and null stops the
     * reports.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network gives false, and so does a network that is still connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
