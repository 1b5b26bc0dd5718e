/*
 * Presenter contract for past trips: first load, loading the page after a given trip id, and
 * opening one trip's details.
 */
package com.cydelor.user.android.features.trips.presenter;

import com.cydelor.user.android.base.BasePresenter;

public interface PastTripsPresenter extends BasePresenter {

    void onCreate();

    void getTrips();

    void getMoreTrips(int lastId);

    void navigateToTripDetailActivity(int tripId);

}
