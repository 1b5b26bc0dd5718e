/*
 * Presenter contract for booked upcoming trips: loading the list, forwarding card, edit and delete
 * clicks, and the cancel flow of fetching reasons, checking the cost and sending the chosen
 * reason. updatePosition and updateBookedTripId store the selected row and trip id.
 */
package com.cydelor.user.android.features.trips.presenter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripUpcomingModel;

public interface UpcomingTripsPresenter extends BasePresenter {

    void onCreate();

    void getTrips();

    void OnCardBookedTripClicked(TripUpcomingModel upcomingModel, int position);

    void OnEditBookedTripClicked(TripUpcomingModel upcomingModel, int position);

    void OnDeleteBookedTripClicked(TripUpcomingModel upcomingModel, int position);

    void getReasonsOfCancelFromWebService();

    void checkCancellingTripService(int bookedTripId, int reasonId, int reasonIndex);

    void sendReasonCancelService(int bookedTripId, int reasonId);

    void updatePosition(int position);

    void updateBookedTripId(int tripId);


}
