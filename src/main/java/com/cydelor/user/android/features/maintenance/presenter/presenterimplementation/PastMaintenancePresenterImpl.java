/*
 * Satisfies the past-maintenance presenter contract with an empty setView, so it stores no view,
 * keeps no state and issues no requests.
 */
package com.cydelor.user.android.features.maintenance.presenter.presenterimplementation;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.maintenance.presenter.presenterinterface.PastMaintenancePresenter;

public class PastMaintenancePresenterImpl implements PastMaintenancePresenter {
    @Override
    public void setView(BaseView view) {

    }
}
