/*
 * Gson target for the chat support response envelope: a status code, a message and a
 * ChatSupportContent.
 */
package com.cydelor.user.android.networkpackage.servicemodels.chatmodel;

import com.google.gson.annotations.SerializedName;

public class ChatSupportResponse {

    @SerializedName("statusCode")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Left null when the reply has no content object.
     */
    @SerializedName("content")
    private ChatSupportContent content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ChatSupportContent getContent() {
        return content;
    }
}
