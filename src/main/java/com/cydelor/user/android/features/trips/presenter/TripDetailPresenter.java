/*
 * Presenter contract for one trip's details: start with a trip id, fetch that trip from the web
 * service, then hand the result to the views.
 */
package com.cydelor.user.android.features.trips.presenter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripDetailModel;

public interface TripDetailPresenter extends BasePresenter {
    void onCreate(int tripId);

    void getTripDetailsFromWebService(int tripId);

    void setDataToViews(TripDetailModel tripDetailModel);
}
