/*
 * Hosts the help screen. It sets the layout and the action bar title, turns on back navigation and
 * places a new help fragment in the container view.
 */
package com.cydelor.user.android.features.Help.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportActionBar().setTitle(R.string.help);
        setBackButtonEnabled(true);
        addFragment();
    }

    private void addFragment() {
        HelpFragment fragment = new HelpFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add, so a fragment already in the container is swapped out instead
        // of having a second one stacked on top of it.
        ft.replace(R.id.container, fragment);
        ft.commit();
    }
}
