/*
 * Gson fills this wrapper from "statusCode", "message" and "content", the last becoming a list of
 * NotificationContent; each absent key leaves 0 or null.
 */
package com.cydelor.user.android.networkpackage.servicemodels.notificationmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseNotification {

    @SerializedName("statusCode")
    private int status ;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private List<NotificationContent> notificationContentList ;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotificationContent> getNotificationContentList() {
        return notificationContentList;
    }
}
