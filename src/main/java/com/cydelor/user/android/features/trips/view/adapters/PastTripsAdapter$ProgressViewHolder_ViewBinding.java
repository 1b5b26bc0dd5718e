/*
 * Connects the progress row's ProgressBar to its holder field and disconnects it in unbind.
 * Construction fails if the row has no ProgressBar with that id, and a second unbind call throws
 * IllegalStateException.
 */
package com.cydelor.user.android.features.trips.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class PastTripsAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private PastTripsAdapter.ProgressViewHolder target;

  @UiThread
  public PastTripsAdapter$ProgressViewHolder_ViewBinding(PastTripsAdapter.ProgressViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_general, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastTripsAdapter.ProgressViewHolder target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
