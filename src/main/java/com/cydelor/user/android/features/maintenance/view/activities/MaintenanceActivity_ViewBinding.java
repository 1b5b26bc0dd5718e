/*
 * Connects a MaintenanceActivity to its layout. The constructor finds the tab strip, pager and
 * adding panel by id and assigns them to the activity's fields. It then attaches click listeners
 * to two buttons, and these listeners call the activity's add-maintenance and add-request methods.
 * The one-argument constructor searches the window's decor view. unbind undoes each step and must
 * run only once after construction.
 */
package com.cydelor.user.android.features.maintenance.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class MaintenanceActivity_ViewBinding implements Unbinder {
  private MaintenanceActivity target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View viewAddNewMaintenance;

  private View viewAddNewRequestMaintenance;

  @UiThread
  public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceActivity_ViewBinding(final MaintenanceActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing, and the quoted text names the field in that
    // error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.addingMaintenanceView = Utils.findRequiredViewAsType(source, R.id.adding_maintenance_view, "field 'addingMaintenanceView'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.Add_NewMaintenance_Btn, "method 'goToAddNewMaintenance'");
    viewAddNewMaintenance = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddNewMaintenance();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_request_maintenance, "method 'goToAddNewMaintenanceRequest'");
    viewAddNewRequestMaintenance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddNewMaintenanceRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.addingMaintenanceView = null;

    viewAddNewMaintenance.setOnClickListener(null);
    viewAddNewMaintenance = null;
    viewAddNewRequestMaintenance.setOnClickListener(null);
    viewAddNewRequestMaintenance = null;
  }
}
