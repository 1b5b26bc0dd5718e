/*
 * Callbacks for a chat screen that shares most of the conversation contract's members but has no
 * keep-or-end dialog, progress indicator or rating and history navigation; it adds a status
 * callback for the supporter ending the chat and a way back to the main screen.
 */
package com.cydelor.user.android.features.Chat.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.model.ConversationModel;

import java.util.ArrayList;

public interface ChatProblemView extends BaseView {
    void getListOfConversations(ArrayList<ConversationModel> conversations);

    void setChatData();

    void setPublicChatDataNode();

    void dialogSelectingImageChat();

    void showSelectedImageDialog();

    void onUploadImageSuccessfully(String imagePath);

    void dismissSelectedImageDialog();

    void onSendBtnClicked();

    void getInitialData();

    void initialChatData();

    void checkComingTypeAndKeepingSession(String coming);

    void setDetailsChatNode();

    void setSectionNameInActionBar(String sectionName);

    /**
     * Receives the chat's status, which the supporter sets to ENDED.
     */
    void onSupporterEndingChat(String status);

    void navigateToMainScreen();
}
