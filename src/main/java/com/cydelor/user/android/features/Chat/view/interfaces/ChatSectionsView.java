/*
 * Callback through which a screen receives the chat sections as an ArrayList of ChatSectionModel.
 */
package com.cydelor.user.android.features.Chat.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.model.ChatSectionModel;

import java.util.ArrayList;

public interface ChatSectionsView extends BaseView {
    void onSectionsReceived(ArrayList<ChatSectionModel> sections);
}
