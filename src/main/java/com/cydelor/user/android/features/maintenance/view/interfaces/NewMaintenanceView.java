/*
 * Declares the callbacks for the new-maintenance screen. It gets the same governorate, city,
 * maintenance-type and center data as the maintenance view, and it can also navigate back to the
 * maintenance screen.
 */
package com.cydelor.user.android.features.maintenance.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels.CityContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels.GovernorateContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters.MainCenterContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes.MaintenanceTypeContent;

import java.util.List;

public interface NewMaintenanceView extends BaseView {
    /**
     * Called to move the user from the new-request screen to the maintenance screen.
     */
    void navigateToMaintenanceScreen();

    void initialNewMaintenanceData();

    void onGettingListOfStates(List<GovernorateContent> governorateContentList);

    void onGettingListOfCities(List<CityContent> cityContentList);

    /**
     * Receives a single content object, while the other lookup callbacks receive lists.
     */
    void onGettingMaintenanceTypes(MaintenanceTypeContent maintenanceTypeContent);

    void onGettingMainCentersTypes(List<MainCenterContent> mainCenterContentList);
}
