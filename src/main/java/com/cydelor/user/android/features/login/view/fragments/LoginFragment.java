/*
 * Login screen that gathers email and password, asks for runtime permissions, and hands validation
 * and sign-in to a LoginPresenterImpl, which reports back through the LoginView methods here to
 * run the progress animation, toast errors or open the next activity. The presenter is held in a
 * static field so the static setIntentData can forward activity results, such as the Google
 * sign-in result started with RC_SIGN_IN, without a fragment reference. It therefore points at the
 * presenter of the latest fragment whose initPresenter ran. The Google and Facebook buttons only
 * show a coming-soon alert.
 */
package com.cydelor.user.android.features.login.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cunoraz.gifview.library.GifView;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.base.helpers.ScreenHelper;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.features.Chat.view.activities.ChatProblemsActivity;
import com.cydelor.user.android.features.login.presenter.LoginPresenterImpl;
import com.cydelor.user.android.features.login.view.activities.ForgetPasswordActivity;
import com.cydelor.user.android.features.login.view.interfaces.LoginView;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.registration.view.activities.RegistrationActivity;
import com.cydelor.user.android.utils.KeyboardUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PermissionsUtils;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

public class     LoginFragment extends BaseFragment implements LoginView {
    /**
     * Request code for the Google sign-in intent; the hosting activity sees it as requestCode for
     * that result.
     */
    private static final int RC_SIGN_IN = 9001;
    String content;
    /**
     * Shared by all instances and replaced each time initPresenter runs.
     */
    private static LoginPresenterImpl loginPresenter;
    @BindView(R.id.email_edit_txt)
    EditText emailEditText;
    @BindView(R.id.password_edit_txt)
    EditText passwordEditText;

    @BindView(R.id.face_logo)
    LoginButton faceLogin;

    @BindView(R.id.login_gif)
    GifView gifView;


    /**
     * Each dialog field is reassigned whenever its alert is built, so the click handlers act on
     * the one currently shown.
     */
    private SweetAlertDialog commingSoon , UserNotSimExistMacWarning , UserBlockDifferentMacWarning;
    @BindView(R.id.fb)
    Button fb;

    public static LoginFragment instance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initComponents() {

        // Asks for the permission list as soon as components are set up, not only on login.
        checkAndroidVersion();

    }

    @Override
    protected void initPresenter() {
        loginPresenter = new LoginPresenterImpl(this, getContext());
        loginPresenter.onCreate();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards the stop to the presenter, so initPresenter must have run before the fragment
        // stops.
        loginPresenter.onStop();
    }

