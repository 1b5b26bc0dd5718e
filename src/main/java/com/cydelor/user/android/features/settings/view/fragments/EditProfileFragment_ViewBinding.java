/*
 * Connects EditProfileFragment to views in its root: it assigns generalLoadingView, userPhotoIv
 * and bt_saveChanges, and sends clicks on the photo and the save button to onPhotoClick and
 * onSaveChangeClick. The clicked views are kept in their own fields so that unbind can remove the
 * listeners after clearing the fragment's fields. A second unbind throws IllegalStateException.
 */
package com.cydelor.user.android.features.settings.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  private View userPhotoView;

  private View saveChangesView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.generalLoadingView = Utils.findRequiredView(source, R.id.progress_bar_general, "field 'generalLoadingView'");
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView and throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.image_view_user_photo, "field 'userPhotoIv' and method 'onPhotoClick'");
    target.userPhotoIv = Utils.castView(view, R.id.image_view_user_photo, "field 'userPhotoIv'", ImageView.class);
    userPhotoView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_chenges, "field 'bt_saveChanges' and method 'onSaveChangeClick'");
    target.bt_saveChanges = Utils.castView(view, R.id.bt_save_chenges, "field 'bt_saveChanges'", Button.class);
    saveChangesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveChangeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generalLoadingView = null;
    target.userPhotoIv = null;
    target.bt_saveChanges = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    saveChangesView.setOnClickListener(null);
    saveChangesView = null;
  }
}
