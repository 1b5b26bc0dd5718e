/*
 * Binds PastTripsFragment's four view fields to views found by id in the given root, and clears
 * them again in unbind.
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

public class PastTripsFragment_ViewBinding implements Unbinder {
    private PastTripsFragment target;

    @UiThread
    public PastTripsFragment_ViewBinding(PastTripsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and its
        // message names the field in the quoted text.
        target.gifView = Utils.findRequiredViewAsType(source, R.id.family_gif, "field 'gifView'", GifView.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.text_view_empty, "field 'errorTv'", TextView.class);
        target.tripsRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'tripsRv'", RecyclerView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PastTripsFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.gifView = null;
        target.errorTv = null;
        target.tripsRv = null;
        target.noDataView = null;
    }
}
