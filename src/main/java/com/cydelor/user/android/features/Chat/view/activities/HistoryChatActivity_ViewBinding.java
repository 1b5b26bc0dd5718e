/*
 * Connects HistoryChatActivity's list, empty-state text and progress bar to the views in its
 * layout, and nulls them on unbind.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class HistoryChatActivity_ViewBinding implements Unbinder {
  private HistoryChatActivity target;

  @UiThread
  public HistoryChatActivity_ViewBinding(HistoryChatActivity target) {
    // Looks the views up under the window's decor view, which needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryChatActivity_ViewBinding(HistoryChatActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the error message names the field.
    target.historyChatRv = Utils.findRequiredViewAsType(source, R.id.history_chat_rv, "field 'historyChatRv'", RecyclerView.class);
    target.historyChatTxt = Utils.findRequiredViewAsType(source, R.id.history_chat_txt, "field 'historyChatTxt'", TextView.class);
    target.generalLoadingView = Utils.findRequiredViewAsType(source, R.id.bar_chat, "field 'generalLoadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryChatActivity target = this.target;
    // Guards against unbinding twice, which would otherwise clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the three view fields so the activity stops holding the views once it is unbound.
    target.historyChatRv = null;
    target.historyChatTxt = null;
    target.generalLoadingView = null;
  }
}
