/*
 * View contract a presenter drives: it toggles a progress dialog and shows a plain message or an
 * error text.
 */
package com.cydelor.user.android.features.settings.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface SelectPaymentMethodView  extends BaseView {

    void showProgressDialog();

    void hideProgressDialog();

    void showMessage();

    void showErrorMessage(String errorMsg);

}
