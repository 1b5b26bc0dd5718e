package com.cydelor.user.android.features.promotions.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.promotions.view.fragment.AddCreditCardFragment;

/**
 * Hosts AddCreditCardFragment, which reads the "businessProfile" extra (an e-mail) of this
 * activity's intent: with it the card goes to a new business profile, without it to the user's
 * cards.
 */
public class AddCreditCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        getSupportActionBar().setTitle(R.string.add_credit_card);
        setBackButtonEnabled(true);
        addFragment(new AddCreditCardFragment());
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AddCreditCardActivity.class);
    }
}
