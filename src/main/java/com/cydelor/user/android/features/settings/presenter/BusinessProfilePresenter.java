/*
 * Presenter contract for creating a business profile: email validation, profile submission and an
 * onCreate hook, on top of BasePresenter.
 */
package com.cydelor.user.android.features.settings.presenter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.features.settings.model.BusinessProfile;

public interface BusinessProfilePresenter extends BasePresenter {

    boolean emailIsValid(String email);
    void addBusinessProfile(String email, BusinessProfile businessProfile);
    void onCreate();
}
