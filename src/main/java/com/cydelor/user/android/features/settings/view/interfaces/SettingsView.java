package com.cydelor.user.android.features.settings.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.settings.model.UserPlace;

public interface SettingsView extends BaseView {

    void showLoadingDialog(String message);

    void dismissLoadingDialog();

    void showMessage(String message);

    void navigateToEditProfile();

    void navigateToAddWork();

    void onWorkUpdated(UserPlace work);

    void navigateToAddHome();

    void onHomeUpdated(UserPlace home);

    void navigateToAddBusinessProfile();

    /**
     * Every field arrives as a string, and email comes before phoneNumber, the reverse of
     * EditProfileView.onUserInfoUpdated.
     */
    void onUserInfoUpdated(String firstName, String lastName, String email, String phoneNumber, String birthDate, String type, String picId);


    void finish();

    void updatePidPhoto(String pidPhoto);

    void onKmCarUpdatedSuccessfully();
}
