/*
 * Fills BookingBussinessCarActivity.businessCar from the Bussiness_Cars string resource. The
 * one-argument and View-based constructors each get a Context and pass it to the Context
 * constructor, which does the work.
 */
package com.cydelor.user.android.features.bookingbusinesscar.View.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.cydelor.user.R;

public class BookingBussinessCarActivity_ViewBinding implements Unbinder {
  @UiThread
  public BookingBussinessCarActivity_ViewBinding(BookingBussinessCarActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public BookingBussinessCarActivity_ViewBinding(BookingBussinessCarActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BookingBussinessCarActivity_ViewBinding(BookingBussinessCarActivity target,
      Context context) {
    Resources res = context.getResources();
    target.businessCar = res.getString(R.string.Bussiness_Cars);
  }

  /**
   * Has nothing to release, because only a string was assigned and no views or listeners are held.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
