/*
 * Presenter contract for the screen from client-in-car to trip end: it watches trip status, driver
 * location, fare, time and distance in Firebase, maps status changes to view updates, and detaches
 * those watchers.
 */
package com.cydelor.user.android.features.main.cleintincarendtrip.presenter;

import android.webkit.ValueCallback;

import com.cydelor.user.android.base.BasePresenter;

public interface ClientInCarEndTripPresenter extends BasePresenter {
    void observeOnTripStatus();

    void setTripStatusAndShowLayout(Integer tripStatus);

    void observeOnDriverLocation();

    void handleStartedStatus();

    void handleTripArrivedToDropOff();

    void handleTripEndedStatus();

    void getTripFromFireBase(final ValueCallback<Integer> tripId);

    void stopObservers();

    void getTripTime();

    void getTripDistance();

    void stopObserversTimeDistance();

    void stopTripStatusUpdates();
}
