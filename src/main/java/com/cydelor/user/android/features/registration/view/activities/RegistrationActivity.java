/*
 * Hosts RegistrationFragment and picks how to build it from the launch intent: a
 * GoogleSignInAccount extra, a Facebook string array extra, or neither. The chosen fragment is put
 * into R.id.container. The toolbar home button triggers back navigation. Every activity result is
 * forwarded to the fragment, which compares it against its own request code.
 */
package com.cydelor.user.android.features.registration.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.registration.view.fragments.RegistrationFragment;

public class RegistrationActivity extends BaseActivity {
    private RegistrationFragment registrationFragment;
    /**
     * Filled only in onCreate, just before initRegistrationFragment reads it.
     */
    String[] info;
    GoogleSignInAccount acc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);

        setBackButtonEnabled(true);

        // The Google extra is checked first, so if both extras are present the Facebook data is
        // ignored.
        if(getIntent().getParcelableExtra("GoogleRegister") != null){
            acc = getIntent().getParcelableExtra("GoogleRegister");
            initRegistrationFragment("Google");
        }else if(getIntent().getStringArrayExtra("FaceBookRegister") != null){
            info = getIntent().getStringArrayExtra("FaceBookRegister");
            initRegistrationFragment("Facebook");
        }else {
            initRegistrationFragment("Normal");
        }
    }

    private void initRegistrationFragment(String social) {
        // These == checks compare references. They match only because onCreate passes the same
        // string literals, which Java interns. Any other string falls through to a plain,
        // unprefilled fragment.
        if (social == "Google")registrationFragment = RegistrationFragment.registerFragmentWithGoogle(acc);
        else if(social == "Facebook")registrationFragment = RegistrationFragment.registerFragmentWithFaceBook(info);
        else registrationFragment = new RegistrationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in the container. When onCreate runs again
        // after recreation, only the new registration fragment stays.
        transaction.replace(R.id.container, registrationFragment);
        transaction.commit();
    }

    @Override
    public void onGpsStatusChanged(boolean isOn) {

    }

    /**
     * The intent carries no extras, so onCreate takes the "Normal" branch and shows an empty form.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, RegistrationActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // registrationFragment is always assigned in onCreate, so the forward has a target. The
        // fragment acts only on its verification request code with RESULT_OK.
        registrationFragment.onActivityResult(requestCode, resultCode, data);
    }
}
