/*
 * Hosts the drop-off and pick-up search screen, titling it by launch mode and returning the
 * fragment's choice through the activity result. Callers start it with getLaunchIntent and read
 * KEY_LOCATION from the result intent.
 */
package com.cydelor.user.android.features.setdropoffandpickup.view.activities;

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
import com.cydelor.user.android.features.setdropoffandpickup.view.fragments.SetDropOffAndPickUpFragment;

public class SetDropOffAndPickUpActivity extends BaseActivity {
    public static final int SEARCH_DROP_OFF_REQUEST_CODE = 901;
    public static final int SEARCH_PICK_UP_REQUEST_CODE = 13;
    public static final String KEY_LOCATION = "location";
    CountBadge.Factory circleFactory;

    /**
     * The IS_PICK_UP flag only chooses the toolbar title in onResume; nothing else here reads it.
     */
    public static Intent getLaunchIntent(Context context, boolean isPickUp) {
        Intent launchIntent = new Intent(context, SetDropOffAndPickUpActivity.class);
        launchIntent.putExtra("IS_PICK_UP", isPickUp);
        return launchIntent;
    }

    @Override
    protected int getContentViewId() {
        return R.id.container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        setBackButtonEnabled(true);
        // This badge factory draws circular count badges anchored to the top end corner.
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.END | Gravity.TOP));
        addFragment(SetDropOffAndPickUpFragment.instance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the extra, the title is left unchanged; the title is set on every resume, not
        // only at creation.
        if (getIntent().hasExtra("IS_PICK_UP")) {
            boolean isPickUp = getIntent().getExtras().getBoolean("IS_PICK_UP");
            if (isPickUp) {
                getSupportActionBar().setTitle(getString(R.string.set_pick_up));
            } else {
                getSupportActionBar().setTitle(getString(R.string.set_drop_off));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back button, so
        // the screen closes without setting a result here.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else return super.onOptionsItemSelected(item);
    }
}
