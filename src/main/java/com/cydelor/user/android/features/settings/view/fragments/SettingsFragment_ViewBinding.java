/*
 * Connects SettingsFragment's annotated fields and click methods to the views of an inflated
 * layout. The constructor finds each required view by id and casts it when a field needs a
 * narrower type. It also attaches DebouncingOnClickListeners that call the fragment's handlers,
 * and keeps the five clickable views so unbind can remove their listeners. unbind nulls the nine
 * view fields and those listeners, and can run only once.
 */
package com.cydelor.user.android.features.settings.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private SettingsFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131296364;

  private View view2131296546;

  private View view2131296372;

  private View view2131296642;

  private View view2131296370;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the quoted text names the field in the
    // error message.
    target.userPhotoIv = Utils.findRequiredViewAsType(source, R.id.image_view_user_photo, "field 'userPhotoIv'", ImageView.class);
    target.generalLoadingView = Utils.findRequiredView(source, R.id.progress_bar_setting, "field 'generalLoadingView'");
    target.homeLocationTv = Utils.findRequiredViewAsType(source, R.id.text_view_location_home, "field 'homeLocationTv'", TextView.class);
    target.workLocationTv = Utils.findRequiredViewAsType(source, R.id.text_view_location_work, "field 'workLocationTv'", TextView.class);
    // A single lookup serves both the field and the click method, and castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.button_add_pid, "field 'addPidImageBtn' and method 'onPidPhotoClick'");
    target.addPidImageBtn = Utils.castView(view, R.id.button_add_pid, "field 'addPidImageBtn'", TextView.class);
    view2131296364 = view;
    // Filters rapid repeat clicks before forwarding to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPidPhotoClick();
      }
    });
    target.pidPhotoIv = Utils.findRequiredViewAsType(source, R.id.image_view_pid, "field 'pidPhotoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_car_km, "field 'carKm' and method 'onCounterCarClicked'");
    target.carKm = Utils.castView(view, R.id.edit_car_km, "field 'carKm'", TextView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCounterCarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_car, "field 'editCarBtn' and method 'onCarClicked'");
    target.editCarBtn = Utils.castView(view, R.id.button_edit_car, "field 'editCarBtn'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarClicked();
      }
    });
    target.gifView = Utils.findRequiredViewAsType(source, R.id.settings_gif, "field 'gifView'", GifView.class);
    // This view is bound only to a method, so it is kept without a field or cast.
    view = Utils.findRequiredView(source, R.id.image_edit_car, "method 'onImageCarClicked'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_change_lang, "method 'onChangeLanguageClick'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLanguageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoIv = null;
    target.generalLoadingView = null;
    target.homeLocationTv = null;
    target.workLocationTv = null;
    target.addPidImageBtn = null;
    target.pidPhotoIv = null;
    target.carKm = null;
    target.editCarBtn = null;
    target.gifView = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
