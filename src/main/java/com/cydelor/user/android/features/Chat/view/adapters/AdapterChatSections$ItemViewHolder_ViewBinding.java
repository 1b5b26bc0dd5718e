/*
 * Connects one chat-section row to its AdapterChatSections.ItemViewHolder. The constructor stores
 * the section-name TextView in the holder and routes taps on the whole row to the holder's
 * onClick. unbind clears the field and removes the listener, and it may run only once for each
 * binding.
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

public class AdapterChatSections$ItemViewHolder_ViewBinding implements Unbinder {
  private AdapterChatSections.ItemViewHolder target;

  /**
   * Held only so that unbind can remove the listener from this exact view.
   */
  private View chatRow;

  @UiThread
  public AdapterChatSections$ItemViewHolder_ViewBinding(final AdapterChatSections.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.chatSectionName = Utils.findRequiredViewAsType(source, R.id.chat_section_name_txt, "field 'chatSectionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_row, "method 'onClick'");
    chatRow = view;
    // The debouncing listener lets only one tap through while an earlier one is still being
    // handled.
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
    AdapterChatSections.ItemViewHolder target = this.target;
    // Calling unbind twice fails here instead of clearing a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatSectionName = null;

    chatRow.setOnClickListener(null);
    chatRow = null;
  }
}
