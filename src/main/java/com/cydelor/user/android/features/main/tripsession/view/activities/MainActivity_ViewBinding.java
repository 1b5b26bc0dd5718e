/*
 * Binds MainActivity's layout views to its fields and wires its click and touch handlers, then
 * undoes all of it in unbind. The constructor looks up each required view by id under a root view
 * and assigns it to the activity. For interactive views it also keeps the view in a private field
 * and installs a listener that calls back into the activity. unbind must follow exactly one
 * successful construction: it clears every activity field it set, removes every listener and drops
 * its own references, so that neither side keeps the other reachable after teardown.
 */
package com.cydelor.user.android.features.main.tripsession.view.activities;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep one handle and release every binding
 * with a single unbind call.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that it was
     * already called.
     */
    private MainActivity target;

    /**
     * Every view that received a listener is held here, including those with no matching activity
     * field, because unbind needs them to detach the listeners.
     */
    private View buttonCancelWaitingView;
    private View buttonCancelView;
    private View addCouponView;
    private View callDriverView;
    private View pickUpCallView;
    private View requestView;
    private View requestVanWinchView;
    private View scheduleView;
    private View mapMyLocationView;
    private View mapChangeTypeView;
    private View sharedRequestView;
    private View sharedListView;
    private View fromLocationView;
    private View toLocationView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so each id below is looked up across
        // the whole window. The activity's content view must already be set, or the first required
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Two text views get touch listeners that never call performClick, which is the case the
     * ClickableViewAccessibility lint check flags and which is suppressed here.
     */
    @UiThread
    @SuppressLint("ClickableViewAccessibility")
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // Stored before any lookup so that unbind can find the activity later; if a lookup below
        // throws, the binding object never reaches the caller.
        this.target = target;

        // Reused as a scratch holder for each view that needs both a field cast and a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent under source or the widget has a different type. A layout that lacks any of
        // these ids therefore fails here rather than with a later NullPointerException.
        target.driverComingStateTv = Utils.findRequiredViewAsType(source, R.id.text_view_driver_coming_state, "field 'driverComingStateTv'", TextView.class);
        target.doneLocate = Utils.findRequiredViewAsType(source, R.id.locate_pin, "field 'doneLocate'", Button.class);
        // Plain findRequiredView leaves the field typed as View, so no type check is made for
        // these containers.
        target.layout_expected_cost_time_distance = Utils.findRequiredView(source, R.id.layout_expected_cost_time_distance, "field 'layout_expected_cost_time_distance'");
        target.expecteddistance_text = Utils.findRequiredViewAsType(source, R.id.expected_distance_tv, "field 'expecteddistance_text'", TextView.class);
        target.expectedtime_text = Utils.findRequiredViewAsType(source, R.id.expected_time_tv, "field 'expectedtime_text'", TextView.class);
        target.expectedcost_text = Utils.findRequiredViewAsType(source, R.id.expected_cost_tv, "field 'expectedcost_text'", TextView.class);
        target.driverCarColorView = Utils.findRequiredView(source, R.id.view_driver_car_color, "field 'driverCarColorView'");
        target.economyTv = Utils.findRequiredViewAsType(source, R.id.economy_text_view, "field 'economyTv'", TextView.class);
        target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_text_view, "field 'shareTv'", TextView.class);
        target.RescyclerBussinessCars = Utils.findRequiredViewAsType(source, R.id.ListOfBussinessCars, "field 'RescyclerBussinessCars'", RecyclerView.class);
        target.vanTv = Utils.findRequiredViewAsType(source, R.id.van_text_view, "field 'vanTv'", TextView.class);
        target.businessTv = Utils.findRequiredViewAsType(source, R.id.business_text_view, "field 'businessTv'", TextView.class);
        target.winchTv = Utils.findRequiredViewAsType(source, R.id.winch_text_view, "field 'winchTv'", TextView.class);
        target.fareRatePerMinuteTv = Utils.findRequiredViewAsType(source, R.id.text_view_fare_rate_minute, "field 'fareRatePerMinuteTv'", TextView.class);
        target.fareRatePerKmTv = Utils.findRequiredViewAsType(source, R.id.text_view_fare_rate_km, "field 'fareRatePerKmTv'", TextView.class);
        target.startFareTv = Utils.findRequiredViewAsType(source, R.id.text_view_start_fare, "field 'startFareTv'", TextView.class);
        target.fareRatePerMinuteTvVan = Utils.findRequiredViewAsType(source, R.id.text_favWinch_fare_rate_minute, "field 'fareRatePerMinuteTvVan'", TextView.class);
        target.fareRatePerKmTvVan = Utils.findRequiredViewAsType(source, R.id.text_favWinch_fare_rate_km, "field 'fareRatePerKmTvVan'", TextView.class);
        target.startFareTvVan = Utils.findRequiredViewAsType(source, R.id.text_favWinch_start_fare, "field 'startFareTvVan'", TextView.class);
        target.nearestDriverTimeTv = Utils.findRequiredViewAsType(source, R.id.text_view_nearest_driver_time, "field 'nearestDriverTimeTv'", TextView.class);
        target.nearestDriverLayout = Utils.findRequiredView(source, R.id.layout_nearest_driver, "field 'nearestDriverLayout'");
        target.driverComingLayout = Utils.findRequiredView(source, R.id.layout_driver_coming, "field 'driverComingLayout'");
        target.driverComingRemainingTimeTv = Utils.findRequiredViewAsType(source, R.id.text_view_coming_driver_remaining_time, "field 'driverComingRemainingTimeTv'", TextView.class);
        target.enRootLayout = Utils.findRequiredView(source, R.id.layout_en_root, "field 'enRootLayout'");
        target.tripFareTv = Utils.findRequiredViewAsType(source, R.id.text_view_fare_value, "field 'tripFareTv'", TextView.class);
        target.routeTime = Utils.findRequiredViewAsType(source, R.id.text_view_route_time, "field 'routeTime'", TextView.class);
        target.routeDistanceTv = Utils.findRequiredViewAsType(source, R.id.text_view_route_distance, "field 'routeDistanceTv'", TextView.class);
        target.generalLoadingView = Utils.findRequiredView(source, R.id.progress_bar_general, "field 'generalLoadingView'");
        // The description names both the field and the method because one view serves both; the
        // text appears only in the exception message when the id is missing.
        view = Utils.findRequiredView(source, R.id.button_cancel_waiting, "field 'buttonCancellingTrip' and method 'cancelWaitingTrip'");
        // castView checks the view just found against Button and throws with the field name if the
        // layout uses another widget.
        target.buttonCancellingTrip = Utils.castView(view, R.id.button_cancel_waiting, "field 'buttonCancellingTrip'", Button.class);
        buttonCancelWaitingView = view;
        // ButterKnife's DebouncingOnClickListener drops any click that arrives before its posted
        // re-enable runs. That flag is shared across every debounced view, so a quick double tap
        // on this or any other bound button reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target directly, which is why unbind must detach
                // it before the activity can be released.
                target.cancelWaitingTrip();
            }
        });
        target.driverPhotoIv = Utils.findRequiredViewAsType(source, R.id.image_view_driver_img, "field 'driverPhotoIv'", ImageView.class);
        target.driverComingPhotoIv = Utils.findRequiredViewAsType(source, R.id.image_view_coming_driver, "field 'driverComingPhotoIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'cancelRequestBtn' and method 'onCancelRequestClicked'");
        target.cancelRequestBtn = Utils.castView(view, R.id.button_cancel, "field 'cancelRequestBtn'", Button.class);
        buttonCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelRequestClicked();
            }
        });
        target.requestLayout = Utils.findRequiredView(source, R.id.layout_request, "field 'requestLayout'");
        target.winch_request_btn = Utils.findRequiredViewAsType(source, R.id.layout_requestWinch, "field 'winch_request_btn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_coupon_iv, "field 'addCouponImage' and method 'addCoupon'");
        target.addCouponImage = Utils.castView(view, R.id.add_coupon_iv, "field 'addCouponImage'", ImageView.class);
        addCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCoupon();
            }
        });
        target.gifView = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gifView'", GifView.class);
        target.locMarker = Utils.findRequiredViewAsType(source, R.id.loc_marcer_iv, "field 'locMarker'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_call_driver, "field 'callDriverBtn' and method 'onCallDriverClicked'");
        target.callDriverBtn = Utils.castView(view, R.id.button_call_driver, "field 'callDriverBtn'", Button.class);
        callDriverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallDriverClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_pick_up_call, "field 'callPickUpBtn' and method 'onPickUpClicked'");
        target.callPickUpBtn = Utils.castView(view, R.id.button_pick_up_call, "field 'callPickUpBtn'", Button.class);
        pickUpCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickUpClicked();
            }
        });
        // From here on, each view binds only a method, so no activity field is assigned and the
        // private field is the only reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.button_request, "method 'onRequestClicked'");
        requestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRequestClicked();
            }
        });
        // Wired to onRequestClick, a different handler from the onRequestClicked used by
        // button_request just above; keep the two pairings distinct when editing.
        view = Utils.findRequiredView(source, R.id.button_request_Van_winch, "method 'onRequestClick'");
        requestVanWinchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRequestClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_schedule, "method 'onScheduledClicked'");
        scheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScheduledClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_mycurrentlocation, "method 'GetYourPlaceOnMap'");
        mapMyLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GetYourPlaceOnMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_change_type_btn, "method 'changeMapType'");
        mapChangeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMapType();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_shared_button_request, "method 'onSharedRequest'");
        sharedRequestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSharedRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.list_shared_button, "method 'onSharedList'");
        sharedListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSharedList();
            }
        });
        // The pickup and drop-off text views take raw touch events instead of clicks. They get no
        // debouncing, and their handler runs for every event of a gesture, such as both the down
        // and the up of one tap.
        view = Utils.findRequiredView(source, R.id.from_location_text_view, "method 'onPickUpLocationClick'");
        fromLocationView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View p0, MotionEvent p1) {
                // The activity's boolean result tells Android whether the event was consumed; when
                // it is true, the view's own onTouchEvent is skipped for that event.
                return target.onPickUpLocationClick(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_location_text_view, "method 'onDropOffLocationClick'");
        toLocationView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onDropOffLocationClick(p0, p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local first, so the field can be cleared before the activity's fields are
        // nulled through the local.
        MainActivity target = this.target;
        // A second unbind fails with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor assigned, in the same order, so the activity stops
        // holding views of its old window. Any field added to the constructor needs a matching
        // line here.
        target.driverComingStateTv = null;
        target.doneLocate = null;
        target.layout_expected_cost_time_distance = null;
        target.expecteddistance_text = null;
        target.expectedtime_text = null;
        target.expectedcost_text = null;
        target.driverCarColorView = null;
        target.economyTv = null;
        target.shareTv = null;
        target.RescyclerBussinessCars = null;
        target.vanTv = null;
        target.businessTv = null;
        target.winchTv = null;
        target.fareRatePerMinuteTv = null;
        target.fareRatePerKmTv = null;
        target.startFareTv = null;
        target.fareRatePerMinuteTvVan = null;
        target.fareRatePerKmTvVan = null;
        target.startFareTvVan = null;
        target.nearestDriverTimeTv = null;
        target.nearestDriverLayout = null;
        target.driverComingLayout = null;
        target.driverComingRemainingTimeTv = null;
        target.enRootLayout = null;
        target.tripFareTv = null;
        target.routeTime = null;
        target.routeDistanceTv = null;
        target.generalLoadingView = null;
        target.buttonCancellingTrip = null;
        target.driverPhotoIv = null;
        target.driverComingPhotoIv = null;
        target.cancelRequestBtn = null;
        target.requestLayout = null;
        target.winch_request_btn = null;
        target.addCouponImage = null;
        target.gifView = null;
        target.locMarker = null;
        target.callDriverBtn = null;
        target.callPickUpBtn = null;

        // Listeners are removed before the references are dropped; otherwise the views would keep
        // the anonymous listeners, and through them the activity, reachable.
        buttonCancelWaitingView.setOnClickListener(null);
        buttonCancelWaitingView = null;
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
        addCouponView.setOnClickListener(null);
        addCouponView = null;
        callDriverView.setOnClickListener(null);
        callDriverView = null;
        pickUpCallView.setOnClickListener(null);
        pickUpCallView = null;
        requestView.setOnClickListener(null);
        requestView = null;
        requestVanWinchView.setOnClickListener(null);
        requestVanWinchView = null;
        scheduleView.setOnClickListener(null);
        scheduleView = null;
        mapMyLocationView.setOnClickListener(null);
        mapMyLocationView = null;
        mapChangeTypeView.setOnClickListener(null);
        mapChangeTypeView = null;
        sharedRequestView.setOnClickListener(null);
        sharedRequestView = null;
        sharedListView.setOnClickListener(null);
        sharedListView = null;
        // The two touch-bound views are cleared with setOnTouchListener, matching how they were
        // wired; clearing a click listener instead would leave the touch listener attached.
        fromLocationView.setOnTouchListener(null);
        fromLocationView = null;
        toLocationView.setOnTouchListener(null);
        toLocationView = null;
    }
}
