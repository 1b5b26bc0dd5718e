/*
 * Wires the activity's annotated view fields to the views found by id, and clears them again on
 * unbind. Each required lookup fails with a message naming the field if the id is missing or the
 * view has the wrong type.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class ChatSectionsActivity_ViewBinding implements Unbinder {
  private ChatSectionsActivity target;

  @UiThread
  public ChatSectionsActivity_ViewBinding(ChatSectionsActivity target) {
    // With no source view given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSectionsActivity_ViewBinding(ChatSectionsActivity target, View source) {
    this.target = target;

    target.generalLoadingView = Utils.findRequiredView(source, R.id.progress_bar_chat, "field 'generalLoadingView'");
    target.chatTextGide = Utils.findRequiredViewAsType(source, R.id.chat_section_gide_txt, "field 'chatTextGide'", TextView.class);
    target.chatSectionsRv = Utils.findRequiredViewAsType(source, R.id.chat_sections_rv, "field 'chatSectionsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSectionsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.generalLoadingView = null;
    target.chatTextGide = null;
    target.chatSectionsRv = null;
  }
}
