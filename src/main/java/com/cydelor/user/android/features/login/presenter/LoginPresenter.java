/*
 * Declares what the login screen asks of its presenter. That covers starting sign-in by e-mail,
 * Google or Facebook, and receiving the host activity's results. It also covers loading the
 * client's data and web service links, sending its push token and language, and resetting a
 * password. onCreate and onStop let the screen tie the presenter to its own lifecycle.
 */
package com.cydelor.user.android.features.login.presenter;

import android.content.Context;
import android.content.Intent;

import com.cydelor.user.android.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {

    void login(String email, String password);

    void createUserWithGoogle(Context context);

    void createUserWithFacebook();

    /**
     * Receives the host activity's results: the Google sign-in one and the Facebook ones.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate();

    void userloginWithEmailAndPassword(String email, String password);

    void userloginWithGoogle(Context context);

    void userloginWithFaceBook();

    void GetClientLogInfo(String CurrentUserID);

    void UpdateToken(int clientId, String FireBaseToken);

    void updateClientLanguage(String Language, int clientId);

    void gettingWebServiceLink(String userId);

    void gettingWebServiceCheckLink();

    void onStop();

    void resetPassword(String email);
}
