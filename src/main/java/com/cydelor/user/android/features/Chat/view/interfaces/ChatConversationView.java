/*
 * Declares the callbacks a chat conversation screen implements beyond BaseView: receiving
 * conversations and message-type strings, setting up chat data nodes, picking and uploading
 * images, showing and dismissing the keep-or-end dialog and a progress indicator, and moving on to
 * rating or history.
 */
package com.cydelor.user.android.features.Chat.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.model.ConversationModel;

import java.util.ArrayList;
import java.util.List;

public interface ChatConversationView extends BaseView {
    void getListOfConversations(ArrayList<ConversationModel> conversations);

    void getMessageType(List<String> replierImageAndText);

    void setChatData();

    void setPublicChatDataNode();

    void checkComingTypeAndKeepingSession(String coming);

    void setDetailsChatNode();

    void startNotificationService();

    void dialogSelectingImageChat();

    void showSelectedImageDialog();

    void dialogKeepOrEndChat();

    void showEndOrKeepDialog();

    void dismissEndOrKeepDialog();

    void dismissSelectedImageDialog();

    void onSessionKeepingSuccessfully();

    /**
     * Receives the path string of the uploaded image.
     */
    void onUploadImageSuccessfully(String imagePath);

    void onSendBtnClicked();

    void getInitialData();

    void initialChatData();

    void showProgressHud();

    void dismissProgressHud();

    void navigateToRateChat();

    void navigateToHistoryChat();

    void setSectionNameInActionBar(String sectionName);
}
