/*
 * Connects one chat-history row to its AdapterChatHistory.ItemViewHolder. The constructor finds
 * the date TextView and the tappable row layout inside the row, and sends taps to the holder's
 * onClick. unbind detaches both again and may run only once for each binding.
 */
package com.cydelor.user.android.features.Chat.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class AdapterChatHistory$ItemViewHolder_ViewBinding implements Unbinder {
  private AdapterChatHistory.ItemViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was added to.
   */
  private View layoutChatHistory;

  @UiThread
  public AdapterChatHistory$ItemViewHolder_ViewBinding(
      final AdapterChatHistory.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.chatHistoryDate = Utils.findRequiredViewAsType(source, R.id.chathisttexthist, "field 'chatHistoryDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_chat_history, "method 'onClick'");
    layoutChatHistory = view;
    // Butter Knife's debouncing listener ignores a tap that arrives while an earlier tap is still
    // being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChatHistory.ItemViewHolder target = this.target;
    // A second unbind throws here instead of quietly clearing a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatHistoryDate = null;

    layoutChatHistory.setOnClickListener(null);
    layoutChatHistory = null;
  }
}
