/*
 * Hosts the trip payment screen. onCreate sets the shared base layout, gives the action bar the
 * literal title "Payment method", turns on the back arrow and adds a TripPaymentFragment for the
 * content. getLaunchIntent builds the intent that opens it.
 */
package com.cydelor.user.android.features.promotions.view.activities;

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
import com.cydelor.user.android.features.promotions.view.fragment.TripPaymentFragment;

public class TripPaymentActivity extends BaseActivity {

    CountBadge.Factory circleFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        getSupportActionBar().setTitle("Payment method");
        setBackButtonEnabled(true);
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.END | Gravity.TOP));
        addFragment(new TripPaymentFragment());
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TripPaymentActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the options menu stays empty even though true is returned.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow closes the screen like the system back button and the event is
            // consumed; ids not handled here fall through to the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
