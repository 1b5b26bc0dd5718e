/*
 * Connects ChatHistoryDetailActivity's two annotated fields to the views in its layout and clears
 * them again on unbind.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class ChatHistoryDetailActivity_ViewBinding implements Unbinder {
  private ChatHistoryDetailActivity target;

  @UiThread
  public ChatHistoryDetailActivity_ViewBinding(ChatHistoryDetailActivity target) {
    // Uses the window's decor view as the root for the lookups, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatHistoryDetailActivity_ViewBinding(ChatHistoryDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.conversationsRv = Utils.findRequiredViewAsType(source, R.id.list_conversation_rv, "field 'conversationsRv'", RecyclerView.class);
    target.generalLoadingView = Utils.findRequiredViewAsType(source, R.id.bar_chat, "field 'generalLoadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHistoryDetailActivity target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity no longer holds them after unbind.
    target.conversationsRv = null;
    target.generalLoadingView = null;
  }
}
