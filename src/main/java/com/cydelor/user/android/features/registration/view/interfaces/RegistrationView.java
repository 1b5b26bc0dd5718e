package com.cydelor.user.android.features.registration.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface RegistrationView extends BaseView {

    /**
     * Receives which of e-mail, phone and personal id are taken, the mobile number this device is
     * already registered with (empty when none), and the SMS code.
     */
    void checkResponseDataIfUserExist(boolean emailExists, boolean phoneExists, boolean personalIdExists, String macAddress, int verificationCode);

    void showNotAllowedAlert ();

    void navigateToHome();

    void showMessage(String message);

    void showLoadingDialog();

    void dismissLoadingDialog();
}
