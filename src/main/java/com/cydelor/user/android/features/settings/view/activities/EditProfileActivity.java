/*
 * Hosts EditProfileFragment in the base layout's container and forwards every activity result to
 * it, so requests started from the fragment are answered there. Leaving through the toolbar arrow
 * first hides the keyboard. Every back exit returns RESULT_OK with an empty intent.
 */
package com.cydelor.user.android.features.settings.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.CountBadge;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.settings.view.fragments.EditProfileFragment;
import com.cydelor.user.android.utils.KeyboardUtil;

public class EditProfileActivity extends BaseActivity {

    CountBadge.Factory circleFactory;
    /**
     * Kept as a field so onActivityResult can forward results to the same instance that was
     * attached.
     */
    private EditProfileFragment editProfileFragment;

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
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            case android.R.id.home:
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                KeyboardUtil.dismissKeyboard(this);
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void addFragment() {
        editProfileFragment = EditProfileFragment.getInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add clears anything already in the container, so only this fragment
        // is shown there.
        fragmentTransaction.replace(R.id.container, editProfileFragment);
        fragmentTransaction.commit();
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called. The result goes straight to the fragment with its request code
        // unchanged.
        editProfileFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        // Returns RESULT_OK with an empty intent to the caller; it is set before
        // super.onBackPressed finishes the activity, which sends the result.
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }


}