    @OnClick(R.id.button_login)
    void onLoginBtnClicked() {
        // Offline taps stop here with an error message, before any permission request or
        // validation.
        if (!ConnectivityReceiver.isConnected()) {
            Messenger.showErrorMsg(getString(R.string.network_verify), getActivity());
        } else {
            checkAndroidVersion();

            // Login continues only if both requestPermission calls return true, phone state with
            // code 11 and then fine location with code 13; otherwise the click ends here.
            if (!PermissionsUtils.requestPermission(Manifest.permission.READ_PHONE_STATE, 11
                    , getActivity())) {
                return;
            }


            if (!PermissionsUtils.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 13, getActivity()))
                return;
            // The fields are read once for validation and again for login; the keyboard is
            // dismissed only when validation passes.
            if (loginPresenter.validateLoginFields(emailEditText.getText().toString(), passwordEditText.getText().toString())) {
                KeyboardUtil.dismissKeyboard(getActivity());
                loginPresenter.login(emailEditText.getText().toString(), passwordEditText.getText().toString());
            }

        }

    }

    @OnClick(R.id.google_logo)
    void onGoogleBtnClicked() {
        showCommingAlert(getString(R.string.google_str));
    }

    @OnClick(R.id.face_logo)
    void onFaceBookBtnClicked() {
        showCommingAlert(getString(R.string.facebook_str));
    }

    @OnClick(R.id.fb)
    void onFbClick() {
        // Both Facebook widgets lead to the same coming-soon alert.
        onFaceBookBtnClicked();
    }


    @OnClick(R.id.forgot_password_text)
    void onForgotPasswordClicked() {
        startActivity(ForgetPasswordActivity.getLaunchIntent(getContext()));
    }

    @OnClick(R.id.register_text)
    void onCreateAccountClicked() {
        startActivity(RegistrationActivity.getLaunchIntent(getContext()));
    }

    @Override
    public void showProgress() {
        // The resource is set on each show before the view is made visible and started;
        // hideProgress pauses it and uses GONE so it gives up its layout space.
        gifView.setGifResource(R.drawable.new_gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.play();
    }

    @Override
    public void hideProgress() {
        gifView.pause(); 
        gifView.setVisibility(View.GONE);
    }

    @Override
    public void setEmailError(String error) {
        ScreenHelper.showCustomToast("", error, getActivity());
    }

    @Override
    public void setPasswordError(String error) {
        ScreenHelper.showCustomToast("", error, getActivity());
    }

    @Override
    public void onLoginFail(String error) {
        ScreenHelper.showCustomToast("", error, getActivity());
    }

    @Override
    public void navigateToHome() {
        startActivity(MainActivity.getLaunchIntent(getContext()));
        // Finishing the host activity keeps the login screen off the back stack after a successful
        // login.
        getActivity().finish();
    }

    @Override
    public void navigateToRegisterWithGoogle(GoogleSignInAccount account) {
        // GoogleSignInAccount is Parcelable, so the whole account travels as the GoogleRegister
        // extra.
        startActivity(RegistrationActivity.getLaunchIntent(getContext()).putExtra("GoogleRegister", account));

    }

    @Override
    public void navigateToRegisterWithFaceBook(String firstName, String lastName, String email) {
        // The receiver reads by position: index 0 first name, 1 last name, 2 email, sent as the
        // FaceBookRegister extra.
        String UserData[] = {firstName, lastName, email};
        startActivity(RegistrationActivity.getLaunchIntent(getContext()).putExtra("FaceBookRegister", UserData));

    }

    @Override
    public void navigateToGoogleScreen(GoogleSignInClient mGoogleSignInClient) {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Started from the activity rather than the fragment, so the result arrives in the
        // activity's onActivityResult with request code 9001 and reaches the presenter only
        // through setIntentData.
        getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void showMessage(String message) {
        ScreenHelper.showCustomToast("", message, getActivity());
    }


    private void navigateToChatProblemActivity(String sectionKey) {
        Intent intent = new Intent(getActivity(), ChatProblemsActivity.class);
        // Millisecond time followed by the user's uid, e.g. time 12345 and uid u1 give 12345u1;
        // SessionHelper.getUser() must return a user here.
        String sessionKey = System.currentTimeMillis() + SessionHelper.getUser().getUid();
        intent.putExtra("sectionKey", sectionKey);
        intent.putExtra("sessionKey", sessionKey);
        startActivity(intent);
    }

    public static void setIntentData(int requestCode, int resultCode, Intent data)
    {
        // Uses the static presenter, so initPresenter must have run on some LoginFragment before a
        // result is forwarded.
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    public void checkAndroidVersion() {
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE
                , Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        // Below API 21 nothing is requested; otherwise all seven permissions are requested
        // together with code 0 whenever the first entry, external storage write, is not granted.
        if (Build.VERSION.SDK_INT >= 21) {
            if (!hasPermissions(getContext(), PERMISSIONS[0])) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 0);
            }
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns true without checking below Android M or when context or permissions is null;
        // otherwise it stops at the first permission not granted, e.g. CAMERA granted but
        // READ_CONTACTS denied gives false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;

    }


    private void CheckIfSimExist() {
        UserNotSimExistMacWarning = Messenger.SweetConfirmAlertShow(getContext(),
                sweetAlertDialog -> {
                    // Confirming finishes the activity and sends the task to the background before
                    // dismissing the dialog.
                    getActivity().finish();
                    getActivity().moveTaskToBack(false);
                    if (UserNotSimExistMacWarning != null) {
                        UserNotSimExistMacWarning.dismissWithAnimation();
                    }
                }, getContext().getString(R.string.simcardtitle), getContext().getString(R.string.simcardcontent));
        UserNotSimExistMacWarning.show();
    }



    private void showCommingAlert(String title) {
        commingSoon = Messenger.getWarningDialogInstance(getContext(), title, getString(R.string.coming_soon), getString(R.string.ok), false, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Cancels through the field, which holds the dialog built in this call because it
                // is shown right away.
                commingSoon.cancel();
            }
        });
        commingSoon.show();
    }
}
