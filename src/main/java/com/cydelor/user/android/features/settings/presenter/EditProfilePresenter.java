package com.cydelor.user.android.features.settings.presenter;

import com.cydelor.user.android.base.BasePresenter;

/**
 * Presenter for the edit-profile screen. onCreate must run before any other call.
 */
public interface EditProfilePresenter extends BasePresenter {
    void onCreate();
}
