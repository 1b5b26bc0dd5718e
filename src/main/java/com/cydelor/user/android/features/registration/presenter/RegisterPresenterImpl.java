/*
 * Drives sign-up as a chain of asynchronous calls, each started only from the previous one's
 * success. checkUser hands the view which fields are taken, plus the verification code. register
 * runs Firebase sign-up, fetches the backend link and adds the client, then saves it locally,
 * sends the notification token, and finally sends the language and opens home. The two Retrofit
 * services are created inside register and shared by the later steps. A failure along the way,
 * whether from a server status, the network, Firebase or the local store, goes through onFail.
 */
package com.cydelor.user.android.features.registration.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.registration.view.interfaces.RegistrationView;
import com.cydelor.user.android.features.settings.model.User;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.CheckClientService;
import com.cydelor.user.android.networkpackage.backendservices.ProfileService;
import com.cydelor.user.android.networkpackage.backendservices.RegisterService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.registermodel.ClientContentChecker;
import com.cydelor.user.android.networkpackage.servicemodels.registermodel.ClientExistResponseChecker;
import com.cydelor.user.android.networkpackage.servicemodels.registermodel.RegisterContent;
import com.cydelor.user.android.networkpackage.servicemodels.registermodel.RegisterResponse;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the sign-up screen. checkUser asks the check-client service whether the e-mail,
 * phone, personal id or device is taken and gets the SMS code; register then creates the Firebase
 * account and the backend client, stores the client as the signed-in user, and updates its token
 * and language before home opens.
 */
public class RegisterPresenterImpl implements RegistrationPresenter {

    /**
     * updateClientLanguage's languageId for English; any other value selects Arabic.
     */
    private static final int ENGLISH_ID = 1;

    /**
     * Cast from the BaseView given to setView; the callbacks report through it.
     */
    private RegistrationView view;
    private Context mContext;
    /**
     * Null until register's link callback runs, so addNewClient and updateClientToken must only be
     * reached after that.
     */
    private RegisterService registerService;
    /**
     * Set together with registerService and used only by updateClientLanguage, so that method also
     * needs register to have run first.
     */
    private ProfileService profileService;

    public RegisterPresenterImpl(BaseView view, Context context, Activity activity) {
        this.mContext = context;
        setView(view);
    }

    @Override
    public void setView(BaseView view) {
        // The cast throws ClassCastException if the view does not implement RegistrationView.
        this.view = (RegistrationView) view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void checkUser(String phone, String email, String personalId, String mobileId) {
        // The check-client base URL is looked up through FireRequests first, and a new Retrofit
        // client is built for it on each call before the request is queued.
        FireRequests.getWebServiceCheckClientLinkData(link -> NetworkModule.provideRetrofit(mContext, link)
                .create(CheckClientService.class).checkClientExist(email, phone, personalId, mobileId)
                .enqueue(new Callback<ClientExistResponseChecker>() {
                    @Override
                    public void onResponse(Call<ClientExistResponseChecker> call, Response<ClientExistResponseChecker> response) {
                        // REGISTER_NOT_ALLOWED is tested before success, so a refused sign-up
                        // shows its own alert instead of the field checks.
                        if (response.body().getStatus() == StatusCodeConfiguration.REGISTER_NOT_ALLOWED) {
                            view.showNotAllowedAlert();
                        } else if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                            ClientContentChecker content = response.body().getClientContentChecker();
                            // A null device address is turned into an empty string before it
                            // reaches the view; the flags and code are passed as the server sent
                            // them.
                            view.checkResponseDataIfUserExist(content.isEmailExist(), content.isPhoneExist(),
                                    content.isPersonalIdExist(), content.getMacAddress() == null ? "" : content.getMacAddress(), content.getVerificationCode());
                        } else {
                            // Any other status shows the server's own message.
                            onFail(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ClientExistResponseChecker> call, Throwable t) {
                        onFail(t.getMessage());
                    }
                }));
    }

    @Override
    public void register(String password, User user) {
        // Firebase creates the account first, and only its success leads on to fetching the main
        // web service link; the trailing handler passes a sign-up error to onFail.
        FireRequests.signUpWithEmailAndPassword(user.getEmail(), password, authResult -> FireRequests.getWebServiceLinkData(webServiceLink -> {
            registerService = NetworkModule.provideRetrofit(mContext, webServiceLink).create(RegisterService.class);
            profileService = NetworkModule.provideRetrofit(mContext, webServiceLink).create(ProfileService.class);
            // The link is kept in preferences under this key, so it outlives this presenter.
            PrefUtils.saveString(mContext, "LIMO_WEBSERVICE_KEY", webServiceLink);
            // The new Firebase user's uid is sent with the form data to create the backend client.
            addNewClient(authResult.getUser().getUid(), user);
        }), e -> onFail(e.getLocalizedMessage()));
    }

    private void addNewClient(String uid, User user) {
        // The app's current language goes with the new client: true from getCurrentLanguage means
        // English, false means Arabic.
        String language = CurrentLanguage.getCurrentLanguage() ? StatusCodeConfiguration.ENGLISH_LANGUAGE : StatusCodeConfiguration.ARABIC_LANGUAGE;
        registerService.addNewClient(uid, user.getEmail(), user.getFirstName(), user.getLastName(), user.getMobile(),
                user.getPersonalId(), MobileConfigurationDetails.getMobileId(mContext), language, user.getCoupon())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                            // The server's content supplies the client's SQL code and photo;
                            // saveClient copies the rest from the form.
                            saveClient(response.body().getContent(), user);
                        } else {
                            onFail(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        onFail(t.getMessage());
                    }
                });
    }

