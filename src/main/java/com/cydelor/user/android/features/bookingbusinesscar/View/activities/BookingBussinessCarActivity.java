/*
 * Shows the business-car booking screen. onCreate sets the layout, turns on up-navigation and
 * binds the title string through ButterKnife. It then places a BookingBusinessCarFragment in the
 * container and sets the action bar title. The car id passes from the launching intent's "carId"
 * extra into the fragment's arguments.
 */
package com.cydelor.user.android.features.bookingbusinesscar.View.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.bookingbusinesscar.View.Fragments.BookingBusinessCarFragment;

public class BookingBussinessCarActivity extends BaseActivity {
    /**
     * Key for the car id in the fragment's arguments. Its value is "PathToFragment", not "carId",
     * so the code that reads it must use this constant.
     */
    public static final String EXTRA_CAR_ID = "PathToFragment";

    @BindString(R.string.Bussiness_Cars)
    String businessCar;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_bussiness_car);
        setBackButtonEnabled(true); //adds up-navigation (back arrow button) on action bar
        ButterKnife.bind(this);
        addBookingFragment();
        getSupportActionBar().setTitle(businessCar);
    }

    private void addBookingFragment()
    {
        BookingBusinessCarFragment bookingBusinessCarFragment = new BookingBusinessCarFragment();
        Bundle bundle = new Bundle();
        // The launching intent must carry extras. A missing "carId" key gives 0, and the value
        // reaches the fragment under EXTRA_CAR_ID.
        bundle.putInt(EXTRA_CAR_ID,getIntent().getExtras().getInt("carId"));
        bookingBusinessCarFragment.setArguments(bundle);
        addFragment(bookingBusinessCarFragment);
    }

    @Override
    protected void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in R.id.CarBussiness, so repeated calls leave one
        // fragment there instead of stacking them.
        transaction.replace(R.id.CarBussiness,fragment);
        transaction.commit();
    }

}
