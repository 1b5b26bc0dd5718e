/*
 * Connects MyRequestDetails to its layout. The constructor looks up the place text view and
 * assigns it to the activity's field, and unbind clears that field and the stored target.
 */
package com.cydelor.user.android.features.myroadrequests.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class MyRequestDetails_ViewBinding implements Unbinder {
  private MyRequestDetails target;

  @UiThread
  public MyRequestDetails_ViewBinding(MyRequestDetails target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRequestDetails_ViewBinding(MyRequestDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if place_text_view is missing from the layout or is not a
    // TextView.
    target.placeTitle = Utils.findRequiredViewAsType(source, R.id.place_text_view, "field 'placeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRequestDetails target = this.target;
    // A second call to unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeTitle = null;
  }
}
