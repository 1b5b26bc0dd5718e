package com.cydelor.user.android.features.settings.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface EditProfileView extends BaseView {

    void showProgressDialog();

    void hideProgressDialog();

    void onPhotoChanged(String link);

    void showMessage(String msg);

    void showErrorMessage(String message);

    void finish();

    /**
     * Returns the stored fields to the screen: names, mobile, e-mail, photo URL and national id.
     */
    void onUserInfoUpdated(String firstName, String lastName, String mobile, String email, String photoUrl, String nationalId);
}
