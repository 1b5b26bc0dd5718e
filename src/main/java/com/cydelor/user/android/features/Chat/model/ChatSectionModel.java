/*
 * Maps a support section node; nameEn and nameAr hold the two display names, and the node key is
 * attached separately after mapping.
 */
package com.cydelor.user.android.features.Chat.model;

import com.google.firebase.database.Exclude;

/**
 * A support section read from ChatSections; chatSectionKey is its node key and is not stored.
 */
public class ChatSectionModel {

    private String chatSectionKey;
    private String nameEn;
    private String nameAr;

    /**
     * Firebase needs this no-argument constructor to build the object from a snapshot.
     */
    public ChatSectionModel() {
    }

    @Exclude
    public String getChatSectionKey() {
        return chatSectionKey;
    }

    public void setChatSectionKey(String chatSectionKey) {
        this.chatSectionKey = chatSectionKey;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }
}
