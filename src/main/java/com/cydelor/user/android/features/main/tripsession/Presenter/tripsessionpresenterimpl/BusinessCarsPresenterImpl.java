/*
 * Business-cars presenter that keeps its view only through setView; onCreate simply calls getCars.
 */
package com.cydelor.user.android.features.main.tripsession.Presenter.tripsessionpresenterimpl;

import android.content.Context;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.main.tripsession.Presenter.tripsessionpresenter.BusinessCarsPresenter;
import com.cydelor.user.android.features.main.tripsession.view.Interfaces.bussinescarview;

public class BusinessCarsPresenterImpl implements BusinessCarsPresenter {
    private bussinescarview bussinescarview;


    public BusinessCarsPresenterImpl(BaseView bussinescarview, Context context) {
    }

    @Override
    public void setView(BaseView baseView) {
        // The cast throws ClassCastException if the view does not implement bussinescarview, and
        // the field stays null until this is called because the constructor does not set it.
        this.bussinescarview = (bussinescarview) baseView;
    }

    @Override
    public void onCreate() {
        this.getCars();
    }


    @Override
    public void getCars() {
    }
}
