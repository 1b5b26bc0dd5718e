package com.cydelor.user.android.features.maintenance.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface NewMaintenancePresenter extends BasePresenter{
    void getGovernorate(String countryCode);

    void getCity(int stateId);

    void getAllMaintenanceTypes(int MintCodeMaintenance,int userId);

    void getMainCenters(int mintCode, int brandId, int cityCode);

    /**
     * The date arrives both as month, day and year integers and as the maintenanceDate string;
     * this interface does not tie the two together.
     */
    void addNewMaintenance(int vehicleId, int maintenanceType, int mintCode, int brandId, int cityCode, int centerRgnCode,
                           int centerCode, int month, int day, int year, String comment,
                           float changeKm, String changeKmDate, String maintenanceDate);
}
