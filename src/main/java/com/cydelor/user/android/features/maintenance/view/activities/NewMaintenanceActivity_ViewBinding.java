/*
 * Binds NewMaintenanceActivity's spinner, text and input-layout fields to views in its layout,
 * wires the send button to onSendBtnClicked, and undoes both in unbind. The one-argument
 * constructor passes the window's decor view to the two-argument one, so every lookup searches the
 * activity's whole view tree. The binding keeps the target and the button so that unbind can clear
 * the target's fields and detach the listener. Construct it after the content view is set, and
 * call unbind at most once.
 */
package com.cydelor.user.android.features.maintenance.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class NewMaintenanceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private NewMaintenanceActivity target;

  /**
   * The send button, kept only so that unbind can remove its click listener.
   */
  private View view2131296999;

  @UiThread
  public NewMaintenanceActivity_ViewBinding(NewMaintenanceActivity target) {
    // Uses the decor view as the root for lookups, so the activity's content view must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMaintenanceActivity_ViewBinding(final NewMaintenanceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source or the view has a different type, and
    // the quoted text names the field in the error. A layout that lacks any of these ids stops
    // binding with an exception instead of leaving a field null.
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", Spinner.class);
    target.maintenanceTypeSpinner = Utils.findRequiredViewAsType(source, R.id.maintenance_type_spinner, "field 'maintenanceTypeSpinner'", Spinner.class);
    target.centerSpinner = Utils.findRequiredViewAsType(source, R.id.center_spinner, "field 'centerSpinner'", Spinner.class);
    target.dateEditTxt = Utils.findRequiredViewAsType(source, R.id.dateEditText, "field 'dateEditTxt'", EditText.class);
    target.km = Utils.findRequiredViewAsType(source, R.id.kmEditText, "field 'km'", EditText.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.costEditText, "field 'cost'", EditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.noteEditText, "field 'note'", EditText.class);
    target.kmValid = Utils.findRequiredViewAsType(source, R.id.kmEditTextValid, "field 'kmValid'", EditText.class);
    target.dayValid = Utils.findRequiredViewAsType(source, R.id.dayValid, "field 'dayValid'", EditText.class);
    target.kmNotify = Utils.findRequiredViewAsType(source, R.id.kmEditTextNotify, "field 'kmNotify'", EditText.class);
    target.dayNotify = Utils.findRequiredViewAsType(source, R.id.dayValidNotify, "field 'dayNotify'", EditText.class);
    target.dateInputLayout = Utils.findRequiredViewAsType(source, R.id.date_input_layout, "field 'dateInputLayout'", TextInputLayout.class);
    target.kmInputLayout = Utils.findRequiredViewAsType(source, R.id.km_Input_layout, "field 'kmInputLayout'", TextInputLayout.class);
    target.costInputLayout = Utils.findRequiredViewAsType(source, R.id.cost_input_layout, "field 'costInputLayout'", TextInputLayout.class);
    target.noteInputLayout = Utils.findRequiredViewAsType(source, R.id.note_input_layout, "field 'noteInputLayout'", TextInputLayout.class);
    target.kmInputLayoutValid = Utils.findRequiredViewAsType(source, R.id.km_input_layout_valid, "field 'kmInputLayoutValid'", TextInputLayout.class);
    target.dayValidInputLayout = Utils.findRequiredViewAsType(source, R.id.day_valid_input_layout, "field 'dayValidInputLayout'", TextInputLayout.class);
    target.KmNotifyInputLayout = Utils.findRequiredViewAsType(source, R.id.km_input_layout_notify, "field 'KmNotifyInputLayout'", TextInputLayout.class);
    target.dayNotifyInputLayout = Utils.findRequiredViewAsType(source, R.id.day_notify_input_layout, "field 'dayNotifyInputLayout'", TextInputLayout.class);
    // The button is not stored on the activity; only its click is routed there.
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'onSendBtnClicked'");
    view2131296999 = view;
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // previous one, so a quick double tap reaches onSendBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the field first makes a second call fail with the exception below,
    // instead of nulling fields on an activity that was already released.
    NewMaintenanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity outlives its
    // layout. Code that reads these fields after unbind gets null.
    target.stateSpinner = null;
    target.citySpinner = null;
    target.maintenanceTypeSpinner = null;
    target.centerSpinner = null;
    target.dateEditTxt = null;
    target.km = null;
    target.cost = null;
    target.note = null;
    target.kmValid = null;
    target.dayValid = null;
    target.kmNotify = null;
    target.dayNotify = null;
    target.dateInputLayout = null;
    target.kmInputLayout = null;
    target.costInputLayout = null;
    target.noteInputLayout = null;
    target.kmInputLayoutValid = null;
    target.dayValidInputLayout = null;
    target.KmNotifyInputLayout = null;
    target.dayNotifyInputLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the
    // button would otherwise keep alive.
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
  }
}
