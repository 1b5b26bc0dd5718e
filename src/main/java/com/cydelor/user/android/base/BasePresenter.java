/*
 * Presenter contract: the presenter receives its BaseView-typed view through setView.
 */
package com.cydelor.user.android.base;

public interface BasePresenter<V extends BaseView> {
    void setView(V view);
}
