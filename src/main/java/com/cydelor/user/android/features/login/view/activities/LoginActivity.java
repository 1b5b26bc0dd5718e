/*
 * Places LoginFragment into the base layout's container when the activity is created.
 * getLaunchIntent is how other screens open it.
 */
package com.cydelor.user.android.features.login.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.login.view.fragments.LoginFragment;

/**
 * Hosts LoginFragment and hands it the results of the sign-in screens started on this activity.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace leaves one login fragment in the container, also when onCreate runs again after
        // the activity is recreated.
        transaction.replace(R.id.container, LoginFragment.instance());
        transaction.commit();
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, through a static LoginFragment
        // method rather than a fragment reference. super runs first, so the activity's own
        // handling comes before the fragment's.
        LoginFragment.setIntentData(requestCode, resultCode, data);
    }
}
