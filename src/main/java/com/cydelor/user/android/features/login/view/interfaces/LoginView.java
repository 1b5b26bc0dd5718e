package com.cydelor.user.android.features.login.view.interfaces;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.cydelor.user.android.base.BaseView;

public interface LoginView extends BaseView {

    /**
     * Show warning message for the email input
     */
    void setEmailError(String message);

    /**
     * Show warning message for the password input
     */
    void setPasswordError(String message);

    /**
     * show loading dialog
     */
    void showProgress();

    /**
     * Navigate to home screen
     */
    void navigateToHome();


    @Override
    void showMessage(String message);

    void onLoginFail(String message);

    void hideProgress();

    /**
     * Called when a Facebook login must go on to registration, passing the first name, last name
     * and email.
     */
    void navigateToRegisterWithFaceBook(String firstName,String lastName,String email);

    void navigateToRegisterWithGoogle(GoogleSignInAccount googleSignInAccount);

    /**
     * Hands the view the Google sign-in client to use for the sign-in screen.
     */
    void navigateToGoogleScreen(GoogleSignInClient googleSignInClient);
}
