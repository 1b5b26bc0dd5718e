/*
 * Holds the node names, child keys and fixed values used to build chat paths and to read or write
 * chat records in Firebase. It also holds keys for passing chat ids and the caller's origin
 * between screens.
 */
package com.cydelor.user.android.features.Chat.backend;

public class ChatFireConstant {

    static final String USERS_NODE = "Users";

    static final String NAME_CHAT_SECTION_NODE = "ChatSections";

    static final String CLIENT = "Client";

    static final String CONVERSATION_NODE = "chat";

    public static final String CHAT_SECTION_ID = "chatSectionId";

    public static final String CHAT_SESSION_ID = "chatSessionId";

    public static final String CHAT_COMING_TYPE = "typeOfComingSection";

    static final String TYPE_MESSAGE = "type";

    /**
     * Marks a message as the user's own; ChatFireHelper also appends it to uploaded image file
     * names.
     */
    public static final String TYPE_MESSAGE_USER = "c";

    public static final String ENDED_CHAT = "ENDED";

    public static final String PENDING_CHAT = "PENDING";

    static final String CHAT_SUPPORT_NODE = "ChatSupport";

    static final String CHAT_PROBLEM_NODE = "ChatProblem";


    static final String SENDER_IMAGE = "senderImage";
    static final String ERROR_OCCUR = "erroroccur";
    static final String SENDER_NAME = "senderName";
    static final String STATUS = "status";
    static final String TICKET_SQL_ID = "ticketSqlID";

    static final String TEXT = "text";
    static final String MEDIA_URL = "mediaUrl";
    /**
     * Same key as TYPE_MESSAGE; on section nodes it is filtered for SECTION_TYPE_VALUE.
     */
    static final String SECTION_TYPE = "type";
    static final String DELIVERED = "delivered";
    public static final String UNDELIVERED = "undelivered";
    /**
     * Status value matched by the notification query; it is a different string from UNDELIVERED.
     */
    static final String UNDELIVEREDU = "unDeliveredU";
    static final String DATE = "date";
    static final String USER_ID = "userId";
    static final String SECTION_TYPE_VALUE = "userandroid";

    /**
     * A message whose text equals this, ignoring case, is shown with the localized done text
     * instead.
     */
    public static final String ENDING_MESSAGE_KEY = "ECD2018";

    public static final String CHAT_COMING_FROM_SECTION = "sectionActivity";
    public static final String CHAT_COMING_FROM_NOTIFY = "notifyMessage";

}
