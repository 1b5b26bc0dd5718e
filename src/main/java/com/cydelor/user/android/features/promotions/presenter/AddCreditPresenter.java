/*
 * Presenter contract for adding a credit card, with an onCreate hook.
 */
package com.cydelor.user.android.features.promotions.presenter;

import com.cydelor.user.android.base.BasePresenter;

public interface AddCreditPresenter extends BasePresenter {


    void onCreate();
}
