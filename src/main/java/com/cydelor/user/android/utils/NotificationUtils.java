/*
 * Posts a notification on the app's own high-importance channel; tapping it opens the given
 * activity intent.
 */
package com.cydelor.user.android.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cydelor.user.R;

public class NotificationUtils {
    /**
     * The channel id the notifications go under; on Android O and later a notification whose
     * channel was never created is not shown.
     */
    private static final String CHANNEL_ID = "cydelor_trips";
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * Posts the message under the app's name; a tap starts the intent. A later message with the
     * same id replaces this one.
     */
    public void showNotificationMessage(String message, Intent intent, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists adds no second channel, so registering it on
        // every message still leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        // The notification id also serves as the request code, so different ids keep separate
        // pending intents, while FLAG_UPDATE_CURRENT refreshes the extras of the intent that
        // shares an id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(notificationId, builder.build());
    }
}
