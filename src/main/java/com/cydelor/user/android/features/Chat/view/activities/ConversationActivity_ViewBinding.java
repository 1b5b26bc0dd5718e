/*
 * Binds the activity's five views from a root view and connects the attach and send buttons to
 * onPhotoClick and onSendClicked through debouncing click listeners. The one-argument constructor
 * uses the window's decor view as the root. unbind nulls the fields and removes both listeners,
 * and it may run only once.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * Holds the attach button so unbind can remove its listener.
   */
  private View view2131296996;

  /**
   * Holds the send button so unbind can remove its listener.
   */
  private View view2131296646;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and fails when the id is absent from the layout.
    target.conversations_Rv = Utils.findRequiredViewAsType(source, R.id.list_conversation_rv, "field 'conversations_Rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selected_image_btn, "field 'imageSelectBtn' and method 'onPhotoClick'");
    target.imageSelectBtn = Utils.castView(view, R.id.selected_image_btn, "field 'imageSelectBtn'", ImageButton.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_send_btn, "field 'imageToSendBtn' and method 'onSendClicked'");
    target.imageToSendBtn = Utils.castView(view, R.id.image_send_btn, "field 'imageToSendBtn'", ImageButton.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    target.textToChatEdt = Utils.findRequiredViewAsType(source, R.id.chat_text_edt, "field 'textToChatEdt'", EditText.class);
    target.generalLoadingView = Utils.findRequiredViewAsType(source, R.id.bar_chat, "field 'generalLoadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversations_Rv = null;
    target.imageSelectBtn = null;
    target.imageToSendBtn = null;
    target.textToChatEdt = null;
    target.generalLoadingView = null;

    // Removing the listeners stops the buttons from calling back into the unbound activity.
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
