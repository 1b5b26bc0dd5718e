/*
 * Hosts FamilyFragment inside the shared base layout, with a back arrow and a menu that holds an
 * add-member action. The activity does no family logic itself. The menu's user action is forwarded
 * to the fragment, which opens its own dialog, and the home arrow goes back. getLaunchIntent gives
 * callers a plain explicit intent for this screen.
 */
package com.cydelor.user.android.features.family.view.activities;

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
import com.cydelor.user.android.features.family.view.fragment.FamilyFragment;

public class FamilyActivity extends BaseActivity {
    FamilyFragment addFamilyProfileFragment;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, FamilyActivity.class);
    }

    CountBadge.Factory circleFactory;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        setBackButtonEnabled(true);
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.END | Gravity.TOP));
        addFragment();
    }

    private void addFragment() {
        // The fragment is kept in a field so the menu handler can reach the same instance that was
        // added.
        addFamilyProfileFragment = new FamilyFragment();
        addFragment(addFamilyProfileFragment);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_family_member, menu);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_user:
                // The field was set in onCreate, which runs before the menu exists, so this tap
                // always reaches the added fragment.
                addFamilyProfileFragment.createDialog();
                return true;
            case android.R.id.home:
                onBackPressed();
                // Home breaks rather than returning, so after going back the base class's own
                // handling still runs and decides the return value.
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
