/*
 * Connects AddFamilyDialog's fields and click handlers to the views of its inflated layout and
 * keeps the references needed to undo that. The constructor assigns three view fields and attaches
 * listeners to three clickable views, each routed to the matching dialog method. unbind clears the
 * fields and listeners and may run only once.
 */
package com.cydelor.user.android.features.family.view.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class AddFamilyDialog_ViewBinding implements Unbinder {
  private AddFamilyDialog target;

  /**
   * Holds the add button so that unbind can detach its listener.
   */
  private View view2131296362;

  private View view2131296367;

  private View view2131296598;

  @UiThread
  public AddFamilyDialog_ViewBinding(AddFamilyDialog target, View source) {
    this.target = target;

    View view;
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.mobile_edit_txt, "field 'phoneEt'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // A required lookup throws IllegalStateException naming the method when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.button_add, "method 'addMember'");
    view2131296362 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a double tap calls addMember only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancelDialog'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_contacts_iv, "method 'getContects'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getContects();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyDialog target = this.target;
    // A second unbind fails immediately instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInputLayout = null;
    target.phoneEt = null;
    target.progressBar = null;

    // Each listener is removed so the views no longer hold a reference to the dialog.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
