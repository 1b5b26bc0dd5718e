/*
 * Lists the user's trips in two swipeable tabs, past and upcoming, each backed by its own
 * fragment. onCreate first binds the views with ButterKnife, then sets up the action bar, then
 * builds the pager. The tab strip takes its labels from the titles passed to the adapter in
 * setupViewPager. The action bar's home item is routed to the normal back behaviour.
 */
package com.cydelor.user.android.features.trips.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.CountBadge;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.trips.view.adapters.ViewPagerAdapter;
import com.cydelor.user.android.features.trips.view.fragments.PastTripsFragment;
import com.cydelor.user.android.features.trips.view.fragments.UpcomingTripsFragment;

public class TripsActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tabs_layout)
    TabLayout tabLayout;

    CountBadge.Factory circleFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips);
        // Must come before setupViewPager, which reads viewPager and tabLayout; without binding
        // both fields would still be null.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.your_trips);
        setBackButtonEnabled(true);
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.TOP | Gravity.END));
        setupViewPager();
    }

    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tabs follow insertion order, so Past is the first tab and Upcoming the second.
        adapter.addFragment(new PastTripsFragment(), getString(R.string.past));
        adapter.addFragment(new UpcomingTripsFragment(), getString(R.string.up_coming));
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are created from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TripsActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home item is handled as a plain back press and consumed here; every
        // other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown, but nothing is inflated into it.
        return true;
    }
}
