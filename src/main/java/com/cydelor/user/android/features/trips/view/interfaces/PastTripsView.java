/*
 * Minimal contract for a screen that shows a list of upcoming-trip models or reports an error;
 * UpcomingView builds on it.
 */
package com.cydelor.user.android.features.trips.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripUpcomingModel;

import java.util.List;

public interface PastTripsView extends BaseView {

    void setRecycleViewDaTa(List<TripUpcomingModel> body);

    void onError();


}
