/*
 * One notification as the service's JSON gives it, read by Gson: its id, title, body and send
 * time. The send time stays the server's string, and nothing here parses it.
 */
package com.cydelor.user.android.networkpackage.servicemodels.notificationmodel;

import com.google.gson.annotations.SerializedName;

public class NotificationContent {

    @SerializedName("notId")
    private int notId;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("sendTime")
    private String sendTime;

    public int getNotId() {
        return notId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getSendTime() {
        return sendTime;
    }
}
