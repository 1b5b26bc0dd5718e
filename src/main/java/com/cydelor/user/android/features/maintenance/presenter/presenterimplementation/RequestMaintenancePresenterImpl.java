/*
 * Satisfies the request-maintenance presenter contract with an empty setView; it stores no view,
 * keeps no state and makes no calls.
 */
package com.cydelor.user.android.features.maintenance.presenter.presenterimplementation;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.maintenance.presenter.presenterinterface.RequestMaintenancePresenter;

public class RequestMaintenancePresenterImpl implements RequestMaintenancePresenter {
    @Override
    public void setView(BaseView view) {

    }
}
