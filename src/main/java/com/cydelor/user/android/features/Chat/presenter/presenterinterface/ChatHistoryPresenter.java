/*
 * Contract for a presenter that lists the session dates of a chat section, detaches that listener,
 * and formats a timestamp with a given pattern.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface ChatHistoryPresenter extends BasePresenter {
    void getSessionsDates(String chatSectionId);
    void removeListenerSessionsDates(String chatSectionId);
    String convertTimeStampToDateFormat(Long time, String format);
}
