/*
 * Realm entity that pairs a section id with a session id for the problem chat.
 * ChatProblemPresenterImpl saves these records and deletes them by section id through
 * RealmQueries.
 */
package com.cydelor.user.android.features.Chat.localdatabasechat;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DBKeepingProblemsSessions extends RealmObject {

    /**
     * Primary key, so the table holds at most one record per sectionId.
     */
    @PrimaryKey
    private String sectionId;
    private String sessionId;

    public DBKeepingProblemsSessions() {
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
