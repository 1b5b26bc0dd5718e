/*
 * Hosts AddPlaceFragment in the base layout and sets the action bar title from the int extra
 * EXTRA_REQUEST_CODE. The fragment sets the activity result and finishes the activity. This class
 * only adds the back arrow and handles its menu item.
 */
package com.cydelor.user.android.features.setplace.view.activities;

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
import com.cydelor.user.android.features.bookingbusinesscar.View.Fragments.BookingBusinessCarFragment;
import com.cydelor.user.android.features.setplace.view.fragments.AddPlaceFragment;
import com.cydelor.user.android.features.settings.view.fragments.SettingsFragment;

public class AddPlaceActivity extends BaseActivity {

    CountBadge.Factory circleFactory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        // The code stays 0 without the extra. The default 1 is used only when the extra exists but
        // can't be read as an int.
        int requestCode = 0;
        if (getIntent().hasExtra("EXTRA_REQUEST_CODE"))
            requestCode = getIntent().getIntExtra("EXTRA_REQUEST_CODE",
                    1);
        // showing title
        switch (requestCode) {
            case SettingsFragment.ADD_HOME_REQUEST_CODE:
                getSupportActionBar().setTitle(getString(R.string.add_home));
                break;
            case SettingsFragment.ADD_WORK_REQUEST_CODE:
                getSupportActionBar().setTitle(getString(R.string.add_work));
                break;
            case BookingBusinessCarFragment.ADD_Pick_REQUEST_CODE:
            case 113:
                getSupportActionBar().setTitle(getString(R.string.set_pick_up));
                break;
            case 3:
            case BookingBusinessCarFragment.ADD_dropOff_REQUEST_CODE:
                getSupportActionBar().setTitle(getString(R.string.set_drop_off));
                break;
            default:
                break;
        }
        // activating back button
        setBackButtonEnabled(true);
        // creating the badge factory
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.TOP | Gravity.END));
        // addingFragment
        addFragment(AddPlaceFragment.getInstance());
    }

    public static Intent getLaunchIntent(Context context) {
        // The intent carries no EXTRA_REQUEST_CODE, so callers that want a title add it
        // themselves.
        return new Intent(context, AddPlaceActivity.class);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up arrow acts like the back key, which closes the activity without going
                // through the fragment's done path.
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show even though nothing is inflated, so only the home item
        // reaches onOptionsItemSelected.
        return true;
    }
}
