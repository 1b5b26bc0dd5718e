/*
 * Binds the registration fragment's views to its fields. The constructor looks up each required
 * view in the source layout through Butter Knife's Utils, assigns it to the fragment, and attaches
 * listeners that pass mobile and personal-id edits and clicks on the policy link to fragment
 * methods. The three views that get listeners are kept here with their watchers so unbind() can
 * detach exactly those listeners. unbind() can run once after the constructor; a second call
 * throws IllegalStateException.
 */
package com.cydelor.user.android.features.registration.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(); a null here is how a repeated unbind() is detected.
   */
  private RegistrationFragment target;

  /**
   * Kept only so unbind() can reach this view again to remove its watcher.
   */
  private View view2131297233;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener removes only the
   * object that was added.
   */
  private TextWatcher view2131297233TextWatcher;

  private View view2131297130;

  private TextWatcher view2131297130TextWatcher;

  private View view2131297436;

  @UiThread
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.licenceCheckBox = Utils.findRequiredViewAsType(source, R.id.licence_check, "field 'licenceCheckBox'", CheckBox.class);
    target.firstNameTil = Utils.findRequiredViewAsType(source, R.id.first_name_input_layout, "field 'firstNameTil'", TextInputLayout.class);
    target.lastNameNameTil = Utils.findRequiredViewAsType(source, R.id.last_name_input_layout, "field 'lastNameNameTil'", TextInputLayout.class);
    target.emailTil = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailTil'", TextInputLayout.class);
    target.passwordTil = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordTil'", TextInputLayout.class);
    target.personalIdTil = Utils.findRequiredViewAsType(source, R.id.personal_id_input_layout, "field 'personalIdTil'", TextInputLayout.class);
    target.mobileTil = Utils.findRequiredViewAsType(source, R.id.mobile_input_layout, "field 'mobileTil'", TextInputLayout.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.button_register, "field 'registerButton'", Button.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name_edit_txt, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name_edit_txt, "field 'lastNameEditText'", EditText.class);
    // Looked up once and cast separately because this view both fills a field and gets a watcher;
    // the message names both uses.
    view = Utils.findRequiredView(source, R.id.mobile_edit_txt, "field 'mobileEditText' and method 'onPhoneTextChanged'");
    target.mobileEditText = Utils.castView(view, R.id.mobile_edit_txt, "field 'mobileEditText'", EditText.class);
    view2131297233 = view;
    view2131297233TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      // Only afterTextChanged forwards the text; the other two callbacks do nothing.
      @Override
      public void afterTextChanged(Editable editable) {
        // The fragment gets the live Editable, so any change it makes to it runs this watcher
        // again.
        target.onPhoneTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297233TextWatcher);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_txt, "field 'emailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personal_id_edit_txt, "field 'personalIdEditText' and method 'onPIDTextChanged'");
    target.personalIdEditText = Utils.castView(view, R.id.personal_id_edit_txt, "field 'personalIdEditText'", EditText.class);
    view2131297130 = view;
    view2131297130TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onPIDTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297130TextWatcher);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_txt, "field 'passwordEditText'", EditText.class);
    target.couponEdiTxt = Utils.findRequiredViewAsType(source, R.id.coupon_edit_txt, "field 'couponEdiTxt'", EditText.class);
    // This link is not stored in a fragment field; it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.text_view_licence_link, "method 'onUsePolicyClicked'");
    view2131297436 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is reset, so
    // a fast double tap calls onUsePolicyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUsePolicyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind() call fails the check above.
    this.target = null;

    // The fragment's view fields are nulled so it holds no references to the views of the unbound
    // layout.
    target.licenceCheckBox = null;
    target.firstNameTil = null;
    target.lastNameNameTil = null;
    target.emailTil = null;
    target.passwordTil = null;
    target.personalIdTil = null;
    target.mobileTil = null;
    target.registerButton = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.mobileEditText = null;
    target.emailEditText = null;
    target.personalIdEditText = null;
    target.passwordEditText = null;
    target.couponEdiTxt = null;

    ((TextView) view2131297233).removeTextChangedListener(view2131297233TextWatcher);
    view2131297233TextWatcher = null;
    view2131297233 = null;
    ((TextView) view2131297130).removeTextChangedListener(view2131297130TextWatcher);
    view2131297130TextWatcher = null;
    view2131297130 = null;

    // Passing null removes the debouncing listener from the link.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
  }
}
