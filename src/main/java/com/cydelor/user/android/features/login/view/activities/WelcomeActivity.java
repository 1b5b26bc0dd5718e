/*
 * Shows the welcome screen with login and register buttons, and asks for location, storage and
 * phone-state permissions as soon as it is created. Each button runs the same gates in order:
 * network connectivity, then the phone-state permission, then the location permission. Only when
 * all three pass does it start LoginActivity or RegistrationActivity. Without a connection it
 * shows the network error. Without location it shows the location warning dialog instead.
 */
package com.cydelor.user.android.features.login.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.features.registration.view.activities.RegistrationActivity;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PermissionsUtils;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

public class WelcomeActivity extends BaseActivity {
    /**
     * Holds the dialog built in CheckIfSimExist.
     */
    private SweetAlertDialog UserNotSimExistMacWarning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        init();
    }

    private void init() {
        Button login = findViewById(R.id.button_login);
        Button register = findViewById(R.id.button_register);
        login.setOnClickListener(v -> navToLogin());
        register.setOnClickListener(v -> navToRegistration());
        // Request codes 13, 11 and 12 stand for location, storage and phone state, and the same
        // codes are used again in the navigation checks; the return values are ignored here.
        PermissionsUtils.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 13, this);
        PermissionsUtils.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 11, this);
        PermissionsUtils.requestPermission(Manifest.permission.READ_PHONE_STATE, 12, this);
    }

    public void navToLogin() {
        if (ConnectivityReceiver.isConnected()) {

            // Navigation goes on only when this call returns true; when it returns false nothing
            // more happens on this tap.
            if (PermissionsUtils.requestPermission(Manifest.permission.READ_PHONE_STATE, 12, this)) {

                // Both branches of the country-code check call the same method, so the country
                // code does not change where the user goes.
                if (MobileConfigurationDetails.getCountryCode(this) == null) {
                    navigateToLoginScreen();
                } else {
                    navigateToLoginScreen();
                }
            }
        } else {
            showErrorConnection();
        }
    }

    public void navToRegistration() {

        if (ConnectivityReceiver.isConnected()) {

            // Same phone-state gate as navToLogin, leading to registration instead.
            if (PermissionsUtils.requestPermission(Manifest.permission.READ_PHONE_STATE, 12, this)) {

                if (MobileConfigurationDetails.getCountryCode(this) == null) {
                    navigateToRegistrationScreen();
                } else {
                    navigateToRegistrationScreen();
                }
            }

        } else {

            showErrorConnection();
        }
    }

    /**
     * Callers use this to open the welcome screen without knowing the class.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    public void CheckIfSimExist() {
        UserNotSimExistMacWarning = Messenger.SweetConfirmAlertShow(this,
                sweetAlertDialog -> {
                    // Confirming closes this screen and sends the task to the background.
                    finish();
                    moveTaskToBack(false);
                }, getString(R.string.simcardtitle), getString(R.string.simcardcontent));
        UserNotSimExistMacWarning.show();
    }

    public void navigateToLoginScreen() {

        // Location permission is the last gate; when it returns false the warning dialog is shown
        // instead of opening login.
        if (PermissionsUtils.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                13, this)) {
            startActivity(LoginActivity.getLaunchIntent(this));
        } else {
            showLocationWarningDialog();
        }
    }

    public void navigateToRegistrationScreen() {

        // Same location gate as navigateToLoginScreen, leading to RegistrationActivity.
        if (PermissionsUtils.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 13, this)) {
            startActivity(RegistrationActivity.getLaunchIntent(this));
        } else {
            showLocationWarningDialog();
        }
    }

    public void showErrorConnection() {

        Messenger.showErrorMsg(getString(R.string.network_verify), this);
    }
}
