/*
 * Callbacks for the verification screen: a newly sent code, or an error message to show.
 */
package com.cydelor.user.android.features.phonevertification.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface MobileVerificationView extends BaseView {
    void onSendCodeSuccessfully(Integer code);

    void onSendCodeErrorOccurred(String message);
}
