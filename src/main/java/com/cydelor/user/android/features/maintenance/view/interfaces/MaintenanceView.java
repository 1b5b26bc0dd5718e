/*
 * Declares the callbacks that a maintenance presenter calls on its screen. They set up the screen
 * and the new-request dialogs, open and close those dialogs, report a successful submission, and
 * hand over the lookup data that the server loads. This interface adds these to the base view
 * contract.
 */
package com.cydelor.user.android.features.maintenance.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels.CityContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels.GovernorateContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters.MainCenterContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes.MaintenanceTypeContent;

import java.util.List;

public interface MaintenanceView extends BaseView {

    void initialNewRequestComponents();

    void onNewRequestMaintenanceAddedSuccessfully();

    /**
     * The meaning of the int passed here is up to the implementing view; this interface gives no
     * values for it.
     */
    void dismissNewRequestMaintenanceDialog(int type);

    void initialNewRequestMaintenanceDialog();

    void initialMaintenanceData();

    void showDialogFullAllData(String message);

    /**
     * Delivers the loaded governorates for the state picker; onGettingListOfCities below does the
     * same for cities.
     */
    void onGettingListOfStates(List<GovernorateContent> stateList);

    void onGettingListOfCities(List<CityContent> citiesList);

    void showNewMaintenanceRequestDialog();

    void dismissNewRequestDialog();

    void showNewRequestDialog();

    /**
     * Unlike the other lookup callbacks, this one receives a single content object instead of a
     * list.
     */
    void onGettingMaintenanceTypes(MaintenanceTypeContent maintenanceTypeContent);

    /**
     * Delivers the maintenance centers as a list, in the same way as the state and city callbacks.
     */
    void onGettingMainCentersTypes(List<MainCenterContent> mainCenterList);
}
