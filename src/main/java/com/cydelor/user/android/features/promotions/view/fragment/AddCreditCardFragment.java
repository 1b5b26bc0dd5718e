/*
 * Collects a card number, expiry date and CVV, reformats each field as the user types, and on the
 * add button sends a CreditCard to AddCreditPresenterImpl. When the launching intent carries a
 * "businessProfile" string extra, the card is wrapped in a BusinessProfile with that value
 * instead. The presenter answers through onCreditAdded, which just finishes the host, or
 * onBusinessCreditAdded, which hides the spinner, sets RESULT_OK and finishes. ButterKnife binds
 * the views in onCreateView; the presenter and the extra are set up in the BaseFragment hooks
 * initPresenter and initComponents.
 */
package com.cydelor.user.android.features.promotions.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.promotions.model.CreditCard;
import com.cydelor.user.android.features.promotions.presenter.AddCreditPresenterImpl;
import com.cydelor.user.android.features.promotions.view.interfaces.AddCreditCardView;
import com.cydelor.user.android.features.settings.model.BusinessProfile;
import com.cydelor.user.android.utils.ValidatorUtils;

/**
 * Fragment class that is responsible for providing UI and mechanism for adding new credit card
 * to user's profile
 */
public class AddCreditCardFragment extends BaseFragment implements AddCreditCardView {

    @BindView(R.id.progress_bar_general)
    ProgressBar loadingView;

    @BindView(R.id.edit_text_credit_card)
    EditText cardNumEt;

    @BindView(R.id.edit_text_expired_date)
    EditText expDateEt;

    @BindView(R.id.edit_text_cvv)
    EditText cvvEt;

    private AddCreditPresenterImpl creditPresenter;

    private View view;

    private String businessEmail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_credit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPresenter() {
        creditPresenter = new AddCreditPresenterImpl(this, getActivity());
    }

    @Override
    protected void initComponents() {
        // Null when the extra is absent, which selects the personal-card path in
        // onAddCreditClicked.
        businessEmail = getActivity().getIntent().getStringExtra("businessProfile");
    }

    @Override
    public void showLoadingDialog(String message) {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_add_credit)
    void onAddCreditClicked() {
        String cardNum = cardNumEt.getText().toString();
        String expDate = expDateEt.getText().toString();
        String cvv = cvvEt.getText().toString();
        // All three fields must be non-empty; otherwise the tap does nothing and shows no error.
        if (!TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(cvv)) {
            if (businessEmail == null)
                creditPresenter.addCreditCard(new CreditCard(cardNum, expDate, cvv));
            else
                creditPresenter.addCreditCard(new BusinessProfile(businessEmail, new CreditCard(cardNum, expDate, cvv)));
        }
    }

    @Override
    public void onCreditAdded() {
        getActivity().finish();
    }

    @Override
    public void onBusinessCreditAdded() {
        dismissLoadingDialog();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @OnTextChanged(value = R.id.edit_text_credit_card, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onCardNumberTextChanged(Editable editable) {
        // When the check fails, the text is rebuilt from at most 16 of its digits joined in groups
        // of 4 with '-', and 16 digits in that shape give 19 characters, the length passed to the
        // check. Editable.replace fires this watcher again, so the rebuilt text is checked once
        // more.
        if (!ValidatorUtils.isInputCorrect(editable, 19, 5, '-')) {
            editable.replace(0, editable.length(), ValidatorUtils.concatString(ValidatorUtils.getDigitArray(editable, 16), 4, '-'));
        }
    }

    @OnTextChanged(value = R.id.edit_text_expired_date, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onCardDateTextChanged(Editable editable) {
        // Same scheme for the expiry: up to four digits split after two by '/', giving five
        // characters.
        if (!ValidatorUtils.isInputCorrect(editable, 5, 3, '/'))
            editable.replace(0, editable.length(), ValidatorUtils.concatString(ValidatorUtils.getDigitArray(editable, 4), 2, '/'));
    }

    @OnTextChanged(value = R.id.edit_text_cvv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onCardCVCTextChanged(Editable editable) {
        // Trims the CVV to its first three characters; the delete fires the watcher again, but the
        // length is then 3 and nothing more happens.
        if (editable.length() > 3)
            editable.delete(3, editable.length());
    }
}
