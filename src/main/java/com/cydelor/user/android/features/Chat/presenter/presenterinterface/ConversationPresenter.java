package com.cydelor.user.android.features.Chat.presenter.presenterinterface;

import android.net.Uri;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;

/**
 * Presenter contract for the regular conversation screen, keeping DBKeepingSessions rather than
 * problem sessions.
 */
public interface ConversationPresenter extends BasePresenter {
    void getConversationsList(String chatSectionId, String chatSessionId);
    void uploadSelectedImageToFireStorage(boolean isImageProfile, Uri selectedImage, String userId, String pathSection, Long date);
    /**
     * Sends the session's rating counts along with the new support ticket.
     */
    void setNewChatSupportTicket(String sessionId, int stars, int msgs, int hrs, int comments);
    void updatePublicChatStatusNode(String sectionId, String sessionId, String status);
    void removeConversationListenerENDStatus(String chatSectionId, String chatSessionId);
    void getSectionName(String sessionId);
    void deleteKeepingSession(String sectionId);
    void saveKeepingSession(DBKeepingSessions dbKeepingSessions);
}
