/*
 * Connects a notification row's view holder to its title, body and time text views, and clears
 * those references again on unbind.
 */
package com.cydelor.user.android.features.notifications.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class NotificationsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.MyViewHolder target;

  @UiThread
  public NotificationsAdapter$MyViewHolder_ViewBinding(NotificationsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not a TextView.
    // The quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.notification_body, "field 'body'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.MyViewHolder target = this.target;
    // Unbinding twice is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
    target.time = null;
  }
}
