/*
 * Presenter contract that adds a creation hook and a car-loading call to the base presenter
 * methods.
 */
package com.cydelor.user.android.features.main.tripsession.Presenter.tripsessionpresenter;

import com.cydelor.user.android.base.BasePresenter;

public interface BusinessCarsPresenter extends BasePresenter {
    void onCreate();

    void getCars();
}
