package com.cydelor.user.android.features.maintenance.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface MaintenancePresenter extends BasePresenter{

    void getGovernorate(String countryCode);

    void getCity(int stateId);

    void getAllMaintenanceTypes(int maintenanceType,int userId);

    void getMainCenters(int mintCode, int brandId, int cityCode);

    /**
     * In MaintenanceActivity, maintenanceDate is the form's year-month-day label text and
     * currentKm is the parsed km field.
     */
    void addNewMaintenanceRequest(int userId,int maintenanceType,int mintCode,int brandId,
                                  int cityCode,int currentKm,int centerCode,
                                  String comment,String maintenanceDate);
}
