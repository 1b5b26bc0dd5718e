/*
 * Plain holder for one chat history entry: a date string and a reference to its session.
 * ChatHistoryPresenterImpl receives entries whose date is a millisecond timestamp in text. It
 * builds new entries whose date is formatted text and keeps the reference unchanged.
 */
package com.cydelor.user.android.features.Chat.model;

public class ChatHistoryModel {

    private String dateHistory;
    private String referenceOfSessions;

    public ChatHistoryModel() {
    }

    public ChatHistoryModel(String dateHistory, String referenceOfSessions) {
        this.dateHistory = dateHistory;
        this.referenceOfSessions = referenceOfSessions;
    }

    public String getDateHistory() {
        return dateHistory;
    }

    public void setDateHistory(String dateHistory) {
        this.dateHistory = dateHistory;
    }

    public String getReferenceOfSessions() {
        return referenceOfSessions;
    }

    public void setReferenceOfSessions(String referenceOfSessions) {
        this.referenceOfSessions = referenceOfSessions;
    }
}
