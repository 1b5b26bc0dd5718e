/*
 * Binds the booking fragment's views and strings from its inflated layout, and unbind clears the
 * views again. The constructor looks up sixteen views by id, twelve of them with a type check, and
 * reads three strings from the resources of the source view's context. unbind sets the sixteen
 * view fields to null but leaves the three strings in place. A second call to unbind throws,
 * because the first call drops the target.
 */
package com.cydelor.user.android.features.bookingbusinesscar.View.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class BookingBusinessCarFragment_ViewBinding implements Unbinder {
  private BookingBusinessCarFragment target;

  @UiThread
  public BookingBusinessCarFragment_ViewBinding(BookingBusinessCarFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, and a typed lookup also throws if
    // the view has another class. The message names the field in both cases.
    target.RescyclerBussinessCars = Utils.findRequiredViewAsType(source, R.id.ListOfBussinessCar, "field 'RescyclerBussinessCars'", RecyclerView.class);
    target.Comment_input_layout = Utils.findRequiredViewAsType(source, R.id.Comment_input_layout, "field 'Comment_input_layout'", TextInputLayout.class);
    target.sendBookBussinessRequest = Utils.findRequiredViewAsType(source, R.id.sendBookBussinessRequest, "field 'sendBookBussinessRequest'", Button.class);
    target.hintFromDate = Utils.findRequiredViewAsType(source, R.id.hintFromDate, "field 'hintFromDate'", TextView.class);
    target.hintToDate = Utils.findRequiredViewAsType(source, R.id.hintToDate, "field 'hintToDate'", TextView.class);
    target.hintPickUp = Utils.findRequiredViewAsType(source, R.id.hintPickUp, "field 'hintPickUp'", TextView.class);
    target.hintDropOff = Utils.findRequiredViewAsType(source, R.id.hintDropOff, "field 'hintDropOff'", TextView.class);
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.fromDate, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.toDate, "field 'toDate'", TextView.class);
    target.PickUpTitle = Utils.findRequiredViewAsType(source, R.id.PickUpTitle, "field 'PickUpTitle'", TextView.class);
    target.DropOffTitle = Utils.findRequiredViewAsType(source, R.id.DropOffTitle, "field 'DropOffTitle'", TextView.class);
    target.CommentTitle = Utils.findRequiredViewAsType(source, R.id.CommentTitle, "field 'CommentTitle'", EditText.class);
    // These four fields are declared as plain View, so the lookup needs no type check.
    target.viewTodate = Utils.findRequiredView(source, R.id.viewTodate, "field 'viewTodate'");
    target.viewFromDate = Utils.findRequiredView(source, R.id.viewFromDate, "field 'viewFromDate'");
    target.viewSetPickUp = Utils.findRequiredView(source, R.id.viewSetPickUp, "field 'viewSetPickUp'");
    target.viewSetDropOff = Utils.findRequiredView(source, R.id.viewSetDropOff, "field 'viewSetDropOff'");
    // The strings resolve against the resources of the source view's context, so they follow that
    // context's configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.FillAllFields = res.getString(R.string.Plz_fill_all_fields);
    target.past_time = res.getString(R.string.past_time);
    target.Input_Error = res.getString(R.string.Input_Error);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingBusinessCarFragment target = this.target;
    // The target is set to null below, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the fragment's references to the view tree. The string
    // fields keep their values.
    target.RescyclerBussinessCars = null;
    target.Comment_input_layout = null;
    target.sendBookBussinessRequest = null;
    target.hintFromDate = null;
    target.hintToDate = null;
    target.hintPickUp = null;
    target.hintDropOff = null;
    target.fromDate = null;
    target.toDate = null;
    target.PickUpTitle = null;
    target.DropOffTitle = null;
    target.CommentTitle = null;
    target.viewTodate = null;
    target.viewFromDate = null;
    target.viewSetPickUp = null;
    target.viewSetDropOff = null;
  }
}
