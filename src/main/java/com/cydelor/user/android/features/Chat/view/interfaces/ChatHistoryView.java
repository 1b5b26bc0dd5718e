/*
 * Callbacks for a chat history list: sessions arrive as ChatHistoryModel items, errors are
 * signalled, and one session is opened by its reference string.
 */
package com.cydelor.user.android.features.Chat.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.model.ChatHistoryModel;

import java.util.ArrayList;

public interface ChatHistoryView extends BaseView {
    void onSessionsReceived(ArrayList<ChatHistoryModel> sessions);

    void navigateToChatHistoryDetailActivity(String sessionReference);

    void onErrorOccurred();

    void getInitialData();
}
