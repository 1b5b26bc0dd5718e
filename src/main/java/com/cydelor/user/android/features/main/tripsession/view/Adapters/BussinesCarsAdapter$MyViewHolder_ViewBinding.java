/*
 * Connects a BussinesCarsAdapter.MyViewHolder's image and progress bar to the views with those ids
 * inside the item view. unbind later clears them, following Butter Knife's Unbinder contract.
 */
package com.cydelor.user.android.features.main.tripsession.view.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class BussinesCarsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BussinesCarsAdapter.MyViewHolder target;

  @UiThread
  public BussinesCarsAdapter$MyViewHolder_ViewBinding(BussinesCarsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // quoted field name is used in that error message.
    target.BussinesImageCar = Utils.findRequiredViewAsType(source, R.id.ImageBussinesCar, "field 'BussinesImageCar'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BussinesCarsAdapter.MyViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call reaches this check and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BussinesImageCar = null;
    target.bar = null;
  }
}
