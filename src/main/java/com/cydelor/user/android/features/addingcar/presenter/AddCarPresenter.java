/*
 * Declares the presenter contract for adding a car: loading brands and models, sending a new or
 * edited car to the web service, and storing it locally.
 */
package com.cydelor.user.android.features.addingcar.presenter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;

public interface AddCarPresenter extends BasePresenter {
    void getCarsBrandsAndModelsFromWebService();

    void saveCarToWebService(int clientID, final CarModelService carModelService);

    void saveCarToLocalDB(CarModelService carModelService);

    void updateCarData(int clientId, CarModelService carModelService);

}
