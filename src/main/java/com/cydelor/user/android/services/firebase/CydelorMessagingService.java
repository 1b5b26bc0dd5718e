package com.cydelor.user.android.services.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.utils.NotificationUtils;

public class CydelorMessagingService extends FirebaseMessagingService {


    private static final String TAG = "CydelorMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        showNotificationMessage(this, remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), intent);
    }

    private void showNotificationMessage(Context context, String title, String message, Intent intent) {

        NotificationUtils notificationUtils = new NotificationUtils(context);

        notificationUtils.showNotificationMessage(message, intent, 11);

    }


    //Show message received on the Android notification drawer
    private void sendNotification(String messageBody) {
        //Make an intent so if by any chance the user clicked on the sent notification
        // it will open this particular activity / any other
        Intent intent = new Intent(this, MainActivity.class);
        //Make sure the old activity is cleared if the user clicked on the notification
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once, so a second tap cannot open
        // MainActivity again. CLEAR_TOP reuses an existing MainActivity instead of stacking a new
        // one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        //This is the default sound set to the system
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setAutoCancel(true) removes the notification when it is tapped. The title is fixed text,
        // and only the body changes from one message to the next.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle("FCM Message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //The number required to update a particular notification id instead of creating a new one
        notificationManager.notify(0/* ID of notification */, notificationBuilder.build());
    }
}
