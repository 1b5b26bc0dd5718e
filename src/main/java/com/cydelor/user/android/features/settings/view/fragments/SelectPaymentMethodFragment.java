/*
 * Screen for choosing how a business profile pays, given the profile's email in its arguments.
 * onCreateView inflates the layout and reads the "email" argument, initPresenter builds and starts
 * a business-profile presenter, and initComponents attaches a click handler to the next button.
 * Each showProgressDialog creates a new ProgressDialog, and finish closes the host activity.
 */
package com.cydelor.user.android.features.settings.view.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.settings.presenter.BusinessProfilePresenterImpl;
import com.cydelor.user.android.features.settings.view.interfaces.AddBusinessProfileView;

public class SelectPaymentMethodFragment extends BaseFragment implements AddBusinessProfileView {

    private View view;

    private ProgressDialog progressDialog;

    private String businessMail;

    private static int CASH_PAYMENT_METHOD = 10;
    private static int VISA_PAYMENT_METHOD = 20;

    private int paymentMethod;

    private BusinessProfilePresenterImpl businessProfilePresenter;

    public SelectPaymentMethodFragment() {

    }

    public static SelectPaymentMethodFragment getInstance() {
        return new SelectPaymentMethodFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_select_payment_method, container, false);

        // The fragment must be created with an arguments Bundle, because getArguments() is read
        // here. The email sits under "email", the same string as
        // AddBusinessProfileFragment.EMAIL_KEY.
        businessMail = getArguments().getString("email");

        return view;    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view, so its callbacks land in the methods
        // below.
        businessProfilePresenter = new BusinessProfilePresenterImpl(getContext(), this);
        businessProfilePresenter.onCreate();
    }

    @Override
    protected void initComponents() {
        Button nextBtn = view.findViewById(R.id.next_button);

        nextBtn.setOnClickListener(view -> {
        });
    }

    @Override
    public void showMessage() {

    }

    @Override
    public void showProgressDialog() {
        // Each call creates a new dialog and replaces the reference, so hideProgressDialog
        // dismisses only the latest one.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Needs showProgressDialog to have run first, since progressDialog stays null until then.
        progressDialog.dismiss();
    }

    @Override
    public void finish() {
        // Ends the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onProfileAdded(String profileId) {

    }

    @Override
    public void showErrorMessage(String message) {

    }
}
