/*
 * Connects UpcomingTripsFragment's four view fields to the views with matching ids inside the
 * given root, and clears them again. The constructor looks up each id with findRequiredViewAsType,
 * which throws when a view is missing or has the wrong type, so a layout without one of these ids
 * fails at bind time. unbind drops the stored target before nulling the fields, so a second unbind
 * throws IllegalStateException instead of running again.
 */
package com.cydelor.user.android.features.trips.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;

public class UpcomingTripsFragment_ViewBinding implements Unbinder {
    private UpcomingTripsFragment target;

    @UiThread
    public UpcomingTripsFragment_ViewBinding(UpcomingTripsFragment target, View source) {
        this.target = target;

        target.tripsRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'tripsRv'", RecyclerView.class);
        target.gifView = Utils.findRequiredViewAsType(source, R.id.family_gif, "field 'gifView'", GifView.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.text_view_empty, "field 'errorTv'", TextView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpcomingTripsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tripsRv = null;
        target.gifView = null;
        target.errorTv = null;
        target.noDataView = null;
    }
}
