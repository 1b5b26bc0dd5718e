package com.cydelor.user.android.features.settings.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface EditProfileView extends BaseView {

    void showProgressDialog();

    void hideProgressDialog();

    void onPhotoChanged(String link);

    void showMessage(String msg);

    void showErrorMessage(String e);

    void finish();

    /**
     * Returns the updated fields to the screen, with birth year and month as separate strings.
     */
    void onUserInfoUpdated(String fName, String lName, String phoneNum, String email, String year, String month);
}
