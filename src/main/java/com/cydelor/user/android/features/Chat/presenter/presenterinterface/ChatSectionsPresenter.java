/*
 * Contract for a presenter that loads the list of chat sections.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface ChatSectionsPresenter extends BasePresenter {
    void getChatSectionsList();
}
