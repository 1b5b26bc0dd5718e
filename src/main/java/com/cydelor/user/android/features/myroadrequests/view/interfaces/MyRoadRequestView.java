/*
 * Callbacks that a road-requests screen implements: receiving the loaded request list, setting up
 * its initial data, and reacting when no data comes back.
 */
package com.cydelor.user.android.features.myroadrequests.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.RoadRequestsData;

import java.util.List;

public interface MyRoadRequestView  extends BaseView{
    void onGettingRoadRequestDetails(List<RoadRequestsData> roadRequests);

    void initialData();

    void onDataNotFound();
}
