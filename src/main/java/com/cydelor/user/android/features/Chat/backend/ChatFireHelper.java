/*
 * Builds Firebase references for chat data. Normal chats live under ChatSupport/section/session
 * and problem chats under ChatProblem/Client/section/session. In both, messages sit under chat and
 * the ticket id sits beside them; sections live under ChatSections. Storage paths follow the same
 * layout, except that problem images go under ChatProblem/Users. Each method only builds a
 * reference and starts no read or write.
 */
package com.cydelor.user.android.features.Chat.backend;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

class ChatFireHelper {

    static DatabaseReference getChatSectionsNode() {

        return FirebaseDatabase.getInstance().getReference().child(ChatFireConstant.NAME_CHAT_SECTION_NODE);

    }


    static DatabaseReference getPublicChatNode() {

        return FirebaseDatabase.getInstance().getReference().child(ChatFireConstant.CHAT_SUPPORT_NODE);

    }

    /**
     * Private, so callers reach the problem tree only through the session and conversation
     * helpers.
     */
    private static DatabaseReference getPublicChatProblemNode() {

        return FirebaseDatabase.getInstance().getReference().child(ChatFireConstant.CHAT_PROBLEM_NODE).child(ChatFireConstant.CLIENT);

    }

    static DatabaseReference getConversationNode(String sectionId, String sessionId) {

        return getChatSessionNode(sectionId, sessionId).child(ChatFireConstant.CONVERSATION_NODE);

    }

    static DatabaseReference getConversationProblemNode(String sectionId, String sessionId) {

        return getChatProblemSessionNode(sectionId, sessionId).child(ChatFireConstant.CONVERSATION_NODE);

    }

    static DatabaseReference getChatSqlTicketIdNode(String sectionId, String sessionId) {
        return getChatSessionNode(sectionId, sessionId).child(ChatFireConstant.TICKET_SQL_ID);
    }

    static StorageReference getChatPhotoStorage(String sectionId, String sessionId, Long date) {

        // The file name is the date plus "c"; for example, date 1500 gives 1500c, so two uploads
        // with the same date in one session share a name.
        return FirebaseStorage.getInstance().getReference().child(ChatFireConstant.CHAT_SUPPORT_NODE)
                .child(sectionId).child(sessionId)
                .child(date + ChatFireConstant.TYPE_MESSAGE_USER);

    }


    static StorageReference getChatProblemPhotoStorage(String sectionId, String sessionId, Long date) {

        // Uses Users where the database problem path uses Client, so database and storage problem
        // paths differ in that segment.
        return FirebaseStorage.getInstance().getReference().child(ChatFireConstant.CHAT_PROBLEM_NODE)
                .child(ChatFireConstant.USERS_NODE).child(sectionId).child(sessionId)
                .child(date + ChatFireConstant.TYPE_MESSAGE_USER);

    }


    static DatabaseReference getSpecificSection(String chatSectionId) {

        return getChatSectionsNode().child(chatSectionId);

    }

    static DatabaseReference getChatSessionNode(String sectionId, String sessionId) {

        return getPublicChatNode().child(sectionId).child(sessionId);
    }

    static DatabaseReference getChatProblemSessionNode(String sectionId, String sessionId) {

        return getPublicChatProblemNode().child(sectionId).child(sessionId);
    }

}
