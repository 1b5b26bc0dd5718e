/*
 * Contract for a presenter that loads one past chat session's messages and later detaches the
 * listener for that section and session.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface ChatHistoryDetailPresenter extends BasePresenter {
     void getConversationsHistory(String chatSectionId, String chatSessionId);
     void removeHistoryListenerFire(String chatSectionId, String chatSessionId);
}
