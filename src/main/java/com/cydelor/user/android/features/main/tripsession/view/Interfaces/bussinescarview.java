/*
 * Contract for a view that either receives a list of business car models or gets a bare error
 * signal with no detail.
 */
package com.cydelor.user.android.features.main.tripsession.view.Interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.main.tripsession.models.BussinesCarsModel;

import java.util.ArrayList;

public interface bussinescarview extends BaseView {

    void onCarsReceived(ArrayList<BussinesCarsModel> carsModels);
    void onError();
}
