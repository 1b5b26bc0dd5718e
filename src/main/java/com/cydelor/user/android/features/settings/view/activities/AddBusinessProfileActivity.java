/*
 * Hosts a two-step business-profile flow in a single container. It starts with
 * AddBusinessProfileFragment and registers itself as that fragment's GoToPaymentScreen callback.
 * When the fragment calls navigateToPaymentScreen, the activity swaps in
 * SelectPaymentMethodFragment and passes the fragment's bundle as its arguments. The toolbar shows
 * a back arrow and the shared main menu, with the user item given a chat icon.
 */
package com.cydelor.user.android.features.settings.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.CountBadge;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.settings.view.fragments.AddBusinessProfileFragment;
import com.cydelor.user.android.features.settings.view.fragments.SelectPaymentMethodFragment;

public class AddBusinessProfileActivity extends BaseActivity implements AddBusinessProfileFragment.GoToPaymentScreen {

    /**
     * Factory for circle-shaped count badges anchored to the top end of an icon.
     */
    CountBadge.Factory circleFactory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        setBackButtonEnabled(true);
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.END | Gravity.TOP));
        addFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The shared main menu is reused here, but its user item is shown with the chat icon
        // instead.
        menu.findItem(R.id.action_user).setIcon(R.drawable.ic_main_chat);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            case R.id.action_user:
                // The item is consumed without doing anything, so tapping it has no effect.
                return true;
            case android.R.id.home:
                // The toolbar arrow behaves exactly like the system back button.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void addFragment() {
        final AddBusinessProfileFragment addBusinessProfileFragment = AddBusinessProfileFragment.getInstance();
        // Registers this activity so the fragment can trigger the payment step through
        // navigateToPaymentScreen.
        addBusinessProfileFragment.setGoToPaymentScreen(this);
        addFragment(addBusinessProfileFragment);
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AddBusinessProfileActivity.class);
    }

    @Override
    public void navigateToPaymentScreen(Bundle bundle) {
        final SelectPaymentMethodFragment paymentMethodFragment = SelectPaymentMethodFragment.getInstance();
        // The bundle from the first step becomes the payment fragment's arguments. replaceFragment
        // then swaps the new fragment into the same container.
        paymentMethodFragment.setArguments(bundle);
        replaceFragment(paymentMethodFragment);
    }
}
