/*
 * Presenter contract for phone verification, adding an onCreate hook to BasePresenter.
 */
package com.cydelor.user.android.features.phonevertification.presenter;

import com.cydelor.user.android.base.BasePresenter;

public interface MobileVerificationPresenter extends BasePresenter {
    void onCreate();

}
