/*
 * Connects the activity's @BindView fields to their views. The constructor looks up each id under
 * a source view (the window's decor view by default) and assigns it straight into the activity's
 * fields, and unbind() clears those fields once. ButterKnife.bind(this) in onCreate reaches this
 * class after setContentView, so every id is already inflated.
 */
package com.cydelor.user.android.features.main.cleintincarendtrip.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class ClientInCarToEndTripActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). It doubles as the flag that rejects a second
   * unbind.
   */
  private ClientInCarToEndTripActivity target;

  @UiThread
  public ClientInCarToEndTripActivity_ViewBinding(ClientInCarToEndTripActivity target) {
    // The decor view spans the whole window, so it contains every view inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientInCarToEndTripActivity_ViewBinding(ClientInCarToEndTripActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the field when the id is missing,
    // so a layout without one of these views fails at bind time, not later.
    target.layoutDriverData = Utils.findRequiredView(source, R.id.layout_driver_data, "field 'layoutDriverData'");
    // The AsType form also casts the view to the stated class, failing immediately if the layout
    // uses a different widget type.
    target.messageWelcomeUser = Utils.findRequiredViewAsType(source, R.id.message_welcome_user, "field 'messageWelcomeUser'", TextView.class);
    target.driverImage = Utils.findRequiredViewAsType(source, R.id.driver_image, "field 'driverImage'", ImageView.class);
    target.carImage = Utils.findRequiredViewAsType(source, R.id.car_image, "field 'carImage'", ImageView.class);
    target.enRootLayout = Utils.findRequiredView(source, R.id.layout_en_root, "field 'enRootLayout'");
    target.tripFareTv = Utils.findRequiredViewAsType(source, R.id.text_view_fare_value, "field 'tripFareTv'", TextView.class);
    target.routeTime = Utils.findRequiredViewAsType(source, R.id.text_view_route_time, "field 'routeTime'", TextView.class);
    target.routeDistanceTv = Utils.findRequiredViewAsType(source, R.id.text_view_route_distance, "field 'routeDistanceTv'", TextView.class);
    target.layoutDriverDataDropOff = Utils.findRequiredView(source, R.id.layout_driver_data_arrivedToDropOff, "field 'layoutDriverDataDropOff'");
    target.messageDropOffArrived = Utils.findRequiredViewAsType(source, R.id.message_arrived_dropOff, "field 'messageDropOffArrived'", TextView.class);
    target.driverImageDropOff = Utils.findRequiredViewAsType(source, R.id.driver_image_drop, "field 'driverImageDropOff'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientInCarToEndTripActivity target = this.target;
    // A second unbind() call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's view references after unbinding.
    target.layoutDriverData = null;
    target.messageWelcomeUser = null;
    target.driverImage = null;
    target.carImage = null;
    target.enRootLayout = null;
    target.tripFareTv = null;
    target.routeTime = null;
    target.routeDistanceTv = null;
    target.layoutDriverDataDropOff = null;
    target.messageDropOffArrived = null;
    target.driverImageDropOff = null;
  }
}
