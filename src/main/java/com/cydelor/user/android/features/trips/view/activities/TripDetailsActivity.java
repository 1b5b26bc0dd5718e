/*
 * Shows the details of one trip. It reads a trip id from the launch intent and places a
 * TripDetailsFragment built for that id into the container view. getLaunchIntent is the matching
 * way to start it, because it writes the id under the same "tripID" key that onCreate reads.
 */
package com.cydelor.user.android.features.trips.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.trips.view.fragments.TripDetailsFragment;

public class TripDetailsActivity extends BaseActivity {

    private TripDetailsFragment tripDetailsFragment;

    private int tripID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);

        // A missing extra yields 0, and that value is passed to the fragment unchanged.
        tripID = getIntent().getIntExtra("tripID", 0);
        setBackButtonEnabled(true);
        setTitle("Trip Detail");
        // Must run after tripID is read, because addFragment builds the fragment from it.
        addFragment();
        Toast.makeText(getApplicationContext(), "onCreate", Toast.LENGTH_SHORT).show();

    }

    public static Intent getLaunchIntent(Context context, int tripId) {
        return new Intent(context, TripDetailsActivity.class).putExtra("tripID", tripId);
    }

    private void addFragment() {
        tripDetailsFragment = TripDetailsFragment.getInstance(tripID);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // onCreate runs again when the activity is recreated. Using replace swaps out any restored
        // fragment instead of stacking a second one on top of it.
        fragmentTransaction.replace(R.id.container, tripDetailsFragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Toast.makeText(getApplicationContext(), "onResume", Toast.LENGTH_SHORT).show();
    }
}
