/*
 * Binds each of TripDetailsFragment's annotated view fields to its view found by id in the given
 * root. Each lookup fails at once if the view is absent. unbind nulls every field so the fragment
 * no longer holds the views, and it may run only once.
 */
package com.cydelor.user.android.features.trips.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TripDetailsFragment_ViewBinding implements Unbinder {
    private TripDetailsFragment target;

    @UiThread
    public TripDetailsFragment_ViewBinding(TripDetailsFragment target, View source) {
        this.target = target;

        // loadingView is typed as a plain View, so findRequiredView only checks that the view
        // exists, with no type cast.
        target.loadingView = Utils.findRequiredView(source, R.id.progress_bar_general, "field 'loadingView'");
        // Each findRequiredViewAsType call throws if the id is absent or the view has another
        // class, and its message names the field.
        target.tripCreatedIn = Utils.findRequiredViewAsType(source, R.id.trip_detail_created_in, "field 'tripCreatedIn'", TextView.class);
        target.tripPickUp = Utils.findRequiredViewAsType(source, R.id.trip_detail_pick_up, "field 'tripPickUp'", TextView.class);
        target.tripdropOff = Utils.findRequiredViewAsType(source, R.id.trip_detail_drop, "field 'tripdropOff'", TextView.class);
        target.tripTotalFare = Utils.findRequiredViewAsType(source, R.id.trip_detail_total_fare, "field 'tripTotalFare'", TextView.class);
        target.tripDistance = Utils.findRequiredViewAsType(source, R.id.trip_detail_distance, "field 'tripDistance'", TextView.class);
        target.tripDuration = Utils.findRequiredViewAsType(source, R.id.trip_detail_duration, "field 'tripDuration'", TextView.class);
        target.tripPaymentType = Utils.findRequiredViewAsType(source, R.id.trip_detail_payment_type, "field 'tripPaymentType'", TextView.class);
        target.tripStatus = Utils.findRequiredViewAsType(source, R.id.trip_detail_trip_status, "field 'tripStatus'", TextView.class);
        target.tripClassName = Utils.findRequiredViewAsType(source, R.id.trip_detail_class_name, "field 'tripClassName'", TextView.class);
        target.tripCarType = Utils.findRequiredViewAsType(source, R.id.trip_detail_car_type, "field 'tripCarType'", TextView.class);
        // The car color swatch is a plain View as well, colored later by background or tint.
        target.tripCarColor = Utils.findRequiredView(source, R.id.trip_detail_car_color, "field 'tripCarColor'");
        // The driver image must be a CircleImageView, because Picasso loads into this field.
        target.tripDriverImage = Utils.findRequiredViewAsType(source, R.id.trip_detail_driver_image, "field 'tripDriverImage'", CircleImageView.class);
        target.tripDriverName = Utils.findRequiredViewAsType(source, R.id.trip_detail_driver_name, "field 'tripDriverName'", TextView.class);
        target.tripDeservedFare = Utils.findRequiredViewAsType(source, R.id.trip_detail_deserved_fare, "field 'tripDeservedFare'", TextView.class);
        target.tripCoupon = Utils.findRequiredViewAsType(source, R.id.trip_detail_coupon_value, "field 'tripCoupon'", TextView.class);
        target.tripTotalFareDiscount = Utils.findRequiredViewAsType(source, R.id.trip_detail_total_fare_after_discount, "field 'tripTotalFareDiscount'", TextView.class);
        // The RatingBar receives the driver rate as a float in setDataToViews.
        target.tripDriverRate = Utils.findRequiredViewAsType(source, R.id.trip_detail_driver_rate_bar, "field 'tripDriverRate'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripDetailsFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes every later unbind call take the exception path above.
        this.target = null;

        // Every bound field is cleared, so the fragment holds no view references after unbind.
        target.loadingView = null;
        target.tripCreatedIn = null;
        target.tripPickUp = null;
        target.tripdropOff = null;
        target.tripTotalFare = null;
        target.tripDistance = null;
        target.tripDuration = null;
        target.tripPaymentType = null;
        target.tripStatus = null;
        target.tripClassName = null;
        target.tripCarType = null;
        target.tripCarColor = null;
        target.tripDriverImage = null;
        target.tripDriverName = null;
        target.tripDeservedFare = null;
        target.tripCoupon = null;
        target.tripTotalFareDiscount = null;
        target.tripDriverRate = null;
    }
}
