/*
 * Connects a road-request row's widgets to the holder's fields and routes taps on its map and
 * more-details images to the holder's click methods. The constructor looks up each required view
 * by id, and fails if one is absent or of the wrong type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind can run only once per instance: it clears the target
 * before anything else, so a second call throws.
 */
package com.cydelor.user.android.features.myroadrequests.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class MyRoadRequestAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the bound views; null means unbind has already run.
   */
  private MyRoadRequestAdapter.ItemViewHolder target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next field.
   */
  private View view2131296750;

  private View view2131296826;

  @UiThread
  public MyRoadRequestAdapter$ItemViewHolder_ViewBinding(
      final MyRoadRequestAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted text names the field in that error.
    target.roadRequestProcessId = Utils.findRequiredViewAsType(source, R.id.id_road_request, "field 'roadRequestProcessId'", TextView.class);
    target.roadRequestStatusId = Utils.findRequiredViewAsType(source, R.id.status_road_request, "field 'roadRequestStatusId'", TextView.class);
    target.roadRequestDate = Utils.findRequiredViewAsType(source, R.id.date_road_request, "field 'roadRequestDate'", TextView.class);
    target.imageHintStatus = Utils.findRequiredViewAsType(source, R.id.image_hint_status, "field 'imageHintStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.map_road_request_image_view, "method 'onMapImageClick'");
    view2131296750 = view;
    // The debouncing listener lets only the first of several taps that arrive together run the
    // click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_road_request_image_view, "method 'onMoreDetailsClick'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreDetailsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoadRequestAdapter.ItemViewHolder target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once instead of writing
    // into a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roadRequestProcessId = null;
    target.roadRequestStatusId = null;
    target.roadRequestDate = null;
    target.imageHintStatus = null;

    // Removing the listeners drops their references to the holder, so the row views no longer keep
    // it reachable.
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
  }
}
