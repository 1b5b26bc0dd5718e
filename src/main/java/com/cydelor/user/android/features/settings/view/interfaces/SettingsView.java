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
     * Every field arrives as a string, the trip totals too; the name is the first and last name
     * joined.
     */
    void onUserInfoUpdated(String name, String email, String photo, String pidPhotoUrl, String totalTrips, String totalKm, String totalMin);


    void finish();

    void updatePidPhoto(String pidPhoto);

    void onKmCarUpdatedSuccessfully();
}
