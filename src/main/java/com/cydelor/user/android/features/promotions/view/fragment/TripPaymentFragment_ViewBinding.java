/*
 * Connects TripPaymentFragment's annotated fields and click handlers to views inside the given
 * root view, and reverses that in unbind. The constructor looks up the recycler view, the progress
 * bar and the two clickable views by id, and fails with an exception if any of them is missing. It
 * keeps the two clickable views in fields so unbind can remove their listeners later. unbind
 * clears everything and may run only once per binding.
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

public class TripPaymentFragment_ViewBinding implements Unbinder {
  private TripPaymentFragment target;

  private View view7f0a0048;

  private View view7f0a00eb;

  @UiThread
  public TripPaymentFragment_ViewBinding(final TripPaymentFragment target, View source) {
    this.target = target;

    View view;
    target.creditCardsRv = Utils.findRequiredViewAsType(source, R.id.recycler_view_credit_cards, "field 'creditCardsRv'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progress_bar_general, "field 'loadingView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_add_credit, "method 'onAddCreditClicked'");
    view7f0a0048 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCreditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cash, "method 'onCashClicked'");
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripPaymentFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardsRv = null;
    target.loadingView = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reach it.
    view7f0a0048.setOnClickListener(null);
    view7f0a0048 = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
  }
}
