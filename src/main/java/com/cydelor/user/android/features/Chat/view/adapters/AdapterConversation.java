/*
 * Shows a conversation as rows laid out on either the sender side or the receiver side. Each row
 * has an avatar, optional text, an optional picture and a formatted time. updateChatList swaps in
 * a new message list. onBindViewHolder then picks a side from the message type, collapses the
 * other side and any empty text or picture view to zero size, and loads images with Picasso.
 * Because rows are recycled, every bind must both hide and restore views; restore does this using
 * the picture size each holder records when it is created.
 */
package com.cydelor.user.android.features.Chat.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.features.Chat.model.ConversationModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AdapterConversation extends RecyclerView.Adapter<AdapterConversation.ItemViewHolder> {
    private Context context;
    private ArrayList<ConversationModel> conversationModels;
    /**
     * hh is the 12-hour hour field, and a its AM/PM marker.
     */
    private String DATE_FORMAT = "yyyy/MM/dd hh:mm:ss a";
    /**
     * A single formatter serves every row. SimpleDateFormat is not thread-safe, and here it is
     * used only from onBindViewHolder.
     */
    private SimpleDateFormat formatter;

    /**
     * The formatter uses the device's default locale and time zone. For example, a date of 0 ms
     * formats as 1970/01/01 12:00:00 AM in UTC, because hour 0 prints as 12 under hh.
     */
    @SuppressLint("SimpleDateFormat")
    public AdapterConversation(Context context) {
        this.context = context;
        conversationModels = new ArrayList<>();
        formatter = new SimpleDateFormat(DATE_FORMAT);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chatlayout, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Copies into the adapter's own list and redraws all rows. A null argument throws after the
     * old items are already cleared.
     */
    public void updateChatList(ArrayList<ConversationModel> listOfChatModels) {
        conversationModels.clear();
        conversationModels.addAll(listOfChatModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        ConversationModel conversationModel = conversationModels.get(position);
        // Type "c", in either case, takes the sender layout; every other value takes the receiver
        // layout. A null type throws here.
        if (conversationModel.getType().equalsIgnoreCase("c")) {
            Calendar calendar = Calendar.getInstance();
            // getDate is treated as epoch milliseconds and shown in the device's time zone.
            calendar.setTimeInMillis(conversationModel.getDate());
            holder.dateSender.setText(formatter.format(calendar.getTime()));
            restore(holder.dataSender, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The receiver block is shrunk to 0 by 0 as well as hidden, because INVISIBLE alone
            // would still keep its space in the LinearLayout.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.dataReceiver.getLayoutParams();
            params2.height = 0;
            params2.width = 0;
            holder.dataReceiver.setLayoutParams(params2);
            holder.dataReceiver.setVisibility(View.INVISIBLE);
            try {
                // The string is parsed as a URL only to reject malformed values. A malformed value
                // skips the load, and the avatar keeps whatever the recycled row showed before.
                URL url = new URL(conversationModel.getSenderImage());
                Picasso.with(context).load(String.valueOf(url)).noFade()
                        .into(holder.imageSender);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Empty text collapses the bubble in the same way. Otherwise restore first undoes a
            // collapse left by an earlier bind of this row.
            if (conversationModel.getText().equals("")) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.chatText.getLayoutParams();
                params.width = 0;
                params.height = 0;
                holder.chatText.setLayoutParams(params);
                holder.chatText.setVisibility(View.INVISIBLE);
            } else {
                restore(holder.chatText, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.chatText.setText(conversationModel.getText());
            }


            // No media: hides the shared bar and collapses the picture. dataSenderImageMedia is
            // left as it was.
            if (conversationModel.getMediaUrl().equals("")) {
                holder.bar.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.imageChatSender.getLayoutParams();
                params1.width = 0;
                params1.height = 0;
                holder.imageChatSender.setLayoutParams(params1);
            }


            // This is the exact opposite of the check above, so exactly one of the two blocks runs
            // for each bind.
            if (!conversationModel.getMediaUrl().equals("")) {
                holder.bar.setVisibility(View.VISIBLE);
                holder.dataSenderImageMedia.setVisibility(View.VISIBLE);
                // Sets both width and height to imageSize. For example, a layout width of 200 px
                // gives a 200 by 200 picture.
                restore(holder.imageChatSender, holder.imageSize);
                try {
                    URL url1 = new URL(conversationModel.getMediaUrl());
                    Picasso.with(context).load(String.valueOf(url1))
                            .noFade()
                            .into(holder.imageChatSender, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // The bar is hidden only after a successful load. On error it
                                    // stays visible.
                                    holder.bar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Mirrors the sender branch: it shows the receiver block and collapses the sender
            // block.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(conversationModel.getDate());
            holder.dateReceiver.setText(formatter.format(calendar.getTime()));
            restore(holder.dataReceiver, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.dataSender.getLayoutParams();
            params.height = 0;
            params.width = 0;
            holder.dataSender.setLayoutParams(params);
            holder.dataSender.setVisibility(View.INVISIBLE);

            try {
                URL url = new URL(conversationModel.getSenderImage());
                // Both callbacks are empty, so the result of the avatar load changes nothing else
                // in the row.
                Picasso.with(context).load(String.valueOf(url)).noFade()
                        .into(holder.imageReceiver, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {

                            }
                        });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (conversationModel.getText().equals("")) {
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.chatTextReceiver.getLayoutParams();
                params1.width = 0;
                params1.height = 0;
                holder.chatTextReceiver.setLayoutParams(params1);
                holder.chatTextReceiver.setVisibility(View.INVISIBLE);
            } else {
                restore(holder.chatTextReceiver, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.chatTextReceiver.setText(conversationModel.getText());
            }

            if (conversationModel.getMediaUrl().equals("")) {
                // The same bar as in the sender branch, because the holder has only one.
                holder.bar.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.imageChatReceiver.getLayoutParams();
                params2.width = 0;
                params2.height = 0;
                holder.imageChatReceiver.setLayoutParams(params2);
            }

            if (!conversationModel.getMediaUrl().equals("")) {
                holder.bar.setVisibility(View.VISIBLE);
                // The receiver picture reuses imageSize, which was measured from the sender
                // picture.
                restore(holder.imageChatReceiver, holder.imageSize);
                holder.dataReceiverImageMedia.setVisibility(View.VISIBLE);
                try {
                    URL url1 = new URL(conversationModel.getMediaUrl());
                    Picasso.with(context).load(String.valueOf(url1))
                            .noFade()
                            .into(holder.imageChatReceiver, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.bar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gives back the size and visibility that an earlier bind of the reused row took away.
     */
    private void restore(View view, int size) {
        // Width and height are set to the same value, so WRAP_CONTENT returns the view to its
        // natural size and imageSize makes it square. The cast assumes the view's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return conversationModels.size();
    }

    /**
     * Static, because it needs nothing from the adapter; all row data reaches it through
     * onBindViewHolder.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_image_sender)
        CircleImageView imageSender;
        @BindView(R.id.ChatTextView_sender)
        TextView chatText;
        @BindView(R.id.image_datachat_sender)
        ImageView imageChatSender;
        @BindView(R.id.senderdata)
        LinearLayout dataSender;
        @BindView(R.id.ImageData)
        LinearLayout dataSenderImageMedia;
        @BindView(R.id.ImageDatatwo)
        LinearLayout dataReceiverImageMedia;
        @BindView(R.id.progress_bar_chat)
        ProgressBar bar;
        @BindView(R.id.profilereceiver_image)
        CircleImageView imageReceiver;
        @BindView(R.id.chattextviewrec)
        TextView chatTextReceiver;
        @BindView(R.id.image_datchatreceiver)
        ImageView imageChatReceiver;
        @BindView(R.id.receiverdata)
        LinearLayout dataReceiver;
        @BindView(R.id.date_TextView_sender)
        TextView dateSender;
        @BindView(R.id.date_TextView_receiver)
        TextView dateReceiver;
        /**
         * Width of the sender picture as set in the layout, used to restore either picture after a
         * collapse.
         */
        int imageSize;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read from the layout params right after binding, before any bind can shrink
            // imageChatSender to 0, so it keeps the size given in the layout.
            imageSize = imageChatSender.getLayoutParams().width;
        }
    }
}
