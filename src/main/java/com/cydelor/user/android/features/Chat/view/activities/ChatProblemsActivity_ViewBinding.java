/*
 * Connects ChatProblemsActivity's view fields and click handlers to its inflated layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id, casts the view to the field's type and assigns it on the target, failing with
 * the quoted field description when a view is missing or of another type. The two buttons get
 * DebouncingOnClickListener wrappers that call onPhotoClick and onSendClicked. Those button views
 * are also kept here so that unbind can detach their listeners. unbind nulls every bound field and
 * the target, and a second call throws IllegalStateException.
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

public class ChatProblemsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ChatProblemsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View imageSelectBtnView;
  private View imageSendBtnView;

  @UiThread
  public ChatProblemsActivity_ViewBinding(ChatProblemsActivity target) {
    // Views are searched under the decor view, so this must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatProblemsActivity_ViewBinding(final ChatProblemsActivity target, View source) {
    this.target = target;

    View view;
    target.conversations_Rv = Utils.findRequiredViewAsType(source, R.id.list_conversation_rv, "field 'conversations_Rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selected_image_btn, "field 'imageSelectBtn' and method 'onPhotoClick'");
    target.imageSelectBtn = Utils.castView(view, R.id.selected_image_btn, "field 'imageSelectBtn'", ImageButton.class);
    imageSelectBtnView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, which limits double taps on the attach button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_send_btn, "field 'imageToSendBtn' and method 'onSendClicked'");
    target.imageToSendBtn = Utils.castView(view, R.id.image_send_btn, "field 'imageToSendBtn'", ImageButton.class);
    imageSendBtnView = view;
    // The same debouncing applies to sends, on top of the activity making the button unclickable
    // while a message is in flight.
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
    ChatProblemsActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversations_Rv = null;
    target.imageSelectBtn = null;
    target.imageToSendBtn = null;
    target.textToChatEdt = null;
    target.generalLoadingView = null;

    // Listeners are cleared so the views no longer call into the activity after unbinding.
    imageSelectBtnView.setOnClickListener(null);
    imageSelectBtnView = null;
    imageSendBtnView.setOnClickListener(null);
    imageSendBtnView = null;
  }
}
