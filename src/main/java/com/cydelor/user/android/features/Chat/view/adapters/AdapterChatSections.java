/*
 * Lists chat sections and shows each section's English or Arabic name according to the current
 * language flag. It hands the tapped ChatSectionModel to the listener. The adapter keeps the list
 * given to its constructor as the same object, so the caller's later changes to that list show
 * once this adapter is notified. No method here replaces the list.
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
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.base.OnItemClickListener;
import com.cydelor.user.android.features.Chat.model.ChatSectionModel;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;

import java.util.ArrayList;

public class AdapterChatSections extends RecyclerView.Adapter<AdapterChatSections.ItemViewHolder> {

    /**
     * Same list object that the constructor received; getItemCount and onClick both index into it.
     */
    private ArrayList<ChatSectionModel> chatSectionModelList;
    private Context context;
    private OnItemClickListener<ChatSectionModel> onItemClick;

    public void setOnItemClickListener(OnItemClickListener<ChatSectionModel> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Uses the activity as the Context for inflating rows. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public AdapterChatSections(ChatSectionsActivity chatSectionsActivity,
                               ArrayList<ChatSectionModel> chatSectionModelArrayList) {
        this.context = chatSectionsActivity;
        this.chatSectionModelList = chatSectionModelArrayList;
    }


    @NonNull
    @Override
    public AdapterChatSections.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_section_row, parent, false);
        return new AdapterChatSections.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterChatSections.ItemViewHolder holder, int position) {
        // Positions come straight from getItemCount, so they always fall inside this list.
        ChatSectionModel chatSectionModel = chatSectionModelList.get(position);
        // A true result picks the English name and false picks the Arabic one. Both branches set
        // the text, so a recycled row never keeps an old name.
        if (CurrentLanguage.getCurrentLanguage())
            holder.chatSectionName.setText(chatSectionModel.getNameEn());
        else
            holder.chatSectionName.setText(chatSectionModel.getNameAr());
    }

    @Override
    public int getItemCount() {
        return chatSectionModelList.size();
    }

    /**
     * An inner class, so onClick can read the adapter's list and listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_section_name_txt)
        TextView chatSectionName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills chatSectionName and wires the chat_row tap to onClick.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener must be set before a row is tapped. It receives the section at the holder's
         * current adapter position; a tap while that position is unknown is ignored.
         */
        @OnClick(R.id.chat_row)
        void onClick() {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClick.onItemClick(chatSectionModelList.get(getAdapterPosition()));

        }

    }
}
