/*
 * Screen callbacks for adding a business profile: show or hide progress, report success or an
 * error, close, and take a profile id.
 */
package com.cydelor.user.android.features.settings.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface AddBusinessProfileView extends BaseView {
    void showProgressDialog();

    void hideProgressDialog();

    void showMessage();

    void showErrorMessage(String errorMsg);

    void finish();

    void onProfileAdded(String profileId);
}
