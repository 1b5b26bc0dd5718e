/*
 * Callbacks a past-trips screen receives: the first list of trip history, further items for the
 * next page, an error, and navigation to a trip's details by id.
 */
package com.cydelor.user.android.features.trips.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripHistoryModel;

import java.util.List;

public interface PastTripVieww extends BaseView {

    void onTripReceived( List<TripHistoryModel> tripHistoryModelList);

    void onError();

    void onMoreTripReceived(List<TripHistoryModel> moreTripModelList);

    void navigateToTripDetail(int tripId);

    

}
