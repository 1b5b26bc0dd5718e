/*
 * Checks the address locally before any request, so an invalid one only produces a message. A
 * valid address shows progress, which one of the two FireRequests callbacks then hides. The view
 * passed in must be a ForgetPasswordView, because setView casts it.
 */
package com.cydelor.user.android.features.login.presenter;

import android.content.Context;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.login.view.interfaces.ForgetPasswordView;
import com.cydelor.user.android.utils.EmailValidator;

/**
 * Presenter for the password reset screen: Firebase sends the reset e-mail, then the screen closes.
 */
public class ForgetPasswordPresentImpl implements BasePresenter {

    private ForgetPasswordView view;
    private Context mContext;

    public ForgetPasswordPresentImpl(BaseView view, Context context) {
        this.mContext = context;
        setView(view);
    }

    @Override
    public void setView(BaseView view) {
        // The constructor calls this method, so a view of the wrong type fails with a
        // ClassCastException when the presenter is built, not at the first callback.
        this.view = (ForgetPasswordView) view;
    }

    public void onCreate() {
    }

    public void ForgetPassword(String email) {
        // This returns before the progress dialog is shown, so an invalid address never leaves a
        // dialog open.
        if (!EmailValidator.isValid(email)) {
            view.showErrorMessage(mContext.getString(R.string.enter_valid_email));
            return;
        }
        view.showProgressDialog();
        FireRequests.resetPassword(email, aVoid -> {
            view.hideProgressDialog();
            view.showSuccessMessage(mContext.getString(R.string.reset_password_email_sent));
            view.finish();
        }, e -> {
            view.hideProgressDialog();
            // Only failure keeps the screen open. It shows Firebase's own error text, so the user
            // can correct the address and try again.
            view.showErrorMessage(e.getLocalizedMessage());
        });
    }
}
