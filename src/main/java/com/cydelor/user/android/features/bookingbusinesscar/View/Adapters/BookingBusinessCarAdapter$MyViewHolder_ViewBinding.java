/*
 * Binds the three views of one image row into the row holder's fields by resource id, and unbind
 * sets them back to null. The constructor must run before unbind, and a second unbind throws
 * because the first one drops the target reference.
 */
package com.cydelor.user.android.features.bookingbusinesscar.View.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class BookingBusinessCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BookingBusinessCarAdapter.MyViewHolder target;

  @UiThread
  public BookingBusinessCarAdapter$MyViewHolder_ViewBinding(BookingBusinessCarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another class,
    // and the message names the field, so a layout change without these ids breaks row creation.
    target.BussinesImageCar = Utils.findRequiredViewAsType(source, R.id.ImageBussinesCar, "field 'BussinesImageCar'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'bar'", ProgressBar.class);
    target.textNumberImage = Utils.findRequiredViewAsType(source, R.id.textNumberImage, "field 'textNumberImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingBusinessCarAdapter.MyViewHolder target = this.target;
    // The target is read into a local before the field is cleared, so the view fields can still be
    // nulled after this instance lets go of it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BussinesImageCar = null;
    target.bar = null;
    target.textNumberImage = null;
  }
}
