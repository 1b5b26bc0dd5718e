/*
 * Hands CydelorMessagingService a data-only push with a title and a body under Robolectric. It
 * then checks, through the shadow NotificationManager, that the first notification posted shows
 * the body as its text and that its content intent opens MainActivity.
 */
package com.cydelor.user.android.services.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CydelorMessagingServiceTest {

    @Test
    public void aPushPostsANotificationThatOpensTheMainScreen() {
        Robolectric.buildService(CydelorMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("rider").addData("title", "Cydelor").addData("body", "Your booking is confirmed").build());

        NotificationManager manager = (NotificationManager) AppFixture.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects at least one posted notification; with none, this throws instead of
        // failing an assertion.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your booking is confirmed", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
