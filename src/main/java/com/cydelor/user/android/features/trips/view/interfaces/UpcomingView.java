/*
 * Callbacks the upcoming-trips presenter uses to drive its screen: list updates and errors, the
 * steps of the cancel flow, and taps on a booked-trip card. In the cancel flow, reasons arrive
 * with the trip id, and the cost check either cancels at once with a refreshed list or returns
 * cost details plus the picked reason index for confirmation.
 */
package com.cydelor.user.android.features.trips.view.interfaces;

import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripUpcomingModel;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel.CheckCancelTripContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons.TripCancelReasonContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason.ContentSetCancelReason;

import java.util.List;

public interface UpcomingView extends PastTripsView {

    void onTripEdited();

    void onTripCanceled();

    @Override
    void onError();

    /**
     * tripId is carried along so the reason picker can forward it to the cost check.
     */
    void getReasonsOfCancel(List<TripCancelReasonContent> body, int tripId);

    void showCancellingReasonsDialog(int tripId);

    void cancellingTripWithoutCost(List<TripUpcomingModel> body);

    /**
     * currentReasonIndex is the row chosen in the reason picker, returned so the view can look up
     * the same reason on confirm.
     */
    void cancellingTripCost(int tripId, CheckCancelTripContent body, int currentReasonIndex);

    /**
     * upcomingTrips is the refreshed upcoming list shown after the cancel succeeds.
     */
    void onSendCancelReasonSuccess(ContentSetCancelReason body, List<TripUpcomingModel> upcomingTrips);

    void OnCardBookedTripClicked(TripUpcomingModel item, int pos);

    void OnEditBookedTripClicked(TripUpcomingModel item, int pos);

    /**
     * pos is the item's position in the adapter list.
     */
    void OnDeleteBookedTripClicked(TripUpcomingModel item, int pos);


}
