package com.cydelor.user.android.features.Chat.model;

/**
 * A chat session's own node, written on its first message: when and where it started, its status
 * and the user's SQL id as text (the key the history query matches).
 */
public class BaseChatNodeModel {

    private Long date;
    private double latitude;
    private double longitude;
    private String status;
    private String userId;
    private int userSta;
    private String userToken;

    public BaseChatNodeModel() {
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserSta() {
        return userSta;
    }

    public void setUserSta(int userSta) {
        this.userSta = userSta;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
