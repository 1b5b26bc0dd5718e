/*
 * Contract for the presenter behind the problem chat screen. It loads a conversation, uploads an
 * image into it, watches whether the problem is solved, detaches those listeners, and saves or
 * deletes the kept problem session for a section.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterinterface;

import android.net.Uri;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingProblemsSessions;

public interface ChatProblemPresenter extends BasePresenter {
    void getConversationsList(String chatSectionId,String chatSessionId);
    /**
     * ChatProblemsActivity passes false for isSupportChat and passes the send time as date, so the
     * upload and the later message share one timestamp.
     */
    void uploadSelectedImageToFireStorage(boolean isSupportChat, Uri selectedImage, String chatSectionId, String chatSessionId, Long date);
    void removeConversationListenerENDStatus(String chatSectionId, String chatSessionId);
    void removeListenerChatProblemStatus(String chatSectionId, String chatSessionId);
    void getStatusOfChatIfProblemSolved(String sectionId, String sessionId);
    void deleteKeepingSession(String sectionId);
    void saveKeepingSession(DBKeepingProblemsSessions dbKeepingProblemsSessions);
}
