/*
 * Gson target for the content of a chat support response, carrying only the integer read from key
 * ChatSupportTicketSqlCode.
 */
package com.cydelor.user.android.networkpackage.servicemodels.chatmodel;

import com.google.gson.annotations.SerializedName;

public class ChatSupportContent {

    @SerializedName("ChatSupportTicketSqlCode")
    private int chatSupportTicketSqlCode;

    public int getChatSupportTicketSqlCode() {
        return chatSupportTicketSqlCode;
    }
    
}
