package com.cydelor.user.android.features.notifications.preseneter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.networkpackage.servicemodels.notificationmodel.NotificationContent;

/**
 * Presenter for the notifications list. onCreate must run before getNotifications or
 * deleteFromWebService, because it builds the service both of them call.
 */
public interface NotificationsPresenter extends BasePresenter {
    void onCreate();

    void getNotifications(int userId, int type);

    void onDeleteNotificationClicked(NotificationContent model , int position);


    void deleteFromWebService(NotificationContent model, int userId, int type, int position);
}
