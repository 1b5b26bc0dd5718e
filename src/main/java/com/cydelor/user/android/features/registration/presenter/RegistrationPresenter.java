/*
 * Operations a registration view calls on its presenter: the onCreate and onStop lifecycle hooks,
 * checking a phone, email, personal id and mobile id, registering with a password and User, and
 * updating client token, language and phone book.
 */
package com.cydelor.user.android.features.registration.presenter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.features.settings.model.User;

public interface RegistrationPresenter extends BasePresenter {
    void onCreate();

    void checkUser(String phone, String email, String personalId, String mobileId);

    void setUserPhoneBookContent(int clientId);

    void updateClientToken(String clientId, String userToken, int permission);

    void updateClientLanguage(String userId, int languageId);

    void register(String password, User user);

    void onStop();
}
