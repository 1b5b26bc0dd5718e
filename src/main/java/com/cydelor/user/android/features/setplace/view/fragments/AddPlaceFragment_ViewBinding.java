/*
 * Binds AddPlaceFragment's ButterKnife views. It fills zoomLayout and attaches click listeners
 * that call onRepairClicked, getmylocation, zoomIn, zoomOut and changeMapType on the fragment. The
 * constructor keeps each clicked view in its own field so unbind can detach the listeners and drop
 * the references. unbind works once; a second call throws IllegalStateException.
 */
package com.cydelor.user.android.features.setplace.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class AddPlaceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AddPlaceFragment target;

    /**
     * Each of these five fields holds one clicked view so unbind can remove its listener.
     */
    private View view2131296709;
    private View view2131296749;
    private View view2131296751;
    private View view2131296752;
    private View view2131296747;

    @UiThread
    public AddPlaceFragment_ViewBinding(final AddPlaceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field or method in that error.
        target.zoomLayout = Utils.findRequiredView(source, R.id.zoom_layout, "field 'zoomLayout'");
        view = Utils.findRequiredView(source, R.id.layout_repair, "method 'onRepairClicked'");
        view2131296709 = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRepairClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_mycurrentlocation, "method 'getmylocation'");
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getmylocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_zoom_in_btn, "method 'zoomIn'");
        view2131296751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.zoomIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_zoom_out_btn, "method 'zoomOut'");
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.zoomOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_change_type_btn, "method 'changeMapType'");
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changeMapType();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPlaceFragment target = this.target;
        // This check comes before any field is touched, so a failed second call changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Cleared on the fragment so it holds no view once the layout is torn down.
        target.zoomLayout = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the fragment.
        view2131296709.setOnClickListener(null);
        view2131296709 = null;
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131296751.setOnClickListener(null);
        view2131296751 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
    }
}
