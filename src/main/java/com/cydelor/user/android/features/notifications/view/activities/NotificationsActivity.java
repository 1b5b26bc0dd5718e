/*
 * Hosts NotificationsFragment inside the shared base layout, under an action bar with a title
 * whose Up button acts as Back.
 */
package com.cydelor.user.android.features.notifications.view.activities;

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
import com.cydelor.user.android.features.notifications.view.fragments.NotificationsFragment;

public class NotificationsActivity extends BaseActivity {

    CountBadge.Factory circleFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_layout);
        addFragment(new NotificationsFragment());

        getSupportActionBar().setTitle(R.string.notifications);
        setBackButtonEnabled(true);
        // Builds a factory for circular count badges anchored to the top-end corner.
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.TOP | Gravity.END));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Returning true marks the Up press as handled, so the superclass does not process
                // it as well.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callers start this screen with the returned explicit intent, which carries no extras.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items lets the menu be shown but leaves it empty.
        return true;
    }
}
