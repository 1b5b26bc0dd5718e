/*
 * Drives the notifications screen end to end under Robolectric and reaches it the way a rider
 * does: through the main screen's drawer, signed in as the seeded rider. openNotifications builds
 * the main screen once per test. Each call then opens a fresh notifications screen from the intent
 * the drawer started and waits for its list to load. text reads a list row and delete removes one.
 * Reopening after deletions is how the tests show that a change reached the server, not only the
 * adapter.
 */
package com.cydelor.user.android.features.notifications;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.notifications.view.activities.NotificationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private MainActivity main;
    private NotificationsActivity notifications;

    /** The notifications screen as the main screen's drawer opens it, once its list has come. */
    private RecyclerView openNotifications() {
        // Built only on the first call, and later calls in the same test reuse it. JUnit makes a
        // new instance for each test, so each test starts with it null.
        if (main == null) main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        notifications = Robolectric.buildActivity(NotificationsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The loading animation going away marks the list as fetched; rows read before that would
        // come from an empty adapter.
        AppFixture.waitFor(() -> notifications.findViewById(R.id.family_gif).getVisibility() == View.GONE);
        return notifications.findViewById(R.id.recycler_view);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void delete(RecyclerView list, int row) {
        // Counted before the click so the wait below can tell when exactly one row has gone.
        int rows = list.getAdapter().getItemCount();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.delete_layout).performClick();
        AppFixture.waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
    }

    @Test
    public void notificationsListTheirTitleTextAndTime() {
        RecyclerView list = openNotifications();

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, notifications.findViewById(R.id.no_data_view).getVisibility());
        assertEquals("Weekend offer", text(list, 0, R.id.notification_title));
        assertEquals("10% off your rides this weekend with the code CAIRO10.", text(list, 0, R.id.notification_body));
        assertEquals("28/06/2018 06:00 PM", text(list, 0, R.id.notification_time));
    }

    @Test
    public void aDeletedNotificationLeavesTheListAndTheServerUntilNoneAndTheEmptyView() {
        RecyclerView list = openNotifications();
        // Of the four rows, row 1 goes: row 0 stays and the old row 2 moves up to row 1.
        delete(list, 1);
        assertEquals("Weekend offer", text(list, 0, R.id.notification_title));
        assertEquals("Family request", text(list, 1, R.id.notification_title));

        // A new screen fetches again, so three rows here show the deletion was stored and not just
        // removed locally.
        list = openNotifications();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Family request", text(list, 1, R.id.notification_title));

        // Row 0 is deleted three times, emptying the list. The empty view then appears, and it
        // still shows after a fresh fetch.
        for (int left = 3; left > 0; left--) delete(list, 0);
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.no_data_view).getVisibility());
        openNotifications();
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.no_data_view).getVisibility());
    }
}
