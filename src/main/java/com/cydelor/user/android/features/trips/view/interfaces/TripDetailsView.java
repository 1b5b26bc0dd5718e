/*
 * Callbacks for a trip-detail screen: the detail list from the service, one detail model to fill
 * the views, and the driver's image URL to load.
 */
package com.cydelor.user.android.features.trips.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripDetailModel;

import java.util.List;

public interface TripDetailsView extends BaseView {

    void onTripDetailReceive(List<TripDetailModel> body);

    void setDataToViews(TripDetailModel tripDetailContent);

    void setDriverImage(String driverImageUrl);
}
