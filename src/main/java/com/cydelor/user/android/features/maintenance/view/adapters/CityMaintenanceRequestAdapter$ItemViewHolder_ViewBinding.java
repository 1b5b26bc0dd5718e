/*
 * Binds a city row's chatSectionName TextView and sends debounced taps on the row view to the
 * holder's onClick. unbind reverses both, and because it nulls target, a second call throws.
 */
package com.cydelor.user.android.features.maintenance.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class CityMaintenanceRequestAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CityMaintenanceRequestAdapter.ItemViewHolder target;

  private View view2131296423;

  @UiThread
  public CityMaintenanceRequestAdapter$ItemViewHolder_ViewBinding(final CityMaintenanceRequestAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.chatSectionName = Utils.findRequiredViewAsType(source, R.id.chat_section_name_txt, "field 'chatSectionName'", TextView.class);
    // This throws if chat_row is missing. The row view is kept in the field below only so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.chat_row, "method 'onClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityMaintenanceRequestAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatSectionName = null;

    // Clearing the listener stops the row from keeping the holder reachable.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
