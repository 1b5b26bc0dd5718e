/*
 * Retrofit form POSTs to list a client's notifications of one type and to delete one by id. Both
 * return a BaseNotification, and the delete call sends clientId and notType along with notId.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.notificationmodel.BaseNotification;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationService {
    @FormUrlEncoded
    @POST("/Notification.asmx/GetNotification")
    Call<BaseNotification> getNotifications(@Field("clientId") int clientId, @Field("notType") int notType);

    @FormUrlEncoded
    @POST("/Notification.asmx/DeleteNotification")
    Call<BaseNotification> deleteNotifications(@Field("notId") int notId, @Field("clientId") int clientId, @Field("notType") int notType);

}
