/*
 * Lists the user's saved credit cards next to a cash option and hands the chosen payment method
 * back to the hosting activity as its result. initPresenter creates the presenter and asks it for
 * cards. onCreditsUpdated then refills the list that the RecyclerView adapter shows. Tapping a
 * card or the cash layout goes through setPaymentMethod, which puts "paymentType" and "creditNum"
 * into a result intent and finishes the activity. The promo and coupon callbacks of the shared
 * PaymentView interface are deliberately empty here.
 */
package com.cydelor.user.android.features.promotions.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.promotions.model.CreditCard;
import com.cydelor.user.android.features.promotions.presenter.PromotionsPresenterImpl;
import com.cydelor.user.android.features.promotions.view.activities.AddCreditCardActivity;
import com.cydelor.user.android.features.promotions.view.adapters.CreditCardAdapter;
import com.cydelor.user.android.features.promotions.view.interfaces.PaymentView;
import com.cydelor.user.android.features.trips.model.Coupon;

import java.util.ArrayList;

public class TripPaymentFragment extends BaseFragment implements PaymentView, AdapterView.OnItemClickListener {


    private View view;
    /**
     * This same list object is passed to the adapter in setupRecyclerView, so its contents must be
     * changed in place and the field never reassigned.
     */
    private ArrayList<CreditCard> creditCards;
    private CreditCardAdapter creditCardAdapter;
    private PromotionsPresenterImpl paymentPresenter;

    @BindView(R.id.progress_bar_general)
    ProgressBar loadingView;
    @BindView(R.id.recycler_view_credit_cards)
    RecyclerView creditCardsRv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trip_payment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initPresenter() {
        paymentPresenter = new PromotionsPresenterImpl(this, getActivity());
        // The fetch starts as soon as the presenter exists. The fragment only reacts through the
        // PaymentView callbacks it implements below.
        paymentPresenter.getCreditCards();
    }

    @Override
    protected void initComponents() {

        // The list must exist before setupRecyclerView runs, because the adapter is constructed
        // with this instance.
        creditCards = new ArrayList<>();

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        creditCardsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        creditCardsRv.setItemAnimator(new DefaultItemAnimator());
        creditCardAdapter = new CreditCardAdapter(getActivity(), creditCards);
        // Card taps are delivered to onItemClick in this fragment.
        creditCardAdapter.setOnItemClickListener(this);
        creditCardsRv.setAdapter(creditCardAdapter);
    }

    @Override
    public void onPromoAdded() {
        //ignore
    }

    @Override
    public void onPromoNotExist() {
        //ignore
    }

    @Override
    public void onCreditsUpdated(ArrayList<CreditCard> cards) {
        // Clearing and refilling the shared list, rather than assigning cards to the field, keeps
        // the adapter pointing at the data it was built with. For example, three old cards and two
        // new ones leave exactly the two new ones. This needs initComponents to have run first.
        creditCards.clear();
        creditCards.addAll(cards);
        creditCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponsUpdated(ArrayList<Coupon> coupons) {
        //ignore
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The message argument is not displayed; only the inline progress bar is shown.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_add_credit)
    void onAddCreditClicked() {
        // The add-card screen is started as a separate activity. Cards added there show up here
        // only when onCreditsUpdated is called again.
        getActivity().startActivity(AddCreditCardActivity.getLaunchIntent(getActivity()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes creditCards, the same list the adapter displays, so the tapped row
        // and the card number match.
        setPaymentMethod("credit", creditCards.get(position).getCardNum());
    }

    private void setPaymentMethod(String paymentType, String creditNum) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("paymentType", paymentType);
        resultIntent.putExtra("creditNum", creditNum);
        // The caller receives result code 12 with both extras. Finishing closes the screen
        // immediately after the choice.
        getActivity().setResult(12, resultIntent);
        getActivity().finish();
    }

    @OnClick(R.id.layout_cash)
    void onCashClicked() {
        // Cash carries no card, so "creditNum" is put as null.
        setPaymentMethod("cash", null);
    }
}
