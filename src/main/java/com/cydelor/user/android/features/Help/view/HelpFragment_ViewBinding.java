/*
 * Finds the fragment's list and animation views in the inflated layout and assigns them to its
 * fields. unbind clears those fields again and may be called only once.
 */
package com.cydelor.user.android.features.Help.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.help_list, "field 'recyclerView'", RecyclerView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.help_gif, "field 'gifView'", GifView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gifView = null;
  }
}
