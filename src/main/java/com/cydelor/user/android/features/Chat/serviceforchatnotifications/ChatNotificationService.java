/*
 * A started, unbound service that watches kept chat sessions for new messages. On each start
 * command it reads the DBKeepingSessions records from Realm and registers a ChatFireRequests
 * notification callback for each one. Each callback gets a message reference, takes the section
 * and session from it, and saves them as a DBNotificationSessions record. Once that save succeeds,
 * it plays a short sound and sends a local broadcast carrying the total number of stored
 * notification sessions. The media player is created in onCreate and stopped in onDestroy, which
 * also detaches the listeners for whatever sessions are kept at that moment.
 */
package com.cydelor.user.android.features.Chat.serviceforchatnotifications;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.ValueCallback;

import com.cydelor.user.R;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBNotificationSessions;
import com.cydelor.user.android.localdatabase.RealmQueries;

import java.util.List;

public class ChatNotificationService extends Service {
    /**
     * Action of the local broadcast; a receiver must register an IntentFilter with this exact
     * string to get the counts.
     */
    public static final String notificationHint = "notifications";
    /**
     * Extra key under which the broadcast carries the int count of stored notification sessions.
     */
    public static final String notificationSize = "notifySize";
    /**
     * Created once in onCreate from the raw notification sound; it may be null, because
     * MediaPlayer.create returns null when it fails.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Each start registers listeners for the kept sessions not yet listened to; START_STICKY asks
     * the system to recreate the service after it is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        getKeepingSessions(keptSessions -> {
            for(DBKeepingSessions keptSession: keptSessions){
                getSessionsNotifications(keptSession.getSectionId(), keptSession.getSessionId());
            }
        });

        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is non-looping, so each start() plays the sound once. When a finished player
        // is started again, playback begins from the start.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.notification);
        mediaPlayer.setLooping(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check matters because MediaPlayer.create can return null.
        if (mediaPlayer != null){ mediaPlayer.stop();}
        // Reads the kept sessions from Realm again at destroy time and detaches listeners for that
        // list.
        removeListenerNotifications();

    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start commands.
        return null;
    }

    /**
     * Registers a callback for one section and session. Every reference delivered to it turns into
     * one saved notification record, followed by a sound and a broadcast.
     */
    public void getSessionsNotifications(String sectionId, String sessionId) {
        ChatFireRequests.getNotificationSessions(sectionId, sessionId, messageReference -> {
            // The reference is a slash-separated URL with at least six segments; index 4 is the
            // section and index 5 the session, e.g. "a/b/c/d/S1/R1" gives S1 and R1.
            String[] referenceParts = messageReference.split("/");
            String notifiedSessionId = referenceParts[5];
            String notifiedSectionId = referenceParts[4];
            DBNotificationSessions dbNotificationSessions = new DBNotificationSessions();
            dbNotificationSessions.setSectionId(notifiedSectionId);
            dbNotificationSessions.setSessionId(notifiedSessionId);
            // The count is read only after the save succeeds, so it includes the new record. A
            // failed save does nothing: no sound and no broadcast.
            RealmQueries.saveNotificationSession(dbNotificationSessions, () -> {
                sendNotification(RealmQueries.getNotificationsSessionsChat().size());
            }, error -> {

            });
        });
    }

    /**
     * Hands the current Realm list to the callback synchronously, on the calling thread, before
     * returning.
     */
    public void getKeepingSessions(ValueCallback<List<DBKeepingSessions>> keptSessionsCallback){
        keptSessionsCallback.onReceiveValue(RealmQueries.getDBKeepingSessionsChat());
    }

    /**
     * The sound is skipped when the player could not be created, but the broadcast is still sent.
     */
    public void sendNotification(int notificationListSize){
        if (mediaPlayer != null){
            mediaPlayer.start();
        }
        // LocalBroadcastManager delivers only inside this app's process, to receivers registered
        // for the notificationHint action.
        Intent intent = new Intent(ChatNotificationService.notificationHint);
        intent.putExtra(notificationSize, notificationListSize);
        //send broadcast
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Detaches listeners for the kept sessions, which onStartCommand listened to.
     */
    public void removeListenerNotifications(){
        ChatFireRequests.removeListenerNotification(RealmQueries.getDBKeepingSessionsChat());
    }
}
