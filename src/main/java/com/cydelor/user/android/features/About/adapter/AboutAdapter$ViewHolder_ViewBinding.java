/*
 * Connects the about adapter's row holder to its two text views. The constructor finds about_tv
 * and topic_about_tv in the row view and assigns them to the holder, throwing if either is missing
 * or has the wrong type. unbind nulls both fields and may run only once per binding.
 */
package com.cydelor.user.android.features.About.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class AboutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AboutAdapter.ViewHolder target;

  @UiThread
  public AboutAdapter$ViewHolder_ViewBinding(AboutAdapter.ViewHolder target, View source) {
    this.target = target;

    target.about = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'about'", TextView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic_about_tv, "field 'topic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.about = null;
    target.topic = null;
  }
}
