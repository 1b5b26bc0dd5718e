/*
 * Fills the five TextView fields of a past-trip row from the row view: pickup, drop-off, creation
 * time, fare and trip state. Each lookup fails at once if its id is absent or names a view that is
 * not a TextView, so the layout and the holder must stay in step. unbind nulls every field and
 * refuses a second call.
 */
package com.cydelor.user.android.features.trips.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class PastTripsAdapter$TripViewHolder_ViewBinding implements Unbinder {
  private PastTripsAdapter.TripViewHolder target;

  @UiThread
  public PastTripsAdapter$TripViewHolder_ViewBinding(PastTripsAdapter.TripViewHolder target,
      View source) {
    this.target = target;

    target.tripPickUp = Utils.findRequiredViewAsType(source, R.id.trip_history_pick_up, "field 'tripPickUp'", TextView.class);
    target.tripDropOff = Utils.findRequiredViewAsType(source, R.id.trip_history_drop, "field 'tripDropOff'", TextView.class);
    target.tripCreateIn = Utils.findRequiredViewAsType(source, R.id.trip_history_create_in, "field 'tripCreateIn'", TextView.class);
    target.tripTotalFair = Utils.findRequiredViewAsType(source, R.id.trip_history_total_fare, "field 'tripTotalFair'", TextView.class);
    target.tripState = Utils.findRequiredViewAsType(source, R.id.trip_history_trip_state, "field 'tripState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastTripsAdapter.TripViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind hit the check above.
    this.target = null;

    target.tripPickUp = null;
    target.tripDropOff = null;
    target.tripCreateIn = null;
    target.tripTotalFair = null;
    target.tripState = null;
  }
}
