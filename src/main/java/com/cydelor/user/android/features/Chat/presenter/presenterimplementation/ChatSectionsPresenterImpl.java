/*
 * Loads the list of chat sections for the section screen. It shows a loading dialog, asks
 * ChatFireRequests for the sections and closes the dialog in both branches of the callback.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterimplementation;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.presenter.presenterinterface.ChatSectionsPresenter;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatSectionsView;

public class ChatSectionsPresenterImpl implements ChatSectionsPresenter {

    private ChatSectionsView chatSectionsView;

    public ChatSectionsPresenterImpl(BaseView baseView) {
        setView(baseView);
    }

    @Override
    public void setView(BaseView view) {
        chatSectionsView = (ChatSectionsView) view;
    }

    @Override
    public void getChatSectionsList() {
        chatSectionsView.showLoadingDialog(null);
        ChatFireRequests.getChatSectionsList(serviceSectionModels -> {
            // A null or empty result is treated as no connection and shows the no-internet
            // message.
            if (serviceSectionModels != null && serviceSectionModels.size() > 0) {
                chatSectionsView.onSectionsReceived(serviceSectionModels);
                chatSectionsView.dismissLoadingDialog();
            } else {
                chatSectionsView.showNoInternetMsg();
                chatSectionsView.dismissLoadingDialog();
            }
        });
    }
}
