/*
 * Connects MobileVerificationFragment to its layout. The constructor looks up the four annotated
 * views by id, assigns them to the fragment fields, and attaches click listeners for resend and
 * verify; unbind reverses all of it.
 */
package com.cydelor.user.android.features.phonevertification.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class MobileVerificationFragment_ViewBinding implements Unbinder {
  private MobileVerificationFragment target;

  private View view2131296958;

  private View view2131297191;

  @UiThread
  public MobileVerificationFragment_ViewBinding(final MobileVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when an id is missing from the
    // layout.
    target.loadingView = Utils.findRequiredView(source, R.id.progress_bar_general, "field 'loadingView'");
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.text_view_waiting_timer, "field 'timerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resend_text, "field 'reSendText' and method 'onResendClicked'");
    target.reSendText = Utils.castView(view, R.id.resend_text, "field 'reSendText'", TextView.class);
    // The resend and verify views are kept so that unbind can detach their listeners.
    view2131296958 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, limiting double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResendClicked();
      }
    });
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.edit_text_verify_mobile, "field 'codeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_button, "method 'verifyCode'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.verifyCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileVerificationFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.timerTv = null;
    target.reSendText = null;
    target.codeEd = null;

    // Removing the listeners drops their references to the fragment.
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
  }
}
