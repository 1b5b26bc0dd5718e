/*
 * Runs the chat app's Firebase reads and writes. These cover listing sections, reading and writing
 * a session's messages, the current user's session history, problem status, notification of
 * undelivered messages, and a stored ticket id. Paths come from ChatFireHelper, and the
 * isSupportChat flag picks the normal tree when true or the problem tree when false. Results come
 * back through ValueCallback from inside Firebase listener callbacks. Each remove method rebuilds
 * the query its matching getter used, so it needs the same ids that getter was given.
 */
package com.cydelor.user.android.features.Chat.backend;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.UploadTask;
import com.cydelor.user.R;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;
import com.cydelor.user.android.features.Chat.model.BaseChatNodeModel;
import com.cydelor.user.android.features.Chat.model.ChatHistoryModel;
import com.cydelor.user.android.features.Chat.model.ChatSectionModel;
import com.cydelor.user.android.features.Chat.model.ConversationModel;
import com.cydelor.user.android.localdatabase.RealmQueries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Firebase chat requests. The listener fields are static, so each getter replaces the previously
 * stored listener, and only the most recent one can be removed; notification listeners are kept
 * per session instead.
 */
public class ChatFireRequests {

    /**
     * These are set by the matching getters and never reset to null, so once a getter has run,
     * each later remove call attempts a removal.
     */
    private static ValueEventListener listenerForConversationChat, listenerSessionsDatesChat, listenerProblemStatusChat;
    /**
     * Keyed by "sectionId/sessionId"; for example, section s1 and session x9 give "s1/x9". It
     * holds at most one listener per session.
     */
    private static HashMap<String, ChildEventListener> childEventListenerNotification = new HashMap<>();

    /**
     * One-shot read of the sections whose type child equals "userandroid", in query order. No
     * match gives an empty list, while a cancelled read gives no callback at all.
     */
    public static void getChatSectionsList(final ValueCallback<ArrayList<ChatSectionModel>> arrayListValueCallback) {

        ChatFireHelper.getChatSectionsNode().orderByChild(ChatFireConstant.SECTION_TYPE)
                .equalTo(ChatFireConstant.SECTION_TYPE_VALUE)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        ArrayList<ChatSectionModel> arrayList = new ArrayList<>();

                        if (dataSnapshot.exists()) {

                            for (DataSnapshot ds : dataSnapshot.getChildren()) {

                                ChatSectionModel chatSectionModel = ds.getValue(ChatSectionModel.class);
                                // The node key is copied into the model, since getValue fills it
                                // only from the node's children.
                                chatSectionModel.setChatSectionKey(ds.getKey());

                                arrayList.add(chatSectionModel);

                            }

                            arrayListValueCallback.onReceiveValue(arrayList);

                        } else arrayListValueCallback.onReceiveValue(arrayList);

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

    }

