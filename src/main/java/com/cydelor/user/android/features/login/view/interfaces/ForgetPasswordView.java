/*
 * View callbacks for a password-reset screen: toggle a progress dialog, show success or error
 * text, and close.
 */
package com.cydelor.user.android.features.login.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface ForgetPasswordView extends BaseView {

    void showProgressDialog();

    void hideProgressDialog();

    void showSuccessMessage(String message);

    void showErrorMessage(String message);

    void finish();
}
