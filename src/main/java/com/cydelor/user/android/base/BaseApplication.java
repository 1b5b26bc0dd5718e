/*
 * Sets up the app process: it keeps a static handle to itself, prepares the local Realm store with
 * its default configuration, and registers receivers for network and GPS provider changes. Screens
 * later hand their callbacks to those receivers through the two setters. The handle and both
 * listeners are static, so they are shared by the whole process.
 */
package com.cydelor.user.android.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.cydelor.user.android.localdatabase.RealmConfig;
import com.cydelor.user.android.localdatabase.RealmHelper;
import com.cydelor.user.android.localdatabase.RealmModules;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;
import com.cydelor.user.android.utils.receivers.GpsLocationReceiver;

/**
 * Opens the local store and listens for network and GPS changes for the screen in front.
 */
public class BaseApplication extends Application {

    /**
     * Set at the start of onCreate; getContext and getInstance return null if they are called
     * before that.
     */
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RealmHelper.initRealm(this);
        // This line runs only after initRealm, so the store is prepared before the configuration
        // with RealmConfig's name, version and modules becomes the default.
        RealmHelper.setDefaultConfiguration(RealmHelper.getRealmConfiguration(RealmConfig.NAME, RealmConfig.VERSION, new RealmModules()));
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(new GpsLocationReceiver(), new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public static Context getContext() {
        return instance;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Writes a static field on the receiver, so only one listener is held at a time and each call
     * replaces the previous one.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public void setGpsListener(GpsLocationReceiver.GpsProviderReceiverListener listener) {
        GpsLocationReceiver.gpsProviderReceiverListener = listener;
    }
}
