/*
 * Connects TrackingFragment's annotated view fields and its video button click to the inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id, casts it to the
 * field type and stores it in the fragment, and the button's click is forwarded to trackByVideo.
 * unbind may run only once and clears every field and the button listener.
 */
package com.cydelor.user.android.features.tracking.view.fragmments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TrackingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private TrackingFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View videoCallButtonView;

  @UiThread
  public TrackingFragment_ViewBinding(final TrackingFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and the message names the field.
    target.driverIv = Utils.findRequiredViewAsType(source, R.id.image_view_driver_img, "field 'driverIv'", ImageView.class);
    target.driverNameTv = Utils.findRequiredViewAsType(source, R.id.text_view_driver_name, "field 'driverNameTv'", TextView.class);
    target.carPaleteTv = Utils.findRequiredViewAsType(source, R.id.text_view_car_palet, "field 'carPaleteTv'", TextView.class);
    target.carBrandTv = Utils.findRequiredViewAsType(source, R.id.text_view_car_brand, "field 'carBrandTv'", TextView.class);
    target.carColorView = Utils.findRequiredView(source, R.id.view_driver_car_color, "field 'carColorView'");
    View view = Utils.findRequiredView(source, R.id.button_video_call, "field 'videoCallBtn' and method 'trackByVideo'");
    target.videoCallBtn = Utils.castView(view, R.id.button_video_call, "field 'videoCallBtn'", Button.class);
    videoCallButtonView = view;
    // The debouncing listener ignores a quick repeat click and otherwise calls trackByVideo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackByVideo();
      }
    });
    target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingPaneLayout'", SlidingUpPanelLayout.class);
    target.loadingView = Utils.findRequiredView(source, R.id.progress_bar_general, "field 'loadingView'");
    target.videoLayout = Utils.findRequiredView(source, R.id.layout_video_call, "field 'videoLayout'");
    target.remoteView = Utils.findRequiredViewAsType(source, R.id.remoteVideo, "field 'remoteView'", LinearLayout.class);
    target.localView = Utils.findRequiredViewAsType(source, R.id.localVideo, "field 'localView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverIv = null;
    target.driverNameTv = null;
    target.carPaleteTv = null;
    target.carBrandTv = null;
    target.carColorView = null;
    target.videoCallBtn = null;
    target.slidingPaneLayout = null;
    target.loadingView = null;
    target.videoLayout = null;
    target.remoteView = null;
    target.localView = null;

    // Detaching the listener drops the button's reference to the fragment through the click
    // callback.
    videoCallButtonView.setOnClickListener(null);
    videoCallButtonView = null;
  }
}
