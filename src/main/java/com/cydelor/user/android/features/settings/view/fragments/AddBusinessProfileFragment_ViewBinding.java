/*
 * Links AddBusinessProfileFragment's loadingView to the progress_bar_general view inside the given
 * root, and clears that link on unbind. unbind nulls target the first time, so a second call
 * throws IllegalStateException.
 */
package com.cydelor.user.android.features.settings.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class AddBusinessProfileFragment_ViewBinding implements Unbinder {
  private AddBusinessProfileFragment target;

  @UiThread
  public AddBusinessProfileFragment_ViewBinding(AddBusinessProfileFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such view, and names the field in the message.
    target.loadingView = Utils.findRequiredView(source, R.id.progress_bar_general, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBusinessProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
  }
}
