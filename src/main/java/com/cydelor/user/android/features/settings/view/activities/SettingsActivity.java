package com.cydelor.user.android.features.settings.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.settings.presenter.SettingsPresenterImpl;
import com.cydelor.user.android.features.settings.view.fragments.SettingsFragment;

/**
 * Hosts SettingsFragment in R.id.container of the base layout.
 */
public class SettingsActivity extends BaseActivity {

    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        getSupportActionBar().setTitle(R.string.settings);
        setBackButtonEnabled(true);
        addFragment();
    }

    private void addFragment() {
        settingsFragment = SettingsFragment.getInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, settingsFragment);
        fragmentTransaction.commit();
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Results of what the fragment started reach it through super; the fragment starts the ID
     * photo gallery from this activity, so that result is passed on by hand.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SettingsPresenterImpl.PID_PHOTO_REQUEST_CODE)
            settingsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
