/*
 * Callbacks a business-car booking screen implements: show car images, go home, manage the loading
 * dialog and show messages.
 */
package com.cydelor.user.android.features.bookingbusinesscar.View.interfaces;

import com.cydelor.user.android.base.BaseView;

import java.util.List;

public interface BookingBusinessCarView extends BaseView {
    void setCarImages(List<String> images);

    void navigateToHome();

    void showLoadingDialog();

    @Override
    void dismissLoadingDialog();

    @Override
    void showMessage(String msg);

}
