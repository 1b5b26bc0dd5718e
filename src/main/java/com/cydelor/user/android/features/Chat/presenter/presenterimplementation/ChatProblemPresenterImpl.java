/*
 * Drives the problem-reporting chat screen. It keeps one session per section in the local Realm
 * store and loads the session's messages from ChatFireRequests with the flag set to false. It also
 * uploads picked images and watches whether the supporter has marked the problem solved. Each
 * listener started here has a matching remove method that takes the same section and session
 * references. The conversation listener is removed with the same false flag it was started with.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterimplementation;

import android.content.Context;
import android.net.Uri;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingProblemsSessions;
import com.cydelor.user.android.features.Chat.presenter.presenterinterface.ChatProblemPresenter;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatProblemView;
import com.cydelor.user.android.localdatabase.RealmQueries;

public class ChatProblemPresenterImpl implements ChatProblemPresenter {

    private ChatProblemView chatProblemView;
    private Context context;

    /**
     * The context is kept for getConversationsOfSession, which receives it on every load.
     */
    public ChatProblemPresenterImpl(Context context, BaseView baseView) {
        this.context = context;
        setView(baseView);
    }

    @Override
    public void setView(BaseView view) {
        chatProblemView = (ChatProblemView) view;
    }


    @Override
    public void saveKeepingSession(DBKeepingProblemsSessions session) {
        // Persists the section-to-session pairing so the session can be found again by its section
        // id.
        RealmQueries.saveChatProblemsSessions(session);
    }

    @Override
    public void deleteKeepingSession(String sectionId) {
        // Takes only the section id, which is the primary key of DBKeepingProblemsSessions.
        RealmQueries.deleteChatProblemSessions(sectionId);
    }

    @Override
    public void getConversationsList(String chatSectionId, String chatSessionId) {
        chatProblemView.showLoadingDialog(null);
        ChatFireRequests.getConversationsOfSession(context,
                false,
                chatSectionId,
                chatSessionId,
                conversations -> {
                    // A null or empty list takes the else branch, which shows a message in place
                    // of the list.
                    if (conversations != null && conversations.size() > 0) {
                        chatProblemView.getListOfConversations(conversations);
                        chatProblemView.dismissLoadingDialog();
                    } else
                        chatProblemView.showMessage(null);
                },
                replierImageAndText -> {
                    // The text is read from index 1. Only the text ECD2018 sends the user back to
                    // the main screen; other texts are ignored.
                    if (replierImageAndText != null) {
                        String text = replierImageAndText.get(1);
                        if (text.equalsIgnoreCase("ECD2018"))
                            chatProblemView.navigateToMainScreen();
                    }
                },
                error -> {
                    // Load errors go to showErrMsg with null, while the history screens call
                    // onErrorOccurred.
                    chatProblemView.showErrMsg(null);
                });
    }

    @Override
    public void uploadSelectedImageToFireStorage(boolean isSupportChat,
                                                 Uri imageUri,
                                                 String chatSectionId,
                                                 String chatSessionId,
                                                 Long timestampImageUri) {
        // The flag that chooses the support chat comes from the caller rather than being fixed,
        // unlike in the message loading above.
        ChatFireRequests.uploadSelectedImageToFireStorage(
                isSupportChat,
                imageUri,
                chatSectionId,
                chatSessionId,
                timestampImageUri,
                taskSnapshot -> {
                    // The callback reads the stored file's download URL from the upload snapshot
                    // and passes it to the view as text.
                    chatProblemView.onUploadImageSuccessfully(
                            taskSnapshot.getMetadata().getDownloadUrl().toString());
                });
    }

    @Override
    public void removeConversationListenerENDStatus(String sectionReference, String sessionReference) {
        ChatFireRequests.removeConversationListenerENDStatus(
                false,
                sectionReference,
                sessionReference);
    }

    @Override
    public void getStatusOfChatIfProblemSolved(String sectionReference, String sessionReference) {
        ChatFireRequests.getStatusOfChatIfProblemSolved(
                sectionReference,
                sessionReference,
                message -> {
                    // The message from the status listener goes straight to the view; the
                    // presenter does not inspect it.
                    chatProblemView.onSupporterEndingChat(message);
                });
    }

    @Override
    public void removeListenerChatProblemStatus(String sectionReference, String sessionReference) {
        // Detaches the listener set by getStatusOfChatIfProblemSolved, so call it with the same
        // two references.
        ChatFireRequests.removeListenerChatProblemStatus(sectionReference, sessionReference);
    }

}
