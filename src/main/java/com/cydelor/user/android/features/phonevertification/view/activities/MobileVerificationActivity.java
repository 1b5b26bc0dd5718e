/*
 * Opens the phone verification screen: getLaunchIntent stores the number in the launching intent,
 * and onCreate sets the shared base layout and puts a new fragment into its container.
 */
package com.cydelor.user.android.features.phonevertification.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.phonevertification.view.fragments.MobileVerificationFragment;

/**
 * Hosts MobileVerificationFragment, which reads the "mobile" extra and sets this screen's result.
 */
public class MobileVerificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops whatever fragment is already in the container, so after a recreation the
        // restored fragment gives way to a fresh instance.
        transaction.replace(R.id.container, new MobileVerificationFragment());
        transaction.commit();
    }

    public static Intent getLaunchIntent(Context context, String mobile) {
        return new Intent(context, MobileVerificationActivity.class).putExtra("mobile", mobile);
    }
}
