/*
 * Connects MyRoadRequestFragment's five type images, request list and empty text to its fields,
 * and routes a click on each image to the matching selection method. Each image is looked up once,
 * cast to ImageView and kept in its own field so unbind can detach its listener. unbind clears
 * target first, so a second call throws IllegalStateException. It then nulls every bound field and
 * removes each listener.
 */
package com.cydelor.user.android.features.myroadrequests.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class MyRoadRequestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; null means unbind has already run.
   */
  private MyRoadRequestFragment target;

  /**
   * This field and the next four each hold one type image's view, used only so unbind can detach
   * its listener.
   */
  private View view2131296954;

  private View view2131296956;

  private View view2131296953;

  private View view2131296955;

  private View view2131296952;

  @UiThread
  public MyRoadRequestFragment_ViewBinding(final MyRoadRequestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. castView then checks that the view is an
    // ImageView. The quoted text names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.reparerepare, "field 'repairRepair' and method 'repairRepairFun'");
    target.repairRepair = Utils.castView(view, R.id.reparerepare, "field 'repairRepair'", ImageView.class);
    view2131296954 = view;
    // The debouncing listener lets only the first of several taps that arrive together run the
    // selection method, so one burst triggers one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairRepairFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.reparetear, "field 'repairTear' and method 'repairTearFun'");
    target.repairTear = Utils.castView(view, R.id.reparetear, "field 'repairTear'", ImageView.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairTearFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.repareempulance, "field 'repairAmbulance' and method 'repairAmbulanceFun'");
    target.repairAmbulance = Utils.castView(view, R.id.repareempulance, "field 'repairAmbulance'", ImageView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairAmbulanceFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.reparesos, "field 'repairSos' and method 'repairSosFun'");
    target.repairSos = Utils.castView(view, R.id.reparesos, "field 'repairSos'", ImageView.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairSosFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.reparecrack, "field 'repairCrack' and method 'repairAccidentFun'");
    target.repairCrack = Utils.castView(view, R.id.reparecrack, "field 'repairCrack'", ImageView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repairAccidentFun();
      }
    });
    // The list and the empty text have no click handler, so only their fields are set and no view
    // is kept for unbind.
    target.listOfRequestsRv = Utils.findRequiredViewAsType(source, R.id.list_requests_rv, "field 'listOfRequestsRv'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.text_view_empty, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoadRequestFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairRepair = null;
    target.repairTear = null;
    target.repairAmbulance = null;
    target.repairSos = null;
    target.repairCrack = null;
    target.listOfRequestsRv = null;
    target.emptyText = null;

    // Removing each listener drops its reference to the fragment, so the image views no longer
    // keep the fragment reachable.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
