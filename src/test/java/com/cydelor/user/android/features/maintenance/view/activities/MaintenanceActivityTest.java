/*
 * Tests for the maintenance overview, reached the way a rider reaches it: through the main
 * screen's drawer. openFromDrawer is shared with the new-record form's tests, which start from the
 * overview it returns. The test checks the tabs, the menu button that shows and hides the add
 * buttons, and where each button leads.
 */
package com.cydelor.user.android.features.maintenance.view.activities;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {

    /** The overview as the signed-in rider opens it from the main screen's drawer, shown while `maintenance` is 1. */
    static MaintenanceActivity openFromDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The maintenance item becomes visible only after the main screen has loaded its data, so
        // the drawer cannot be used before then.
        AppFixture.waitFor(() -> drawer.getMenu().findItem(R.id.nav_maintenance).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_maintenance, 0);
        // The overview is built from the intent the main screen started, so it gets the same
        // extras a real tap would give it.
        return Robolectric.buildActivity(MaintenanceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void overviewShowsItsTabsAndItsMenuOpensAndClosesTheAddButtons() {
        MaintenanceActivity overview = openFromDrawer();
        TabLayout tabs = overview.findViewById(R.id.tabs_layout);
        assertEquals(3, tabs.getTabCount());
        // The three tab labels are joined with single spaces and compared in tab order.
        assertEquals("Past Upcoming Requests", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());

        View buttons = overview.findViewById(R.id.adding_maintenance_view);
        View add = overview.findViewById(R.id.Add_NewMaintenance_Btn);
        View menu = overview.findViewById(R.id.action_user);
        // The add buttons start hidden. Each menu tap toggles them, and the add button is
        // clickable only while they are visible.
        assertEquals(View.INVISIBLE, buttons.getVisibility());
        menu.performClick();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertTrue(add.isClickable());
        menu.performClick();
        assertEquals(View.INVISIBLE, buttons.getVisibility());
        assertFalse(add.isClickable());
        // A third tap shows the buttons again, so the add button can be used below.
        menu.performClick();

        overview.findViewById(R.id.add_new_request_maintenance).performClick();
        SweetAlertDialog soon = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Coming soon", ((TextView) soon.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // The main looper is idled so the alert's pending work runs before the next click.
        idleMainLooper();

        add.performClick();
        // ButterKnife takes clicks again once the looper has run.
        idleMainLooper();
        assertEquals(NewMaintenanceActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
    }
}
