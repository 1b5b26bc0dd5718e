/*
 * Attaches LoginFragment to its inflated layout: the constructor finds each required view, assigns
 * the five fields the fragment reads, and installs debouncing click listeners that call the
 * matching click methods, keeping each clickable view in its own field. unbind reverses this,
 * nulling the fragment fields and removing the six listeners so the views no longer hold the
 * fragment.
 */
package com.cydelor.user.android.features.login.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.facebook.login.widget.LoginButton;
import com.cydelor.user.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Holds the face_logo view so its listener can be removed on unbind; the view fields below do
   * the same for fb, button_login, google_logo, forgot_password_text and register_text, in that
   * order.
   */
  private View view2131296576;

  private View view2131296580;

  private View view2131296373;

  private View view2131296602;

  private View view2131296592;

  private View view2131296948;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_txt, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_txt, "field 'passwordEditText'", EditText.class);
    // face_logo is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast to LoginButton; a view of another type throws here.
    view = Utils.findRequiredView(source, R.id.face_logo, "field 'faceLogin' and method 'onFaceBookBtnClicked'");
    target.faceLogin = Utils.castView(view, R.id.face_logo, "field 'faceLogin'", LoginButton.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceBookBtnClicked();
      }
    });
    // Same pattern for fb, cast to Button.
    view = Utils.findRequiredView(source, R.id.fb, "field 'fb' and method 'onFbClick'");
    target.fb = Utils.castView(view, R.id.fb, "field 'fb'", Button.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFbClick();
      }
    });
    // The gif view is only a field, so it gets no listener and no stored view.
    target.gifView = Utils.findRequiredViewAsType(source, R.id.login_gif, "field 'gifView'", GifView.class);
    // Views bound only for clicks are looked up without a cast and kept only so their listeners
    // can be detached later.
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onLoginBtnClicked'");
    view2131296373 = view;
    // Debouncing collapses a burst of taps on the login button into a single onLoginBtnClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_logo, "method 'onGoogleBtnClicked'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_text, "method 'onForgotPasswordClicked'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_text, "method 'onCreateAccountClicked'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.faceLogin = null;
    target.fb = null;
    target.gifView = null;

    // Listeners are removed as well as references dropped, so a view that outlives the binding no
    // longer calls into the fragment.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
