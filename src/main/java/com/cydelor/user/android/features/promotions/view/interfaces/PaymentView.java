package com.cydelor.user.android.features.promotions.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.promotions.model.CreditCard;
import com.cydelor.user.android.features.trips.model.Coupon;

import java.util.ArrayList;

/**
 * What the promotions presenter reports: the user's cards and coupons, and the promo code check.
 */
public interface PaymentView extends BaseView {

    void onCreditsUpdated(ArrayList<CreditCard> creditCards);

    void onCouponsUpdated(ArrayList<Coupon> coupons);

    void onPromoAdded();

    void onPromoNotExist();
}
