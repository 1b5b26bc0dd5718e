/*
 * Declares what a trip-tracking screen must offer its presenter: setup hooks, a call id, pickup
 * and drop-off markers, a drawn route between the two points, driver and vehicle details, live
 * location updates and a notice that the trip has ended.
 */
package com.cydelor.user.android.features.tracking.view.interfaces;

import com.google.android.gms.maps.model.LatLng;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.main.tripsession.models.DriverInfo;
import com.cydelor.user.android.features.main.tripsession.models.VehicleInfo;
import com.cydelor.user.android.model.data.TripLatLng;

public interface TrackingView extends BaseView {

    void initialComponentData();

    void initialPresenterData();

    void setCallId(Integer callId);

    /**
     * The marker methods take the Maps LatLng, while the route method takes the app's own
     * TripLatLng points.
     */
    void showPickUpMarker(com.google.android.gms.maps.model.LatLng pickUp);

    void showDropOffMarker(LatLng dropOff);

    void drawRouteFromPickUpToDropOff(TripLatLng pickUp, TripLatLng dropOff);


    void bindTripInfo(DriverInfo driverInfo, VehicleInfo vehicleInfo, int tripId);

    void onTripLocationChanged(com.google.android.gms.maps.model.LatLng location);

    void notifyTripEnded();
}
