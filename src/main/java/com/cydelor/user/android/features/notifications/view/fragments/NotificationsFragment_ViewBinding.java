/*
 * Wires the notifications fragment's list, no-data frame and loading GIF fields to views in its
 * layout, and sets them back to null on unbind.
 */
package com.cydelor.user.android.features.notifications.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the field named in
    // the message.
    target.notificationsRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'notificationsRv'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", FrameLayout.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.family_gif, "field 'gifView'", GifView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind is an error, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsRv = null;
    target.noDataView = null;
    target.gifView = null;
  }
}
