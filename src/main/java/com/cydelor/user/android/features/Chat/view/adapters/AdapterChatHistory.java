/*
 * Shows a list of chat-history entries, one row for each ChatHistoryModel, with its date text, and
 * reports which entry was tapped. updateChatList replaces the backing list and redraws the rows.
 * onBindViewHolder and the holder's onClick both read that same list by position, so a tap always
 * resolves against the list passed in most recently.
 */
package com.cydelor.user.android.features.Chat.view.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.OnItemClickListener;
import com.cydelor.user.android.features.Chat.model.ChatHistoryModel;

import java.util.ArrayList;

public class AdapterChatHistory extends RecyclerView.Adapter<AdapterChatHistory.ItemViewHolder> {
    private Context context;
    /**
     * The adapter owns this list; callers change it only through updateChatList.
     */
    private ArrayList<ChatHistoryModel> listOfConversationsDate;
    private OnItemClickListener<ChatHistoryModel> onItemClick;

    public void setOnItemClickListener(OnItemClickListener<ChatHistoryModel> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public AdapterChatHistory(Context context) {
        this.context = context;
        listOfConversationsDate = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until the next call. A null argument throws from addAll after the old items are already
     * cleared.
     */
    public void updateChatList(ArrayList<ChatHistoryModel> listOfChatModels) {
        listOfConversationsDate.clear();
        listOfConversationsDate.addAll(listOfChatModels);
        // Rebinds every visible row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chathistory, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        ChatHistoryModel conversationsDate = listOfConversationsDate.get(position);
        // A null entry binds nothing, so the recycled row keeps whatever date text it showed
        // before.
        if (conversationsDate != null) {
            viewHolder.chatHistoryDate.setText(conversationsDate.getDateHistory());
        }

    }

    @Override
    public int getItemCount() {
        return listOfConversationsDate.size();
    }

    /**
     * Declared as an inner class so that onClick can reach the adapter's list and listener
     * directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chathisttexthist)
        TextView chatHistoryDate;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills chatHistoryDate and hooks up the row tap through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener must be set before a row can be tapped. It receives the model at the
         * holder's current adapter position; a tap while that position is unknown is ignored.
         */
        @OnClick(R.id.layout_chat_history)
        void onClick() {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClick.onItemClick(listOfConversationsDate.get(getAdapterPosition()));
        }
    }
}
