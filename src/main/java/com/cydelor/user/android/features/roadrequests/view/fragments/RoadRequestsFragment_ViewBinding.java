/*
 * Connects RoadRequestsFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's package-visible field, and attaches click listeners
 * that call the fragment's selection and send methods. Each clickable view is also kept in a field
 * of its own so that unbind can detach its listener. unbind clears the fragment's view fields and
 * those listeners and may run only once per binding; a second call throws IllegalStateException.
 */
package com.cydelor.user.android.features.roadrequests.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class RoadRequestsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private RoadRequestsFragment target;

    /**
     * Kept only so unbind can remove their click listeners; view2131296381 holds the send button,
     * which has no field in the fragment.
     */
    private View view2131296954;
    private View view2131296956;
    private View view2131296953;
    private View view2131296955;
    private View view2131296952;
    private View view2131296381;

    @UiThread
    public RoadRequestsFragment_ViewBinding(final RoadRequestsFragment target, View source) {
        this.target = target;

        View view;
        // Lookup throws IllegalStateException naming the field if the id is missing from the
        // layout or has the wrong view type.
        target.desEt = Utils.findRequiredViewAsType(source, R.id.input_desc, "field 'desEt'", EditText.class);
        target.descTil = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'descTil'", TextInputLayout.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'addressEt'", EditText.class);
        // Each clickable view is found once, cast for its field, stored for unbind, and then given
        // a listener.
        view = Utils.findRequiredView(source, R.id.reparerepare, "field 'repairRepair' and method 'repairRepairFun'");
        target.repairRepair = Utils.castView(view, R.id.reparerepare, "field 'repairRepair'", ImageView.class);
        view2131296954 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a rapid double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.repairRepairFun();
            }
        });
        view = Utils.findRequiredView(source, R.id.reparetear, "field 'repairTear' and method 'repairTearFun'");
        target.repairTear = Utils.castView(view, R.id.reparetear, "field 'repairTear'", ImageView.class);
        view2131296956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.repairTearFun();
            }
        });
        view = Utils.findRequiredView(source, R.id.repareempulance, "field 'repairAmbulance' and method 'repairAmbulanceFun'");
        target.repairAmbulance = Utils.castView(view, R.id.repareempulance, "field 'repairAmbulance'", ImageView.class);
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.repairAmbulanceFun();
            }
        });
        view = Utils.findRequiredView(source, R.id.reparesos, "field 'repairSos' and method 'repairSosFun'");
        target.repairSos = Utils.castView(view, R.id.reparesos, "field 'repairSos'", ImageView.class);
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.repairSosFun();
            }
        });
        view = Utils.findRequiredView(source, R.id.reparecrack, "field 'repairCrack' and method 'repairAccidentFun'");
        target.repairCrack = Utils.castView(view, R.id.reparecrack, "field 'repairCrack'", ImageView.class);
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.repairAccidentFun();
            }
        });
        target.addressTil = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'addressTil'", TextInputLayout.class);
        // The send button gets only a listener and no fragment field.
        view = Utils.findRequiredView(source, R.id.button_send, "method 'onSendClicked'");
        view2131296381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoadRequestsFragment target = this.target;
        // A second unbind fails at once instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null drops the fragment's references to the bound views.
        target.desEt = null;
        target.descTil = null;
        target.addressEt = null;
        target.repairRepair = null;
        target.repairTear = null;
        target.repairAmbulance = null;
        target.repairSos = null;
        target.repairCrack = null;
        target.addressTil = null;

        // Removing each listener also drops that listener's reference to the fragment.
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
    }
}
