/*
 * Declares what the screen shown while the rider is in the car and the trip ends must offer. It
 * places pickup, drop-off and driver markers, switches between the in-car and arrived-at-drop-off
 * states, shows fare data, distance, time and en-route statistics, loads the car and driver
 * photos, draws the route and shows or hides a progress indicator.
 */
package com.cydelor.user.android.features.main.cleintincarendtrip.view.interfaces;

import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.main.tripsession.models.TripFareData;

public interface ClientInCarEndTripView extends BaseView {

    void showPickUpMarker(LatLng latLng);

    void showDropOffMarker(LatLng latLng);

    void showDriverMarker(LatLng latLng);

    void clientInCarStatus();

    void arrivedToDropOffStatus();

    void setFareDataLayout(TripFareData tripFareData);

    void showEnRootStatistics();

    /**
     * The total cost, the trip id and the rider's and driver's ids are handed on to the rating
     * screen.
     */
    void navigateToRateActivity(String totalCost, int tripId, String userSqlId, String driverId);

    void setCarPhoto(ImageView carPhotoImageView);

    void setDriverPhoto(ImageView driverPhotoImageView);

    void setTripDistance(int distanceInMeter);

    void setTripTime(int timeInMinutes);

    void drawRouteFromPickUpToDropOff();

    void showProgressHud();

    void dismissProgressHud();
}