    /**
     * Stores the new client as the signed-in user, as login does with the login info.
     */
    private void saveClient(RegisterContent registerContent, User user) {
        // Only the form fields and the two server values are set here; the other fields of the
        // stored user stay unset.
        LoginContent client = new LoginContent();
        client.setSqlId(registerContent.getSqlCode());
        client.setFirstName(user.getFirstName());
        client.setLastName(user.getLastName());
        client.setEmail(user.getEmail());
        client.setPhone(user.getMobile());
        client.setNationalID(user.getPersonalId());
        client.setProfileImage(registerContent.getProfilePhoto());
        // updateClientToken starts only after the local save succeeds, and gets the SQL code as
        // text, for example 57 becomes "57", which it parses back to an int.
        RealmQueries.saveUserData(client, () -> updateClientToken(String.valueOf(registerContent.getSqlCode()), user.getNotificationToken(),
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS)), error -> onFail(error.getMessage()));
    }

    /**
     * Nothing in the app sends the phone book: no caller asks for it and nothing says what it holds.
     */
    @Override
    public void setUserPhoneBookContent(int clientId) {
    }

    @Override
    public void updateClientToken(String clientId, String userToken, int permission) {
        // clientId must be a decimal integer string; parseInt throws NumberFormatException
        // otherwise.
        registerService.updateClientToken(Integer.parseInt(clientId), userToken).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only SUCCESS_REQUEST_NULL is accepted here; SUCCESS_REQUEST or any other status
                // is reported as a user that does not exist.
                if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL) {
                    // The token is kept locally only after the server took it.
                    PrefUtils.saveString(mContext, "fcm_token", userToken);
                    // The language is passed as ENGLISH_ID or 0, which updateClientLanguage maps
                    // back to the English or Arabic string.
                    updateClientLanguage(clientId, CurrentLanguage.getCurrentLanguage() ? ENGLISH_ID : 0);
                } else {
                    onFail(mContext.getString(R.string.user_not_exist));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                onFail(t.getMessage());
            }
        });
    }

    @Override
    public void updateClientLanguage(String userId, int languageId) {
        // Example: 1 gives ENGLISH_LANGUAGE, while 0, 2 or -1 all give ARABIC_LANGUAGE.
        String language = languageId == ENGLISH_ID ? StatusCodeConfiguration.ENGLISH_LANGUAGE : StatusCodeConfiguration.ARABIC_LANGUAGE;
        profileService.updateClientLanguage(Integer.parseInt(userId), language).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL) {
                    // The language is stored and the dialog closed before home opens, which is the
                    // last step of sign-up.
                    PrefUtils.saveString(mContext, "languageKey", language);
                    view.dismissLoadingDialog();
                    view.navigateToHome();
                } else {
                    onFail(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                onFail(t.getMessage());
            }
        });
    }

    /**
     * Shared end of every failed step: the loading dialog closes before the message shows, and no
     * later step of the chain runs.
     */
    private void onFail(String message) {
        view.dismissLoadingDialog();
        view.showErrMsg(message);
    }

    @Override
    public void onStop() {
        // A local save from saveClient still running when the screen stops is cancelled, so the
        // token and language steps would not follow.
        RealmQueries.onStop();
    }
}
