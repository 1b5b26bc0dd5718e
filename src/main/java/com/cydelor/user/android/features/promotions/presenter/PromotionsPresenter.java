/*
 * Presenter contract for the payment screen: loading credit cards, plus an onCreate hook.
 */
package com.cydelor.user.android.features.promotions.presenter;

import com.cydelor.user.android.base.BasePresenter;

public interface PromotionsPresenter extends BasePresenter {


    void getCreditCards();


    void onCreate();
}
