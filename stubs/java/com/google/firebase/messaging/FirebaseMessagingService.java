// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service: the service
// that receives pushed messages. Here nothing is pushed.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
