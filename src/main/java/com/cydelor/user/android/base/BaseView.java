/*
 * View contract that presenters call for toasts, the progress dialog, errors and the offline
 * notice.
 */
package com.cydelor.user.android.base;

public interface BaseView {

    void showMessage(String msg);

    void showLoadingDialog(String msg);

    void dismissLoadingDialog();

    void showErrMsg(String msg);

    void showNoInternetMsg();
}
