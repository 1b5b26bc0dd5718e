/*
 * Binds the fragment's loadingView to the progress view in its layout and clears it on unbind.
 */
package com.cydelor.user.android.features.setdropoffandpickup.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class SetDropOffAndPickUpFragment_ViewBinding implements Unbinder {
  private SetDropOffAndPickUpFragment target;

  @UiThread
  public SetDropOffAndPickUpFragment_ViewBinding(SetDropOffAndPickUpFragment target,
      View source) {
    this.target = target;

    // This view is required: if the id is missing from source, the lookup throws instead of
    // leaving the field null.
    target.loadingView = Utils.findRequiredView(source, R.id.progress_bar_general, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetDropOffAndPickUpFragment target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
  }
}
