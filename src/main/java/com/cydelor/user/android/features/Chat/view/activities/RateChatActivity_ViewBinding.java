/*
 * Connects RateChatActivity's five view fields and its send button's click to onSendRateClicked,
 * and undoes both on unbind.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RateChatActivity_ViewBinding implements Unbinder {
  private RateChatActivity target;

  /**
   * The button is kept here as well, so unbind can remove the click listener it attached.
   */
  private View sendRateView;

  @UiThread
  public RateChatActivity_ViewBinding(RateChatActivity target) {
    // Looks the views up under the decor view, which must already hold the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateChatActivity_ViewBinding(final RateChatActivity target, View source) {
    this.target = target;

    View view;
    target.replierImageView = Utils.findRequiredViewAsType(source, R.id.replier_image, "field 'replierImageView'", CircleImageView.class);
    target.chatRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_chat, "field 'chatRatingBar'", RatingBar.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.comment_chat_edt, "field 'commentEdt'", EditText.class);
    // Looked up once, then used both for the typed field and for the click listener; the message
    // names both uses for a missing id.
    view = Utils.findRequiredView(source, R.id.button_send_rate, "field 'sendRateBtn' and method 'onSendRateClicked'");
    target.sendRateBtn = Utils.castView(view, R.id.button_send_rate, "field 'sendRateBtn'", Button.class);
    sendRateView = view;
    // The debouncing listener drops a repeat click that comes in before the last one has finished
    // its frame, so a quick double tap does not call onSendRateClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendRateClicked();
      }
    });
    target.generalLoadingView = Utils.findRequiredViewAsType(source, R.id.bar_chat, "field 'generalLoadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateChatActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replierImageView = null;
    target.chatRatingBar = null;
    target.commentEdt = null;
    target.sendRateBtn = null;
    target.generalLoadingView = null;

    // Detaching the listener stops a click after unbind from reaching the activity through the
    // cleared target.
    sendRateView.setOnClickListener(null);
    sendRateView = null;
  }
}
