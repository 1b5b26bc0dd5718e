/*
 * Puts ForgetPasswordFragment into the container of the shared base layout and turns on the back
 * button. getLaunchIntent is how other screens open it.
 */
package com.cydelor.user.android.features.login.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.login.view.fragments.ForgetPasswordFragment;

/**
 * Hosts ForgetPasswordFragment, which closes this screen once the reset e-mail is sent.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        setBackButtonEnabled(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever the container already holds, such as a fragment restored after
        // recreation, so only one copy is shown.
        transaction.replace(R.id.container, ForgetPasswordFragment.getInstance());
        transaction.commit();
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }
}
