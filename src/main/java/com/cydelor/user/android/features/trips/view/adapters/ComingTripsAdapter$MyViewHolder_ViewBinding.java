/*
 * Looks up the five TextViews of an upcoming-trip row inside the row view and stores them in the
 * holder's fields; unbind clears them again. The constructor fails through findRequiredViewAsType
 * if an id is missing or names a view of another type. Each binding can be unbound only once.
 */
package com.cydelor.user.android.features.trips.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class ComingTripsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ComingTripsAdapter.MyViewHolder target;

  @UiThread
  public ComingTripsAdapter$MyViewHolder_ViewBinding(ComingTripsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used when reporting a missing or mistyped view, so the error points
    // at the holder field.
    target.tripPickUp = Utils.findRequiredViewAsType(source, R.id.trip_upComing_pick_up, "field 'tripPickUp'", TextView.class);
    target.tripDropOff = Utils.findRequiredViewAsType(source, R.id.trip_upComing_drop, "field 'tripDropOff'", TextView.class);
    target.tripCreateIn = Utils.findRequiredViewAsType(source, R.id.trip_upcoming_create_in, "field 'tripCreateIn'", TextView.class);
    target.tripTotalFair = Utils.findRequiredViewAsType(source, R.id.trip_upcoming_total_fare, "field 'tripTotalFair'", TextView.class);
    target.classType = Utils.findRequiredViewAsType(source, R.id.trip_upcoming_class, "field 'classType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComingTripsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.tripPickUp = null;
    target.tripDropOff = null;
    target.tripCreateIn = null;
    target.tripTotalFair = null;
    target.classType = null;
  }
}
