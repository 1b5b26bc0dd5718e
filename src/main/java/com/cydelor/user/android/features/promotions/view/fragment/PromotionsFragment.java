/*
 * Shows the user's saved credit cards and coupons in two RecyclerViews and offers two actions:
 * opening AddCreditCardActivity and a dialog for entering a promo code. PromotionsPresenterImpl
 * loads coupons and cards and pushes the results to onCouponsUpdated and onCreditsUpdated, which
 * refill lists owned by this fragment and shared with the adapters. The promo dialog is built once
 * and reused; its button sends the code to checkValidPromo, and the presenter answers with
 * onPromoAdded or onPromoNotExist. The update callbacks use the lists and adapters created in
 * initComponents, so that hook must have run before results arrive.
 */
package com.cydelor.user.android.features.promotions.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.freerides.view.adapters.CouponsAdapter;
import com.cydelor.user.android.features.promotions.model.CreditCard;
import com.cydelor.user.android.features.promotions.presenter.PromotionsPresenterImpl;
import com.cydelor.user.android.features.promotions.view.activities.AddCreditCardActivity;
import com.cydelor.user.android.features.promotions.view.adapters.CreditCardAdapter;
import com.cydelor.user.android.features.promotions.view.interfaces.PaymentView;
import com.cydelor.user.android.features.trips.model.Coupon;
import com.cydelor.user.android.utils.LoggerUtil;
import com.cydelor.user.android.utils.Messenger;

import java.util.ArrayList;

/**
 * Fragment class that is responsible for providing a UI with information about credit cards and
 * coupons associated with user profile
 */
public class PromotionsFragment extends BaseFragment implements PaymentView {

    @BindView(R.id.recycler_view_credit_cards)
    RecyclerView creditCardsRv;

    @BindView(R.id.recycler_view_coupons)
    RecyclerView couponsRv;

    private CreditCardAdapter creditCardAdapter;

    private CouponsAdapter couponsAdapter;

    private PromotionsPresenterImpl paymentPresenter;

    @BindView(R.id.progress_bar_general)
    ProgressBar loadingView;

    /**
     * This same instance is given to CreditCardAdapter, so it is changed in place and never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private ArrayList<CreditCard> creditCards;

    private ArrayList<Coupon> coupons;

    private AlertDialog promoDialog;

    /**
     * Kept so the presenter callbacks can show an error or hide the spinner inside the dialog
     * after it was built.
     */
    private TextInputLayout promoInputLayout;

    private View promoLoadingView;

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_promotions, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPresenter() {
        paymentPresenter = new PromotionsPresenterImpl(this, getActivity());
        // Both requests start as soon as the presenter exists; their results come back only
        // through the update callbacks.
        paymentPresenter.getUserCoupons();
        paymentPresenter.getCreditCards();
    }

    @Override
    protected void initComponents() {
        creditCards = new ArrayList<>();
        coupons = new ArrayList<>();
        // Runs after the two lists are created, because the adapters keep those exact instances.
        setupRecyclerView();
        initPromotionDialog();
    }

    private void setupRecyclerView() {
        creditCardsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        creditCardsRv.setItemAnimator(new DefaultItemAnimator());
        creditCardAdapter = new CreditCardAdapter(getActivity(), creditCards);
        creditCardsRv.setAdapter(creditCardAdapter);
        couponsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        couponsRv.setItemAnimator(new DefaultItemAnimator());
        couponsAdapter = new CouponsAdapter(getActivity(), coupons);
        couponsRv.setAdapter(couponsAdapter);
    }

    @Override
    public void onCreditsUpdated(ArrayList<CreditCard> creditCards) {
        // Clearing and refilling keeps the adapter's list reference valid; if the presenter
        // returns two cards, the shared list then holds those two and notifyDataSetChanged redraws
        // both rows.
        this.creditCards.clear();
        this.creditCards.addAll(creditCards);
        creditCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponsUpdated(ArrayList<Coupon> list) {
        // Same in-place refill for the list shared with CouponsAdapter.
        coupons.clear();
        coupons.addAll(list);
        couponsAdapter.notifyDataSetChanged();
        LoggerUtil.d("AdapterNotified");
    }

    @Override
    public void onPromoAdded() {
        // Because the dialog is dismissed, not rebuilt, the typed code and any earlier error are
        // still there the next time it is shown.
        promoLoadingView.setVisibility(View.GONE);
        promoDialog.dismiss();
        Messenger.showSuccessMsg(getString(R.string.promo_added), getActivity());
    }

    @Override
    public void onPromoNotExist() {
        // The dialog stays open with the error under the input, so the user can correct the code
        // and try again.
        promoLoadingView.setVisibility(View.GONE);
        promoInputLayout.setError(getActivity().getString(R.string.promo_not_valid));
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
        // No businessProfile extra is added, so AddCreditCardFragment takes its personal-card
        // path.
        getActivity().startActivity(AddCreditCardActivity.getLaunchIntent(getActivity()));
    }

    private void initPromotionDialog() {
        // Inflated with a null parent because the dialog supplies the container through setView
        // below.
        View promoContentView =
                LayoutInflater.from(getActivity()).inflate(R.layout.add_promo_dialog, null);
        final EditText promoEt = (EditText) promoContentView.findViewById(R.id.input_promo);
        final Button promoBtn = (Button) promoContentView.findViewById(R.id.button_add);
        promoLoadingView = promoContentView.findViewById(R.id.progress_bar_promo);
        promoInputLayout = (TextInputLayout) promoContentView.findViewById(R.id.promo_input_layout);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        promoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String promoTxt = promoEt.getText().toString();
                // An empty code only shows "Required" and sends nothing; otherwise the dialog's
                // spinner stays visible until onPromoAdded or onPromoNotExist hides it.
                if (!TextUtils.isEmpty(promoTxt)) {
                    promoLoadingView.setVisibility(View.VISIBLE);
                    paymentPresenter.checkValidPromo(promoTxt);
                } else {
                    promoInputLayout.setError("Required");
                }
            }
        });
        dialogBuilder.setView(promoContentView);
        dialogBuilder.setTitle(getString(R.string.add_promo_code));
        // Created once here; onAddCouponClicked only shows this same instance.
        promoDialog = dialogBuilder.create();
    }


    @OnClick(R.id.button_add_promo)
    void onAddCouponClicked() {
        // Relies on initComponents having built the dialog before the button is tapped.
        promoDialog.show();
    }
}
