/*
 * Callbacks for a view that is told when a credit card or a business credit card has been added.
 */
package com.cydelor.user.android.features.promotions.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface AddCreditCardView extends BaseView {

    void onCreditAdded();

    void onBusinessCreditAdded();
}
