/*
 * Drives the live support conversation screen. It reads the section name for the action bar, keeps
 * the current session per section in Realm, and streams the session's messages and message types
 * from ChatFireRequests with the flag set to true. It also uploads images, updates the public chat
 * status node and opens a support ticket on the web service. When the ticket call succeeds, the
 * ticket's SQL code returned by the service is written back under the same section and session
 * through setTicketSqlIdValue.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterimplementation;

import android.content.Context;
import android.net.Uri;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;
import com.cydelor.user.android.features.Chat.presenter.presenterinterface.ConversationPresenter;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatConversationView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.ChatService;
import com.cydelor.user.android.networkpackage.servicemodels.chatmodel.ChatSupportResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationPresenterImpl implements ConversationPresenter {

    private ChatConversationView chatConversationView;
    private ChatService chatService;
    private Context context;

    /**
     * setView runs first, so a view that does not implement ChatConversationView throws
     * ClassCastException before any field is set.
     */
    public ConversationPresenterImpl(Context context, BaseView baseView, ChatService chatService) {
        setView(baseView);
        this.chatService = chatService;
        this.context = context;
    }

    @Override
    public void setView(BaseView view) {
        chatConversationView = (ChatConversationView) view;
    }


    @Override
    public void getSectionName(String sectionID) {
        ChatFireRequests.getChatSectionSpecific(
                sectionID,
                sectionName -> {
                    // The name is passed to the view as received, without a null check.
                    chatConversationView.setSectionNameInActionBar(sectionName);
                });

    }

    @Override
    public void saveKeepingSession(DBKeepingSessions session) {
        // Only the success callback reaches the view. The error callback does nothing, so a failed
        // save leaves no sign on screen.
        RealmQueries.saveKeepingSession(session,
                () -> {
                    chatConversationView.onSessionKeepingSuccessfully();
                },
                error -> {
                }
        );

    }

    @Override
    public void deleteKeepingSession(String sectionId) {
        // Takes only the section id, which is the primary key of DBKeepingSessions.
        RealmQueries.deleteKeepingSession(sectionId);
    }


    @Override
    public void getConversationsList(String chatSectionId, String chatSessionId) {
        chatConversationView.showLoadingDialog(null);
        ChatFireRequests.getConversationsOfSession(context,
                true,
                chatSectionId,
                chatSessionId,
                conversations -> {
                    // An empty list is still passed on, and the loading dialog closes whether or
                    // not a list arrived.
                    if (conversations != null)
                        chatConversationView.getListOfConversations(conversations);

                    chatConversationView.dismissLoadingDialog();
                },
                messageType -> {
                    // Here the second callback's value is handed to the view as a message type,
                    // and a null value is dropped.
                    if (messageType != null)
                        chatConversationView.getMessageType(messageType);
                },
                error -> {
                    // Load errors are reported as a lost connection.
                    chatConversationView.showNoInternetMsg();
                });

    }

    @Override
    public void uploadSelectedImageToFireStorage(boolean isSupportChat,
                                                 Uri imageUri,
                                                 String chatSectionId,
                                                 String chatSessionId,
                                                 Long timestampImageUri) {
        ChatFireRequests.uploadSelectedImageToFireStorage(
                isSupportChat,
                imageUri,
                chatSectionId,
                chatSessionId,
                timestampImageUri,
                taskSnapshot -> {
                    chatConversationView.onUploadImageSuccessfully(
                            taskSnapshot.getMetadata().getDownloadUrl().toString());
                });

    }

    @Override
    public void updatePublicChatStatusNode(String sectionReference,
                                           String sessionReference,
                                           String status) {
        // Writes the status string as given, with no check on its value here.
        ChatFireRequests.updatePublicChatStatusNode(
                sectionReference,
                sessionReference,
                status
        );
    }

    @Override
    public void removeConversationListenerENDStatus(String sectionReference, String sessionReference) {
        // Passes true, the flag that getConversationsOfSession is started with in this class.
        ChatFireRequests.removeConversationListenerENDStatus(
                true,
                sectionReference,
                sessionReference);
    }

    @Override
    public void setNewChatSupportTicket(String sessionReference,
                                        int sectionId,
                                        int ticketType,
                                        int clientId,
                                        int clientType) {
        chatConversationView.showLoadingDialog(null);
        // sectionId is an int here and becomes text through String.valueOf when the ticket code is
        // written back, so 7 becomes "7".
        chatService.setNewChatSupportTicket(sessionReference,
                sectionId,
                ticketType,
                clientId,
                clientType)
                .enqueue(new Callback<ChatSupportResponse>() {
                    @Override
                    public void onResponse(Call<ChatSupportResponse> call,
                                           Response<ChatSupportResponse> response) {
                        // Any answer closes the loading dialog. Any status other than 200, or an
                        // HTTP error with no body, shows an error message.
                        chatConversationView.dismissLoadingDialog();
                        if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                            // Stores the returned ticket code under the section and session, so
                            // the chat data holds the ticket's SQL id.
                            ChatFireRequests.setTicketSqlIdValue(
                                    String.valueOf(sectionId),
                                    sessionReference,
                                    response.body().getContent().getChatSupportTicketSqlCode());

                        } else {
                            chatConversationView.showErrMsg(context.getString(R.string.error_occurred));
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatSupportResponse> call, Throwable t) {
                        // Transport failures, which never reach onResponse, show the no-internet
                        // message.
                        chatConversationView.showNoInternetMsg();
                    }
                });

    }

}
