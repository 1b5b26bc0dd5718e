/*
 * Carries one chat message: its type, send time, optional media link, sender image and name,
 * status and text. Firebase maps it through the getters and setters. The key is kept on the object
 * only so that code reading the list can tell messages apart.
 */
package com.cydelor.user.android.features.Chat.model;

import com.google.firebase.database.Exclude;

/**
 * One chat message, written under a session's chat node through its getters; conKey is the
 * message's node key and is not stored.
 */
public class ConversationModel {

    private String conKey;
    private String type;
    private Long date;
    private String mediaUrl;
    private String senderImage;
    private String senderName;
    private String status;
    private String text;

    /**
     * Firebase needs this no-argument constructor when it turns a snapshot into a message.
     */
    public ConversationModel() {
    }

    /**
     * The key is the node name itself, so it is excluded here to keep it from being stored as a
     * field inside the node.
     */
    @Exclude
    public String getConKey() {
        return conKey;
    }

    public void setConKey(String conKey) {
        this.conKey = conKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This is a boxed Long, so a node with no date maps to null rather than 0; callers must check
     * before unboxing it.
     */
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
