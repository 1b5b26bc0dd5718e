/*
 * Reads payment data from the Firebase Realtime Database for a PaymentView: the credit card list,
 * promo code checks, and the coupons the signed-in user has redeemed. Each method subscribes
 * through DataObserver and turns snapshot children into model objects before calling the view. A
 * promo that checkValidPromo accepts gets the user id added under its consumers, and
 * getUserCoupons later filters on that marker.
 */
package com.cydelor.user.android.features.promotions.presenter;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.features.promotions.model.CreditCard;
import com.cydelor.user.android.features.promotions.view.interfaces.PaymentView;
import com.cydelor.user.android.features.trips.model.Coupon;
import com.cydelor.user.android.model.data.source.DataObserver;
import com.cydelor.user.android.utils.LoggerUtil;

import java.util.ArrayList;

public class PromotionsPresenterImpl implements PromotionsPresenter {

    /**
     * Payment View.
     */
    private PaymentView paymentView;
    private Context mContext;

    public PromotionsPresenterImpl(BaseView baseView, Context context) {
        this.paymentView = (PaymentView) baseView;
        this.mContext = context;

    }

    @Override
    public void setView(BaseView baseView) {

    }

    @Override
    public void onCreate() {

    }


    @Override
    public void getCreditCards() {
        paymentView.showLoadingDialog(null);
        // The list is rebuilt from all children each time a snapshot arrives, so the view gets the
        // full set rather than the changes.
        DataObserver.observe(FireHelper.getCreditCardsNode()).subscribe(dataSnapshot -> {
            // When the node is missing, the loader is hidden and onCreditsUpdated is not called.
            if (dataSnapshot.exists()) {
                LoggerUtil.d(dataSnapshot.toString());
                final ArrayList<CreditCard> creditCards = new ArrayList<>();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    creditCards.add(snapshot.getValue(CreditCard.class));
                }
                paymentView.onCreditsUpdated(creditCards);
                paymentView.dismissLoadingDialog();

            } else {
                // no credit cards.
                paymentView.dismissLoadingDialog();
            }
        });
    }

    /**
     * Check if promo exists or not; a found one records the user among its consumers.
     *
     * @param promoCode
     */
    public void checkValidPromo(final String promoCode) {
        // The code is parsed as a double to match numeric code values, so 1234 matches a code
        // stored as the number 1234; non-numeric text makes parseDouble throw before any query
        // runs.
        DataObserver.observeOnce(FireHelper.getUserCopouns().orderByChild("code").equalTo(Double.parseDouble(promoCode))).subscribe(dataSnapshot -> {
            if (dataSnapshot.exists()) {
                // Every coupon with that code gets consumers/<uid> set to true, marking it as used
                // by this user.
                for (DataSnapshot snapshot : dataSnapshot.getChildren())
                    snapshot.getRef().child("consumers").child(SessionHelper.getUser().getUid()).setValue(true);
                paymentView.onPromoAdded();
            } else {
                paymentView.onPromoNotExist();
            }
        });
    }


    /**
     * Get coupons available for user.
     */
    public void getUserCoupons() {
        // Ordering by consumers does not filter, so every coupon is fetched and kept only if its
        // consumers hold the current user's uid.
        DataObserver.observe(FireHelper.getUserCopouns().orderByChild("consumers")).
                subscribe(dataSnapshot -> {
                    LoggerUtil.d("UserCoupons" + " " + dataSnapshot.toString());
                    if (dataSnapshot.exists()) {
                        final ArrayList<Coupon> coupons = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            if (snapshot.child("consumers").child(SessionHelper.getUser().getUid()).exists()) {
                                LoggerUtil.d("userExistAsConsumer");
                                coupons.add(snapshot.getValue(Coupon.class));
                            }

                        }
                        // Called even when no coupon matches, which gives an empty list; when the
                        // node is missing, the view is not called.
                        paymentView.onCouponsUpdated(coupons);
                    }
                });
    }
}
