/*
 * Callbacks a notifications screen receives: the loaded notification list, a message to show, a
 * load failure, and deletion of one notification at a given list position.
 */
package com.cydelor.user.android.features.notifications.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.notificationmodel.NotificationContent;

import java.util.List;

public interface NotificationsView extends BaseView {
    void onDataRetrieved(List<NotificationContent> notifications);

    @Override
    void showMessage(String msg);


    void onDataError();

    void deleteNotification(NotificationContent notification, int position);
}
