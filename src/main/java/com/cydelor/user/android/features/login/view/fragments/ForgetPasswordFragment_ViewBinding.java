/*
 * Connects ForgetPasswordFragment to its inflated layout: the constructor looks up the email field
 * and reset button, stores them on the fragment and in its own field, and unbind releases both so
 * the views stop referring to the fragment.
 */
package com.cydelor.user.android.features.login.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View view2131296959;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, so a layout mismatch fails at
    // bind time.
    target.forgotPasswordEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'forgotPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password_button, "method 'onClickResetPassword'");
    view2131296959 = view;
    // The debouncing listener collapses rapid repeated taps into a single onClickResetPassword
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // target is nulled first, so a second unbind call is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPasswordEditText = null;

    view2131296959.setOnClickListener(null);
    view2131296959 = null;
  }
}
