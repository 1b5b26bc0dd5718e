/*
 * Presenter contract with four lookups (governorates by country code, cities by state id,
 * maintenance types, main centers) and one call that submits a new maintenance record.
 */
package com.cydelor.user.android.features.maintenance.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface NewMaintenancePresenter extends BasePresenter{
    void getGovernorate(String countryCode);

    void getCity(int stateId);

    void getAllMaintenanceTypes(int maintenanceType,int userId);

    void getMainCenters(int mintCode, int brandId, int cityCode);

    /**
     * Arguments are positional, and kmValid, daysValid, kmNotify and daysNotify are adjacent ints,
     * so swapping two of them still compiles.
     */
    void addNewMaintenance(int userId, int maintenanceType, int vehicleCode, int mintCode, int centerCode, int currentKm,
                           int kmValid, int daysValid, int kmNotify, int daysNotify, String note,
                           float cost, String createdDate, String countryCode);
}
