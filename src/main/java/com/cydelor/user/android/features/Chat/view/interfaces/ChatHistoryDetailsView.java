/*
 * Callbacks for a screen showing one past chat: the conversation list, an error signal and a
 * request for initial data.
 */
package com.cydelor.user.android.features.Chat.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.model.ConversationModel;

import java.util.ArrayList;

public interface ChatHistoryDetailsView extends BaseView {
    void getConversationsHistory(ArrayList<ConversationModel> conversations);

    void onErrorOccurred();

    void getInitialData();
}
