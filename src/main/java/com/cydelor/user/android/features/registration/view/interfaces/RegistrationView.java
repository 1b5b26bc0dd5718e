package com.cydelor.user.android.features.registration.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface RegistrationView extends BaseView {

    /**
     * Receives the user-lookup result flags together with the raw status code.
     */
    void checkResponseDataIfUserExist(boolean isExist, boolean needApiKey, boolean hasPassword, String linkSalt, int statusCode);

    void showNotAllowedAlert ();

    void navigateToHome();

    void showMessage(String message);

    void showLoadingDialog();

    void dismissLoadingDialog();
}
