/*
 * Contract for the presenter of a section's conversation. It lists messages, uploads an image,
 * opens a support ticket, updates the public chat status node, detaches the END listener, looks up
 * a section's name, and saves or deletes the kept session.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterinterface;

import android.net.Uri;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;

public interface ConversationPresenter extends BasePresenter {
    void getConversationsList(String chatSectionId, String chatSessionId);
    void uploadSelectedImageToFireStorage(boolean isSupportChat, Uri selectedImage, String chatSectionId, String chatSessionId, Long date);
    /**
     * Sends the ticket and client types along with the new support ticket.
     */
    void setNewChatSupportTicket(String sessionId, int sectionId, int ticketType, int clientId, int clientType);
    void updatePublicChatStatusNode(String sectionId, String sessionId, String status);
    void removeConversationListenerENDStatus(String chatSectionId, String chatSessionId);
    void getSectionName(String sectionId);
    void deleteKeepingSession(String sectionId);
    /**
     * Takes a DBKeepingSessions record, the same type that ChatNotificationService reads from
     * Realm to choose which sessions to watch.
     */
    void saveKeepingSession(DBKeepingSessions dbKeepingSessions);
}
