package com.cydelor.user.android.features.myroadrequests.presenter;

import com.cydelor.user.android.base.BasePresenter;

/**
 * {@link MyRoadRequestPresenter} interface which have general method of the presenter
 */
public interface MyRoadRequestPresenter extends BasePresenter {

    /**
     * Get road Request more details
     */
    void getRoadRequestDetails(int requestType);
}