    /**
     * One-shot read that passes the section's English or Arabic name, following CurrentLanguage.
     * Nothing is passed if the section does not exist or the read is cancelled.
     */
    public static void getChatSectionSpecific(String sectionId, final ValueCallback<String> specificSectionCall) {

        ChatFireHelper.getSpecificSection(sectionId).addListenerForSingleValueEvent
                (new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()) {

                            ChatSectionModel sectionModel = dataSnapshot.getValue(ChatSectionModel.class);

                            if (CurrentLanguage.getCurrentLanguage())
                                specificSectionCall.onReceiveValue(sectionModel.getNameEn());

                            else specificSectionCall.onReceiveValue(sectionModel.getNameAr());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });


    }

    //-------------START CORE-----------
    public static void getConversationsOfSession(Context context, boolean isSupportChat, String chatSectionKey, String chatSessionKey,
                                                 final ValueCallback<ArrayList<ConversationModel>> arrayListValueCallback,
                                                 final ValueCallback<List<String>> replierImageAndTextCallback,
                                                 final ValueCallback<String> errorCallback) {

        // isSupportChat true reads the normal chat conversation, false the problem chat one.
        Query query;
        //if true then query is chat, else query is chatProblem..
        if (isSupportChat) {

            query = ChatFireHelper.getConversationNode(chatSectionKey, chatSessionKey);

        } else
            query = ChatFireHelper.getConversationProblemNode(chatSectionKey, chatSessionKey);


        // A live listener kept in the shared static field, replacing any earlier one. It re-fires
        // on every change below the conversation node until removeConversationListenerENDStatus
        // detaches it.
        listenerForConversationChat = query
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {


                        // The list is rebuilt on every change, so the callback always gets the
                        // whole conversation, or an empty list when the node is missing.
                        ArrayList<ConversationModel> arrayList = new ArrayList<>();

                        if (dataSnapshot.exists()) {
                            for (DataSnapshot ds : dataSnapshot.getChildren()) {

                                Long date = null;

                                // Each message is read as a raw map rather than a model, so that a
                                // date stored as either Double or Long can be handled.
                                HashMap<String, Object> result = (HashMap<String, Object>) ds.getValue();

                                String mediaUrl = (String) result.get(ChatFireConstant.MEDIA_URL);

                                String typeMessage = (String) result.get(ChatFireConstant.TYPE_MESSAGE);

                                String senderImage = (String) result.get(ChatFireConstant.SENDER_IMAGE);

                                String senderName = (String) result.get(ChatFireConstant.SENDER_NAME);

                                String text = (String) result.get(ChatFireConstant.TEXT);

                                String status = (String) result.get(ChatFireConstant.STATUS);

                                String conKey = ds.getKey();

                                // Messages not of the user type come from the other side. Each
                                // read marks them delivered and reports image then text to
                                // replierImageAndTextCallback. User messages instead cast the
                                // date straight to Long.
                                if (!typeMessage.equals(ChatFireConstant.TYPE_MESSAGE_USER)) {
                                    // This status write is made from inside the listener on the
                                    // same conversation. A status that actually changes therefore
                                    // raises another onDataChange for the whole list.
                                    updateDetailChatStatusNode(isSupportChat, ChatFireConstant.DELIVERED, conKey, chatSectionKey, chatSessionKey);

                                    Object dateValue = result.get(ChatFireConstant.DATE);
                                    // A Double date is truncated toward zero; for example,
                                    // 1500000000000.7 becomes 1500000000000. A date of any other
                                    // type leaves date null.
                                    if (dateValue instanceof Double) {
                                        Double doubleD = (double) result.get(ChatFireConstant.DATE);
                                        date = new Double(doubleD).longValue();


                                    } else if (dateValue instanceof Long) {
                                        date = (Long) result.get(ChatFireConstant.DATE);
                                    }


                                    // Index 0 holds the sender image and index 1 the text. The
                                    // callback runs once for each message from the other side on
                                    // every read, in snapshot order.
                                    List<String> replierImageAndText = new ArrayList<>();

                                    replierImageAndText.add(senderImage);
                                    replierImageAndText.add(text);

                                    replierImageAndTextCallback.onReceiveValue(replierImageAndText);

                                } else date = (Long) result.get(ChatFireConstant.DATE);

                                // A null text stays null, since equalsIgnoreCase returns false for
                                // null.
                                if (ChatFireConstant.ENDING_MESSAGE_KEY.equalsIgnoreCase(text))
                                    text = context.getString(R.string.done);

                                ConversationModel conversationModel = new ConversationModel();
                                conversationModel.setConKey(conKey);

                                conversationModel.setDate(date);
                                conversationModel.setMediaUrl(mediaUrl);
                                conversationModel.setSenderImage(senderImage);
                                conversationModel.setSenderName(senderName);
                                conversationModel.setStatus(status);
                                conversationModel.setText(text);
                                conversationModel.setType(typeMessage);

                                arrayList.add(conversationModel);


                            }

                            arrayListValueCallback.onReceiveValue(arrayList);

                        } else arrayListValueCallback.onReceiveValue(arrayList);


                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // This is the only failure path here that reports anything, and it passes
                        // the fixed ERROR_OCCUR string.
                        errorCallback.onReceiveValue(ChatFireConstant.ERROR_OCCUR);
                    }
                });

    }

    /**
     * Sets the status of one message in the normal or problem conversation, as isSupportChat says.
     */
    public static void updateDetailChatStatusNode(boolean isSupportChat, String status, String conKey, String sectionId, String sessionId) {

        //if true then query is chat, else query is chatProblem..
        if (isSupportChat) {

            // The write starts without any completion listener, so its outcome is not reported.
            ChatFireHelper.getConversationNode(sectionId, sessionId).child(conKey).child(ChatFireConstant.STATUS).setValue(status);
        } else {

            ChatFireHelper.getConversationProblemNode(sectionId, sessionId).child(conKey).child(ChatFireConstant.STATUS).setValue(status);
        }
    }


    /**
     * Writes the session status in the normal tree only; no problem-tree variant exists here.
     */
    public static void updatePublicChatStatusNode(String status, String sectionId, String sessionId) {

        ChatFireHelper.getChatSessionNode(sectionId, sessionId).child(ChatFireConstant.STATUS).setValue(status);

    }

    /**
     * Detaches the single stored listener from a reference rebuilt from these ids. The ids and
     * flag must match the ones given to getConversationsOfSession.
     */
    public static void removeConversationListenerENDStatus(boolean isSupportChat, String sectionId, String sessionId) {

        //if true then query is chat, else query is chatProblem..
        if (isSupportChat) {

            if (listenerForConversationChat != null) {

                ChatFireHelper.getConversationNode(sectionId, sessionId).removeEventListener(listenerForConversationChat);
            }

        } else if (listenerForConversationChat != null) {

            ChatFireHelper.getConversationProblemNode(sectionId, sessionId).removeEventListener(listenerForConversationChat);
        }

    }
    //-------------END CORE------------

    //-------------START FIRST CREATE CHAT----------
    public static void setPublicChatData(boolean isSupportChat, BaseChatNodeModel baseChatNodeModel, String sectionId, String sessionId, OnSuccessListener<Void> voidOnSuccessListener) {

        Log.e("zz2", "setPublicChatData: " + isSupportChat);

        //--, means it is going to chat normally , not chat problem..
        if (isSupportChat) {

            // setValue replaces the whole session node, including any messages and ticket id
            // already under it. Only success is reported to the listener.
            ChatFireHelper.getChatSessionNode(sectionId, sessionId).setValue(baseChatNodeModel).addOnSuccessListener(voidOnSuccessListener);

        } else {

            Log.e("zz2", "set " + sectionId + " " + sessionId + " " + baseChatNodeModel.getUserId());

            ChatFireHelper.getChatProblemSessionNode(sectionId, sessionId).setValue(baseChatNodeModel).addOnSuccessListener(voidOnSuccessListener);
        }

    }


    /**
     * Gives the write's task, so a caller can also listen for its failure.
     */
    public static Task<Void> setChatConversationDetails(boolean isSupportChat, ConversationModel conversationModel, String sectionId, String sessionId, OnSuccessListener<Void> voidOnSuccessListener) {
        //--, means it is going to chat normally , not chat problem..
        if (isSupportChat) {

            // push adds a child with a new time-ordered key, so each call appends a message rather
            // than overwriting one.
            return ChatFireHelper.getConversationNode(sectionId, sessionId).push().setValue(conversationModel).addOnSuccessListener(voidOnSuccessListener);

        } else
            return ChatFireHelper.getConversationProblemNode(sectionId, sessionId).push().setValue(conversationModel).addOnSuccessListener(voidOnSuccessListener);

    }


    /**
     * Uploads the image to the normal or problem storage path named after date. Only a successful
     * upload reaches the listener.
     */
    public static void uploadSelectedImageToFireStorage(boolean isSupportChat, Uri selectedImage, String sectionId, String sessionId,
                                                        Long date, OnSuccessListener<UploadTask.TaskSnapshot> taskSnapshotOnSuccessListener) {

        //if true then query is chat, else query is chatProblem..
        if (isSupportChat) {


            ChatFireHelper.getChatPhotoStorage(sectionId, sessionId, date)
                    .putFile(selectedImage).addOnSuccessListener(taskSnapshotOnSuccessListener);

        } else {

            ChatFireHelper.getChatProblemPhotoStorage(sectionId, sessionId, date)
                    .putFile(selectedImage).addOnSuccessListener(taskSnapshotOnSuccessListener);
        }

    }

    //-------------END FIRST CREATE CHAT----------

    //-----------START HISTORY CHAT-----------

    public static void getSessionsDatesOfCurrentUser(String sectionId, final ValueCallback<ArrayList<ChatHistoryModel>> chatHistoryModelCallback, ValueCallback<String> errorCallback) {

        // Live listener on the section's sessions whose userId equals the current user's sql id as
        // a string; for example, id 42 matches "42". It is kept in the shared static field.
        listenerSessionsDatesChat = ChatFireHelper.getPublicChatNode().child(sectionId)
                .orderByChild(ChatFireConstant.USER_ID)
                .equalTo(String.valueOf(RealmQueries.getCurrentUserData().getSqlId()))
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        ArrayList<ChatHistoryModel> arrayList = new ArrayList<>();

                        if (dataSnapshot.exists()) {

                            for (DataSnapshot ds : dataSnapshot.getChildren()) {

                                HashMap<String, Object> result = (HashMap<String, Object>) ds.getValue();

                                // The date is cast straight to Long, and a missing date becomes
                                // the text "null" through String.valueOf. The second value is the
                                // full URL of the session's reference.
                                Long value = (Long) result.get(ChatFireConstant.DATE);

                                String refSession = ds.getRef().toString();

                                arrayList.add(new ChatHistoryModel(String.valueOf(value), refSession));

                            }

                            chatHistoryModelCallback.onReceiveValue(arrayList);

                        } else chatHistoryModelCallback.onReceiveValue(arrayList);

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        errorCallback.onReceiveValue(ChatFireConstant.ERROR_OCCUR);
                    }
                });

    }

    /**
     * Rebuilds the same filtered query as getSessionsDatesOfCurrentUser, reading the current
     * user's sql id again, and needs the same sectionId.
     */
    public static void removeListenerSessionsDates(String sectionId) {

        if (listenerSessionsDatesChat != null)
            ChatFireHelper.getPublicChatNode().child(sectionId)
                    .orderByChild(ChatFireConstant.USER_ID)
                    .equalTo(String.valueOf(RealmQueries.getCurrentUserData().getSqlId()))
                    .removeEventListener(listenerSessionsDatesChat);


    }

    //-----------END HISTORY CHAT-----------

    //-------START PROBLEM CASE-----------
    public static void getStatusOfChatIfProblemSolved(String sectionId, String sessionId, final ValueCallback<String> statusValue) {

        // Live listener on the problem session's status that passes each new value as a String. A
        // missing status passes nothing, and cancellation is ignored.
        listenerProblemStatusChat = ChatFireHelper.getChatProblemSessionNode(sectionId, sessionId).child(ChatFireConstant.STATUS).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    statusValue.onReceiveValue(dataSnapshot.getValue(String.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    public static void removeListenerChatProblemStatus(String sectionId, String sessionId) {


        // Detaches the one stored status listener; the ids must match those given to
        // getStatusOfChatIfProblemSolved.
        if (listenerProblemStatusChat != null)
            ChatFireHelper.getChatProblemSessionNode(sectionId, sessionId).child(ChatFireConstant.STATUS).removeEventListener(listenerProblemStatusChat);

    }

    //-------END PROBLEM CASE-------------

    //-------START NOTIFICATION CASE------
    public static void getNotificationSessions(String sectionId, String sessionId, final ValueCallback<String> referenceSession) {

        // Fires once for each message whose status is "unDeliveredU", including ones present when
        // attached, and passes its full reference URL. Later status changes are not reported. A
        // session that is already listened to gets no second listener.
        if (childEventListenerNotification.containsKey(sectionId + "/" + sessionId)) return;
        // addChildEventListener returns the listener it registered, and that listener is stored
        // under the same key just checked.
        childEventListenerNotification.put(sectionId + "/" + sessionId, ChatFireHelper.getConversationNode(sectionId, sessionId)
                .orderByChild(ChatFireConstant.STATUS).equalTo(ChatFireConstant.UNDELIVEREDU)
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                        if (dataSnapshot.exists()) {

                            // toString on the reference gives the full URL of the message node.
                            referenceSession.onReceiveValue(dataSnapshot.getRef().toString());

                        }
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                }));
    }

    /**
     * Removes each session's own stored listener from its query. Sessions with a null id or no
     * listener are skipped, and an empty list removes nothing.
     */
    public static void removeListenerNotification(List<DBKeepingSessions> notificationSessions) {

        for (DBKeepingSessions session : notificationSessions) {
            // The map entry is taken out before the checks. A later getNotificationSessions call
            // for the same session can therefore attach a fresh listener.
            ChildEventListener listener = childEventListenerNotification.remove(session.getSectionId() + "/" + session.getSessionId());
            if (listener != null && session.getSectionId() != null && session.getSessionId() != null) {

                ChatFireHelper.getConversationNode(session.getSectionId(), session.getSessionId())
                        .orderByChild(ChatFireConstant.STATUS).equalTo(ChatFireConstant.UNDELIVEREDU)
                        .removeEventListener(listener);

            }
        }
    }

    //-------END NOTIFICATION CASE-------

    //-----------START SET CHAT SQL TICKET ID
    public static void setTicketSqlIdValue(String sectionId, String sessionId,int sqlTicketId) {

        // Stores the ticket id beside the normal session's messages. A later setPublicChatData
        // call for the same session replaces the whole node, so this write must come after it.
        ChatFireHelper.getChatSqlTicketIdNode(sectionId, sessionId).setValue(sqlTicketId);

    }

    /**
     * One-shot read that calls back only when the ticket id exists; cancellation gives no
     * callback.
     */
    public static void getTicketSqlIdValue(String sectionId, String sessionId, final ValueCallback<Integer> ticketSqlId) {

        ChatFireHelper.getChatSqlTicketIdNode(sectionId, sessionId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            ticketSqlId.onReceiveValue(dataSnapshot.getValue(Integer.class));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

    }

    //-------------END SET CHAT SQL TICKET ID

}
