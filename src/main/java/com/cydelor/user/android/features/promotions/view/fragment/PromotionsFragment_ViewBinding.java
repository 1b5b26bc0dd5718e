/*
 * Connects PromotionsFragment to its layout: the constructor fills the two RecyclerView fields and
 * the progress bar, and gives the add-card and add-promo buttons debounced click listeners that
 * call onAddCreditClicked and onAddCouponClicked. The button views are kept only so unbind can
 * remove their listeners after nulling the fragment's fields. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.cydelor.user.android.features.promotions.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class PromotionsFragment_ViewBinding implements Unbinder {
  private PromotionsFragment target;

  private View view2131296363;

  private View view2131296365;

  @UiThread
  public PromotionsFragment_ViewBinding(final PromotionsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the given description if the id is missing or the view has
    // another type.
    target.creditCardsRv = Utils.findRequiredViewAsType(source, R.id.recycler_view_credit_cards, "field 'creditCardsRv'", RecyclerView.class);
    target.couponsRv = Utils.findRequiredViewAsType(source, R.id.recycler_view_coupons, "field 'couponsRv'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progress_bar_general, "field 'loadingView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_add_credit, "method 'onAddCreditClicked'");
    view2131296363 = view;
    // Debouncing drops rapid repeat taps, so one double tap opens the add-card screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCreditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_promo, "method 'onAddCouponClicked'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCouponClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind is caught by the guard above.
    this.target = null;

    target.creditCardsRv = null;
    target.couponsRv = null;
    target.loadingView = null;

    // Removing both listeners stops the buttons from calling into the unbound fragment.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
