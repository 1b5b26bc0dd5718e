/*
 * Fetches and deletes the user's notifications over the network and reports the results to the
 * notifications view. onCreate builds the Retrofit service from the stored web-service key.
 * getNotifications then loads the list, keeps it in a field and passes it to the view. A delete
 * click goes from the adapter through onDeleteNotificationClicked to the view, which calls
 * deleteFromWebService. On success the cached list loses that entry and is sent to the view again.
 * Every failure, empty body or unexpected status ends in onDataError.
 */
package com.cydelor.user.android.features.notifications.preseneter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.notifications.view.interfaces.NotificationsView;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.NotificationService;
import com.cydelor.user.android.networkpackage.servicemodels.notificationmodel.BaseNotification;
import com.cydelor.user.android.networkpackage.servicemodels.notificationmodel.NotificationContent;
import com.cydelor.user.android.utils.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsPresenterImpl implements NotificationsPresenter {
    /**
     * The constructor casts the BaseView it is given to NotificationsView and stores it here, so a
     * view of any other type fails at construction with a ClassCastException.
     */
    private NotificationsView notificationsView;
    private Context mContext;

    private NotificationService notificationService;
    /**
     * The fetch and delete callbacks share this list. It stays null until a fetch succeeds, and a
     * delete removes from it by index.
     */
    private List<NotificationContent> notificationContentList;

    public NotificationsPresenterImpl(BaseView baseView, Context context) {
        notificationsView = (NotificationsView) baseView;
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        notificationService = NetworkModule.provideRetrofit(mContext, PrefUtils.getWebServiceKeyPref(mContext)).create(NotificationService.class);
    }

    @Override
    public void setView(BaseView baseView) {

    }

    @Override
    public void getNotifications(int userId, int type) {
        Call<BaseNotification> call = notificationService.getNotifications(userId, type);
        call.enqueue(new Callback<BaseNotification>() {
            @Override
            public void onResponse(@NonNull Call<BaseNotification> call, @NonNull Response<BaseNotification> response) {
                BaseNotification baseNotification = response.body();
                // A null body, as for a non-success HTTP response, is treated the same as a wrong
                // status code.
                if (baseNotification != null && baseNotification.getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    notificationContentList = baseNotification.getNotificationContentList();
                    notificationsView.onDataRetrieved(notificationContentList);
                } else
                    notificationsView.onDataError();
            }

            @Override
            public void onFailure(@NonNull Call<BaseNotification> call, @NonNull Throwable t) {
                notificationsView.onDataError();

            }
        });
    }

    @Override
    public void onDeleteNotificationClicked(NotificationContent model, int position) {
        // Only forwards to the view, which decides whether to go on with deleteFromWebService.
        notificationsView.deleteNotification(model, position);
    }

    @Override
    public void deleteFromWebService(NotificationContent model, int userId, int type, int position) {
        Call<BaseNotification> call = notificationService.deleteNotifications(model.getNotId(), userId, type);
        call.enqueue(new Callback<BaseNotification>() {
            @Override
            public void onResponse(@NonNull Call<BaseNotification> call, @NonNull Response<BaseNotification> response) {
                BaseNotification baseNotification = response.body();
                // A delete counts as successful on SUCCESS_REQUEST_NULL, a different status
                // constant from the one the fetch checks.
                if (baseNotification != null && baseNotification.getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL) {
                    // position indexes the list from the last successful getNotifications. The
                    // shortened list is then pushed back to the view in full.
                    notificationContentList.remove(position);
                    notificationsView.onDataRetrieved(notificationContentList);

                } else
                    notificationsView.onDataError();
            }

            @Override
            public void onFailure(@NonNull Call<BaseNotification> call, @NonNull Throwable t) {
                notificationsView.onDataError();
            }
        });
    }

}
