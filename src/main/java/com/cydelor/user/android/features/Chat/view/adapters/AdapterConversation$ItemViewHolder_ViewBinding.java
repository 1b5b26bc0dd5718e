/*
 * Connects each view of a conversation row to the matching field of
 * AdapterConversation.ItemViewHolder. The constructor finds thirteen views by id in the row and
 * stores them in the holder, and unbind sets those same thirteen fields back to null. No click
 * handling is wired here, so unlike the row bindings for history and sections there is no listener
 * to detach.
 */
package com.cydelor.user.android.features.Chat.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterConversation$ItemViewHolder_ViewBinding implements Unbinder {
  private AdapterConversation.ItemViewHolder target;

  @UiThread
  public AdapterConversation$ItemViewHolder_ViewBinding(AdapterConversation.ItemViewHolder target,
      View source) {
    // Each lookup fails if its id is missing from the row or the view has another type, so the
    // layout must contain every one of these ids.
    this.target = target;

    target.imageSender = Utils.findRequiredViewAsType(source, R.id.profile_image_sender, "field 'imageSender'", CircleImageView.class);
    target.chatText = Utils.findRequiredViewAsType(source, R.id.ChatTextView_sender, "field 'chatText'", TextView.class);
    // The holder's constructor reads this view's layout width right after binding and stores it as
    // imageSize for both media pictures.
    target.imageChatSender = Utils.findRequiredViewAsType(source, R.id.image_datachat_sender, "field 'imageChatSender'", ImageView.class);
    target.dataSender = Utils.findRequiredViewAsType(source, R.id.senderdata, "field 'dataSender'", LinearLayout.class);
    target.dataSenderImageMedia = Utils.findRequiredViewAsType(source, R.id.ImageData, "field 'dataSenderImageMedia'", LinearLayout.class);
    target.dataReceiverImageMedia = Utils.findRequiredViewAsType(source, R.id.ImageDatatwo, "field 'dataReceiverImageMedia'", LinearLayout.class);
    // A single progress bar that both the sender and the receiver branches of the adapter show and
    // hide.
    target.bar = Utils.findRequiredViewAsType(source, R.id.progress_bar_chat, "field 'bar'", ProgressBar.class);
    target.imageReceiver = Utils.findRequiredViewAsType(source, R.id.profilereceiver_image, "field 'imageReceiver'", CircleImageView.class);
    target.chatTextReceiver = Utils.findRequiredViewAsType(source, R.id.chattextviewrec, "field 'chatTextReceiver'", TextView.class);
    target.imageChatReceiver = Utils.findRequiredViewAsType(source, R.id.image_datchatreceiver, "field 'imageChatReceiver'", ImageView.class);
    target.dataReceiver = Utils.findRequiredViewAsType(source, R.id.receiverdata, "field 'dataReceiver'", LinearLayout.class);
    target.dateSender = Utils.findRequiredViewAsType(source, R.id.date_TextView_sender, "field 'dateSender'", TextView.class);
    target.dateReceiver = Utils.findRequiredViewAsType(source, R.id.date_TextView_receiver, "field 'dateReceiver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterConversation.ItemViewHolder target = this.target;
    // A second unbind fails here rather than clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the views themselves were given no listeners by this
    // binding.
    target.imageSender = null;
    target.chatText = null;
    target.imageChatSender = null;
    target.dataSender = null;
    target.dataSenderImageMedia = null;
    target.dataReceiverImageMedia = null;
    target.bar = null;
    target.imageReceiver = null;
    target.chatTextReceiver = null;
    target.imageChatReceiver = null;
    target.dataReceiver = null;
    target.dateSender = null;
    target.dateReceiver = null;
  }
}
