/*
 * Collects a business email and, when the presenter accepts it, opens the add-credit-card screen
 * with that email attached. onCreateView inflates and binds the layout, initPresenter builds the
 * presenter and initComponents wires the next button. The click handler needs both the presenter
 * and the email field, so both setup steps must run before a click. The other view callbacks show
 * or hide the bound loading view, or show a toast with an error the presenter reports.
 */
package com.cydelor.user.android.features.settings.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.base.helpers.ScreenHelper;
import com.cydelor.user.android.features.promotions.view.activities.AddCreditCardActivity;
import com.cydelor.user.android.features.settings.presenter.BusinessProfilePresenterImpl;
import com.cydelor.user.android.features.settings.view.interfaces.AddBusinessProfileView;

public class AddBusinessProfileFragment extends BaseFragment implements AddBusinessProfileView {

    /**
     * Same string as the argument key SelectPaymentMethodFragment reads the email from.
     */
    public static final String EMAIL_KEY = "email";
    public static final int BUSINESS_PROFILE_REQUEST_CODE = 12;
    @BindView(R.id.progress_bar_general)
    View loadingView;
    private EditText emailEditText;
    private View fragmentView;
    private GoToPaymentScreen goToPaymentScreen;
    private BusinessProfilePresenterImpl businessProfilePresenter;

    public AddBusinessProfileFragment() {

    }

    public static AddBusinessProfileFragment getInstance() {
        return new AddBusinessProfileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_add_business_profile, container, false);
        // Binding fills loadingView, and showProgressDialog and hideProgressDialog use it, so they
        // depend on this step having run.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    protected void initPresenter() {
        businessProfilePresenter = new BusinessProfilePresenterImpl(getContext(), this);
    }

    @Override
    protected void initComponents() {
        // Reads from fragmentView, so this must run after onCreateView has inflated it.
        emailEditText = fragmentView.findViewById(R.id.email_edit_text);

        Button nextButton = fragmentView.findViewById(R.id.next_button);
        nextButton.setOnClickListener(view -> {
            // When the presenter rejects the email, this handler does nothing further.
            if (businessProfilePresenter.emailIsValid(emailEditText.getText().toString())) {
                launchAddCreditScreen();
            }
        });
    }

    private void launchAddCreditScreen() {
        Intent launchIntent = AddCreditCardActivity.getLaunchIntent(getActivity());
        // The email goes under the "businessProfile" extra, not EMAIL_KEY, so the receiving
        // activity must read that name.
        launchIntent.putExtra("businessProfile", emailEditText.getText().toString());
        startActivity(launchIntent);
    }

    @Override
    public void showErrorMessage(String message) {
        // Leaves the toast's first argument empty, so only the presenter's message varies.
        ScreenHelper.showCustomToast("", message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage() {

    }

    @Override
    public void onProfileAdded(String profileId) {
        dismissLoadingDialog();
    }

    public void setGoToPaymentScreen(GoToPaymentScreen goToPaymentScreen) {
        this.goToPaymentScreen = goToPaymentScreen;
    }

    @Override
    public void finish() {

    }

    public interface GoToPaymentScreen {

        void navigateToPaymentScreen(Bundle bundle);
    }
}
