package com.cydelor.user.android.features.roadrequests.presenter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;

public interface RoadRequestsPresenter extends BasePresenter {

  /**
   * Sends a road request of the given created type and request type at lat/lng.
   */
  void addRoadRequest(int createdType, int typeId, String notes, String address, double lat, double lng);

  CarModelService returnCarModelData();

}
