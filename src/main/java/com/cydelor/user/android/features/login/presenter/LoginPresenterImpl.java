/*
 * Runs the login screen's sign-in flows for email, Google and Facebook. An email login signs in
 * through FireRequests, then fetches the web service link and builds the Retrofit services from
 * it. It then loads the client's info and stores it in Realm, updates the push token, then the
 * client language, and finally opens home. Each step starts only from the success callback of the
 * one before. Google and Facebook sign-ins do not enter that chain: they pass the account data to
 * the registration screens. The services must be set in gettingWebServiceLink before the backend
 * calls run, and gso must be built in onCreate before a Google client is made.
 */
package com.cydelor.user.android.features.login.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.login.view.interfaces.GoogleSignInFuns;
import com.cydelor.user.android.features.login.view.interfaces.LoginView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.LoginService;
import com.cydelor.user.android.networkpackage.backendservices.ProfileService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.BaseLogin;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.TripPathDB;
import com.cydelor.user.android.utils.EmailValidator;
import com.cydelor.user.android.utils.PrefUtils;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenterImpl implements LoginPresenter, GoogleSignInFuns, FacebookCallback<LoginResult> {

    /**
     * Request code that onActivityResult compares against; a result with this code is read as a
     * Google sign-in, and any other code goes to the Facebook callback manager.
     */
    int RC_SIGN_IN = 9001;
    GoogleSignInOptions gso;
    private CallbackManager callbackManager;
    private Context mContext;
    private LoginView view;
    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;
    private ProfileService profileService;
    private LoginService loginService;

    public LoginPresenterImpl(BaseView view, Context context) {
        this.mContext = context;
        setView(view);
    }

    @Override
    public void setView(BaseView view) {
        this.view = (LoginView) view;
    }

    /**
     * Short-circuits, so when the email fails the password is not checked and only the email error
     * is set; for example, an empty email with password "abc" returns false with just the
     * enter_email error.
     */
    public boolean validateLoginFields(String email, String password) {
        return validateEmail(email) && validatePassword(password);
    }

    private boolean validateEmail(String email) {
        if (email.isEmpty()) {
            view.setEmailError(mContext.getString(R.string.enter_email));
            return false;
        } else if (!(email.isEmpty()) && !EmailValidator.isValid(email)) {
            view.setEmailError(mContext.getString(R.string.enter_valid_email));
            return false;
        } else {
            return true;
        }
    }

    private boolean validatePassword(String password) {
        if (password.isEmpty()) {
            view.setPasswordError(mContext.getString(R.string.enter_your_password));
            return false;
        } else if (password.length() < 6) {
            view.setPasswordError(mContext.getString(R.string.enter_password));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void login(String email, String password) {
        // Progress stays visible until sign-in fails, a backend call fails or answers with no
        // body, the backend reports 405 or a status other than 100, or the language update
        // succeeds and home opens.
        view.showProgress();
        userloginWithEmailAndPassword(email, password);
    }

    @Override
    public void createUserWithGoogle(Context context) {
        userloginWithGoogle(context);
    }

    @Override
    public void createUserWithFacebook() {
        userloginWithFaceBook();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, continue to registration
                GoogleSignInAccount account = task.getResult(ApiException.class);
                view.navigateToRegisterWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                view.showMessage("Try again later..");
            }
        } else {
            try {
                // Hands the result to the CallbackManager from userloginWithFaceBook, which
                // reports back through onSuccess, onCancel or onError here; any exception thrown,
                // such as when no Facebook login was started, ends in the generic message.
                callbackManager.onActivityResult(requestCode, resultCode, data);

            } catch (Exception e) {
                view.showMessage("there is an error try again");
            }
        }

    }

    @Override
    public void onCreate() {
        // requestEmail makes the returned account carry the email; initiateGoogleSignIn reads gso,
        // so this must run first.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
    }

    /**
     * To login user using email and password
     */
    @Override
    public void userloginWithEmailAndPassword(String email, String password) {
        // On success the Firebase uid starts the backend chain; on failure the progress is hidden
        // and the error text is passed to the view.
        FireRequests.signInWithEmailAndPassword(email, password, taskSnapshot -> {
            gettingWebServiceLink(taskSnapshot.getUser().getUid());
        }, e -> {
            view.hideProgress();
            view.onLoginFail(e.getLocalizedMessage());
        });

    }

    /**
     * To login user using google account
     */
    @Override
    public void userloginWithGoogle(Context context) {
        // The client is kept in a field and handed to the view; the Google result is handled in
        // onActivityResult when its request code equals RC_SIGN_IN.
        mGoogleSignInClient = initiateGoogleSignIn(context);
        view.navigateToGoogleScreen(mGoogleSignInClient);
    }

    /**
     * To login user using facebook
     */
    @Override
    public void userloginWithFaceBook() {
        // A new CallbackManager is created on each call and registers this presenter, so
        // onActivityResult must forward to the newest one.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public void GetClientLogInfo(String CurrentUserID) {
        // The device id is sent with the uid; the response's diffMac flag is copied into the
        // stored user data.
        String mac = MobileConfigurationDetails.getMobileId(mContext);
        // loginService is assigned only in gettingWebServiceLink, which calls this method after
        // setting it.
        loginService.getLoginInfo(CurrentUserID, mac).enqueue(new Callback<BaseLogin>() {
            @Override
            public void onResponse(Call<BaseLogin> call, Response<BaseLogin> response) {
                if (response.body() != null) {
                    BaseLogin baseModel = response.body();
                    if (baseModel.getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                        boolean diffMAC = baseModel.getInfoContent().isDiffMac();
                        Log.e("mc4", "diffMAC " + diffMAC);
                        // The token is read now but used only after the Realm save finishes, when
                        // it goes to UpdateToken.
                        String token_pref = FirebaseInstanceId.getInstance().getToken();
                        // A new LoginContent is filled field by field from the response instead of
                        // saving the response object itself.
                        LoginContent infoContent = new LoginContent();
                        infoContent.setSqlId(baseModel.getInfoContent().getSqlId());
                        infoContent.setFirstName(baseModel.getInfoContent().getFirstName());
                        infoContent.setLastName(baseModel.getInfoContent().getLastName());
                        infoContent.setEmail(baseModel.getInfoContent().getEmail());
                        infoContent.setPhone(baseModel.getInfoContent().getPhone());
                        infoContent.setProfileImage(baseModel.getInfoContent().getProfileImage());
                        infoContent.setPidPhoto(baseModel.getInfoContent().getPidPhoto());
                        infoContent.setNationalID(baseModel.getInfoContent().getNationalID());
                        infoContent.setHomeAddress(baseModel.getInfoContent().getHomeAddress());
                        infoContent.setHomeLat(baseModel.getInfoContent().getHomeLat());
                        infoContent.setHomeLoN(baseModel.getInfoContent().getHomeLoN());
                        infoContent.setWorkAddress(baseModel.getInfoContent().getWorkAddress());
                        infoContent.setWorkLat(baseModel.getInfoContent().getWorkLat());
                        infoContent.setWorkLon(baseModel.getInfoContent().getWorkLon());
                        infoContent.setDiffMac(diffMAC);
                        // Car data is written only when present, so a response without it leaves
                        // any stored car data as it was.
                        if (response.body().getInfoContent().getCarModelServiceData() != null) {
                            CarModelService carModelServiceData = response.body().getInfoContent().getCarModelServiceData();
                            if (carModelServiceData != null) {
                                RealmQueries.saveCarData(carModelServiceData);
                            }
                        }
                        // When a trip is present, its path value is saved as the driverId of a new
                        // TripPathDB record.
                        if (response.body().getInfoContent().getTrip() != null) {
                            TripPathDB path = new TripPathDB();
                            path.setDriverId(response.body().getInfoContent().getTrip().getTripPath());
                            RealmQueries.saveTripPath(path);
                        }
                        // The token update starts only from the save's success callback; the error
                        // callback is empty, so a failed save ends the chain.
                        RealmQueries.saveUserData(infoContent, () -> UpdateToken(baseModel.getInfoContent().getSqlId(), token_pref), error -> {
                        });
                    }
                    // Checked separately from SUCCESS_REQUEST: here Firebase is signed out and
                    // cached prefs are cleared. A status matching neither check leaves the view
                    // unchanged.
                    if (baseModel.getStatus() == StatusCodeConfiguration.USER_NOT_EXIST) {
                        FirebaseAuth.getInstance().signOut();
                        PrefUtils.ClearDataCached(mContext);
                        view.hideProgress();
                        view.showErrMsg(mContext.getString(R.string.user_not_exist));
                    }
                } else {
                    // A null body, for example from an error response that Retrofit does not parse
                    // into BaseLogin, ends the login with a generic error.
                    view.hideProgress();
                    view.showErrMsg(mContext.getString(R.string.error_occurred));
                }
            }

            @Override
            public void onFailure(Call<BaseLogin> call, Throwable t) {
                view.hideProgress();
                view.showErrMsg(mContext.getString(R.string.network_verify));
            }

        });
    }

    @Override
    public void UpdateToken(int clientId, String FireBaseToken) {
        // profileService comes from gettingWebServiceLink; on success this call leads on to
        // updateClientLanguage.
        profileService.updateClientToken(clientId, FireBaseToken).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The token is saved under "fcm_token" only after the backend accepts it.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL) {
                    PrefUtils.saveString(mContext, "fcm_token", FireBaseToken);
                    String language;
                    // CurrentLanguage returning true selects English, and false selects Arabic.
                    if (CurrentLanguage.getCurrentLanguage()) {
                        language = StatusCodeConfiguration.ENGLISH_LANGUAGE;
                    } else {
                        language = StatusCodeConfiguration.ARABIC_LANGUAGE;
                    }
                    updateClientLanguage(language, clientId);
                } else {
                    // Any null body or other status ends the chain with the user_not_exist
                    // message.
                    view.showErrMsg(mContext.getString(R.string.user_not_exist));
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.v("TestUpdateClintToken", String.valueOf(t.getMessage()));
                view.hideProgress();
                view.showErrMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void updateClientLanguage(String Language, int clientId) {
        profileService.updateClientLanguage(clientId, Language).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Home opens only on status 100; otherwise progress hides and an error shows.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL) {
                    // The language is stored only after the backend accepts it; home is opened
                    // before progress is hidden.
                    PrefUtils.saveString(mContext, "languageKey", Language);
                    view.navigateToHome();
                    view.hideProgress();
                } else {
                    view.hideProgress();
                    view.showErrMsg(mContext.getString(R.string.error_occurred));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.hideProgress();
                view.showErrMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void gettingWebServiceLink(String userId) {
        // Both services are built from the same link, and the link is saved before
        // GetClientLogInfo runs. Its callbacks use these fields, so they must be assigned first.
        FireRequests.getWebServiceLinkData(webServiceLink -> {
            profileService = NetworkModule.provideRetrofit(mContext, webServiceLink).create(ProfileService.class);
            loginService = NetworkModule.provideRetrofit(mContext, webServiceLink).create(LoginService.class);
            PrefUtils.saveString(mContext, "LIMO_WEBSERVICE_KEY", webServiceLink);
            GetClientLogInfo(userId);
        });
    }

    @Override
    public void gettingWebServiceCheckLink() {

    }

    @Override
    public void onStop() {
        // Forwards the stop event to RealmQueries.
        RealmQueries.onStop();
    }

    @Override
    public void resetPassword(String email) {
    }

    @Override
    public GoogleSignInClient initiateGoogleSignIn(Context context) {
        // Builds the client from the gso set in onCreate.
        return GoogleSignIn.getClient(context, gso);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The Graph "me" request is limited to the fields in the Bundle set below. Its callback
        // runs after executeAsync returns.
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                (object, response) -> {
                    response.toString();

                    try {
                        // get json data
                        String facebookFirstName = object.getString("first_name");
                        String facebookLastName = object.getString("last_name");
                        String facebookEmail = object.getString("email");

                        // Logging out clears the Facebook session before the data is passed on, so
                        // the next Facebook attempt starts a new login.
                        LoginManager.getInstance().logOut();
                        view.navigateToRegisterWithFaceBook(facebookFirstName, facebookLastName, facebookEmail);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // A cancelled Facebook login only shows a short message; no other state changes.
        view.showMessage("Cancel");
    }

    @Override
    public void onError(FacebookException error) {
        view.showMessage("Error");
    }
}
