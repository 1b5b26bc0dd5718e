/*
 * Loads the stored messages of one chat session for the history detail screen.
 * getConversationsHistory shows a loading dialog and asks ChatFireRequests for the session's
 * messages with the flag set to true. The result then goes to the view as the messages, an
 * empty-list message or an error. removeHistoryListenerFire detaches the listener for the same
 * section and session, with the same flag.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterimplementation;

import android.content.Context;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.presenter.presenterinterface.ChatHistoryDetailPresenter;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatHistoryDetailsView;

public class ChatHistoryDetailPresenterImpl implements ChatHistoryDetailPresenter {

    private ChatHistoryDetailsView chatHistoryDetailsView;
    private Context context;

    public ChatHistoryDetailPresenterImpl(Context context, BaseView baseView) {
        setView(baseView);
        this.context = context;
    }

    @Override
    public void setView(BaseView view) {
        chatHistoryDetailsView = (ChatHistoryDetailsView) view;
    }

    @Override
    public void getConversationsHistory(String chatSectionId, String chatSessionId) {
        // The dialog is dismissed only in the non-empty branch below.
        chatHistoryDetailsView.showLoadingDialog(null);
        ChatFireRequests.getConversationsOfSession(context,
                true,
                chatSectionId,
                chatSessionId,
                conversations -> {
                    // A null or empty list takes the else branch, which shows a message in place
                    // of the list.
                    if (conversations != null && conversations.size() > 0) {
                        chatHistoryDetailsView.getConversationsHistory(conversations);
                        chatHistoryDetailsView.dismissLoadingDialog();
                    } else
                        chatHistoryDetailsView.showMessage(null);
                },
                replierImageAndText -> {
                },
                error -> {
                    chatHistoryDetailsView.onErrorOccurred();
                });
    }

    @Override
    public void removeHistoryListenerFire(String chatSectionId, String chatSessionId) {
        // Uses the same true flag that getConversationsOfSession is called with in this class.
        ChatFireRequests.removeConversationListenerENDStatus(true, chatSectionId, chatSessionId);
    }
}
