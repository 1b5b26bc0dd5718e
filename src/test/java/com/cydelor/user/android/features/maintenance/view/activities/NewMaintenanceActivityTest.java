/*
 * Tests for the new maintenance record form, opened from the overview's add button. openForm sets
 * the controller and form fields that every helper reads, so it (or a direct build of form) must
 * run first. The helpers pick spinner rows and wait for the centre list to settle, fill the
 * fields, and read field errors and the latest SweetAlert message. A loading spinner shows as a
 * plain Dialog. Results are checked against the maintenance and clients records kept by
 * WebServiceServer.
 */
package com.cydelor.user.android.features.maintenance.view.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;
import com.cydelor.user.android.features.Chat.serviceforchatnotifications.ChatNotificationService;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ConversationActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.webservice.WebServiceServer;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import berlin.volders.badger.Badger;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class NewMaintenanceActivityTest {
    /**
     * The order here matches the values array in fill. Index 0 is the date, which is picked, and
     * the rest are typed.
     */
    private static final int[] FIELDS = {R.id.dateEditText, R.id.kmEditText, R.id.costEditText, R.id.kmEditTextValid,
            R.id.dayValid, R.id.kmEditTextNotify, R.id.dayValidNotify, R.id.noteEditText};
    /**
     * The controller is kept so the bell tests can move the form through pause, stop, start and
     * resume.
     */
    private ActivityController<NewMaintenanceActivity> controller;
    private NewMaintenanceActivity form;

    /** The record form as the overview's add button opens it, its lists loaded down to the centres. */
    private void openForm() {
        MaintenanceActivity overview = MaintenanceActivityTest.openFromDrawer();
        // The menu must show the add buttons first, because the add button is clickable only while
        // they are visible.
        overview.findViewById(R.id.action_user).performClick();
        overview.findViewById(R.id.Add_NewMaintenance_Btn).performClick();
        controller = Robolectric.buildActivity(NewMaintenanceActivity.class, shadowOf(overview).getNextStartedActivity()).setup();
        form = controller.get();
        // The centre spinner is the last list loaded, so once it has an adapter the state, city
        // and type lists are in place as well.
        AppFixture.waitFor(() -> spinner(R.id.center_spinner).getAdapter() != null);
    }

    /** Whether a loading spinner (a plain dialog) still shows. */
    private static boolean loading() {
        // The exact class check on Dialog.class excludes subclasses, so the date picker and
        // SweetAlert dialogs do not count as loading.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.getClass() == Dialog.class && dialog.isShowing());
    }

    private Spinner spinner(int id) {
        return form.findViewById(id);
    }

    private String rows(int id) {
        StringBuilder rows = new StringBuilder();
        // Items are joined with ", ". An empty spinner gives "", which is how a pick with no
        // fitting centre is expressed.
        for (int i = 0; i < spinner(id).getCount(); i++) rows.append(i == 0 ? "" : ", ").append(spinner(id).getItemAtPosition(i));
        return rows.toString();
    }

    /** Picks a row as the rider does and waits for the centres that follow from it. */
    private void pick(int spinnerId, int position, String centres) {
        // setSelection fires the spinner's listener, which reloads the lists below it.
        spinner(spinnerId).setSelection(position);
        // A pick may ask for the lists below it more than once: the centres must stay as given for
        // half a second, so that no answer is still on its way.
        long[] since = {0};
        AppFixture.waitFor(() -> {
            if (!rows(R.id.center_spinner).equals(centres)) since[0] = 0;
            else if (since[0] == 0) since[0] = System.currentTimeMillis();
            // Worked example: the rows match at t, so since is set to t; at t+300 a changed answer
            // resets it to 0; a match again at t+400 restarts the clock; the wait ends once the
            // match has held past t+900.
            return since[0] > 0 && System.currentTimeMillis() - since[0] > 500;
        });
    }

    /** Fills the typed fields and picks the date from its picker. */
    private void fill(String note) {
        // Tapping the date field opens a DatePickerDialog, which becomes the latest dialog.
        form.findViewById(R.id.dateEditText).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is month index 2, yet the field must show "2024-3-5", with the month
        // counted from 1.
        picker.updateDate(2024, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the picker's date-set callback, which writes the field.
        idleMainLooper();
        String[] values = {null, "42000", "350.5", "5000", "90", "4500", "80", note};
        // The loop starts at 1 because the date was already set through the picker.
        for (int i = 1; i < FIELDS.length; i++) ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
    }

    private CharSequence error(int field) {
        // The error is held by the TextInputLayout two parents above the EditText.
        return ((TextInputLayout) form.findViewById(field).getParent().getParent()).getError();
    }

    /** The last alert shown: a list's loading, still on its way, may show after it. */
    private String alert() {
        Dialog alert = null;
        // This keeps the last SweetAlertDialog in shown order. If none was shown, alert stays null
        // and reading it throws a NullPointerException.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof SweetAlertDialog) alert = dialog;
        return ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void recordFormLoadsItsListsChecksItsFieldsAndSendsTheRecord() {
        openForm();
        assertEquals("Cairo, Giza, Alexandria", rows(R.id.state_spinner));
        assertEquals("Nasr City, Heliopolis, Maadi", rows(R.id.city_spinner));
        assertEquals("Oil change, Brakes, Tyres, Battery, Air conditioning", rows(R.id.maintenance_type_spinner));
        assertEquals("Nasr City Service Centre, Al Nasr Auto Care", rows(R.id.center_spinner));

        form.findViewById(R.id.sendBtn).performClick();
        // Sending with every field empty must mark all eight fields "Required".
        for (int field : FIELDS) assertEquals("Required", String.valueOf(error(field)));
        idleMainLooper();

        // The second centre is chosen before sending. Its partner id is what PartnerId must carry
        // in the stored record.
        spinner(R.id.center_spinner).setSelection(1);
        fill("Synthetic oil");
        assertEquals("2024-3-5", ((EditText) form.findViewById(R.id.dateEditText)).getText().toString());
        form.findViewById(R.id.sendBtn).performClick();
        for (int field : FIELDS) assertNull(error(field));

        // The form finishes once the service accepts the record. It must go back to the overview
        // with FLAG_ACTIVITY_CLEAR_TOP set.
        AppFixture.waitFor(form::isFinishing);
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(MaintenanceActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        JsonObject record = WebServiceServer.records("maintenance").get(0).getAsJsonObject();
        String[] sent = {"ClienId", "1001", "MaiTyId", "1", "PartnerId", "12", "Currentkm", "42000", "KmValid", "5000",
                "DayValid", "90", "KmNotifi", "4500", "DayNotifi", "80", "Note", "Synthetic oil", "Cost", "350.5",
                "CreatedDate", "2024-3-5", "countryId", "EG"};
        // sent holds key and value pairs, so the loop steps by two. The key doubles as the
        // assertion message.
        for (int i = 0; i < sent.length; i += 2) assertEquals(sent[i], sent[i + 1], record.get(sent[i]).getAsString());
    }

    @Test
    public void eachPickReloadsTheListsBelowIt() {
        openForm();
        // Picking the fifth type narrows the centres to the single one offering it.
        pick(R.id.maintenance_type_spinner, 4, "Al Nasr Auto Care");

        pick(R.id.city_spinner, 1, "Heliopolis Car Clinic");
        // A new city reloads the types as well, and the type returns to its first row.
        assertEquals("Oil change", spinner(R.id.maintenance_type_spinner).getSelectedItem().toString());

        pick(R.id.state_spinner, 2, "Smouha Garage");
        // A new state reloads the cities below it.
        assertEquals("Smouha, Sidi Gaber", rows(R.id.city_spinner));
    }

    @Test
    public void aBlankFieldOrNoNetworkSendsNothing() {
        openForm();
        fill(" ");
        form.findViewById(R.id.sendBtn).performClick();
        // A note of one space counts as blank. It alone gets "Required", and String.valueOf turns
        // the others' null errors into "null".
        for (int field : FIELDS) assertEquals(field == R.id.noteEditText ? "Required" : "null", String.valueOf(error(field)));
        idleMainLooper();

        ((EditText) form.findViewById(R.id.noteEditText)).setText("Brakes");
        // Setting no active network makes the send stop at the network check.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.sendBtn).performClick();
        assertEquals(form.getString(R.string.network_verify), alert());

        idleMainLooper();
        assertFalse(form.isFinishing());
        assertEquals(0, WebServiceServer.records("maintenance").size());
    }

    @Test
    public void noFittingCentreOrARejectedRecordSendsNothingAndSaysWhy() {
        openForm();
        // Maadi's only centre does no brakes.
        pick(R.id.city_spinner, 2, "Maadi Motors");
        // With Maadi chosen, the Brakes type leaves the centre list empty. Sending then asks the
        // rider to fill in every field.
        pick(R.id.maintenance_type_spinner, 1, "");
        fill("Brakes");
        form.findViewById(R.id.sendBtn).performClick();
        assertEquals(form.getString(R.string.Plz_fill_all_fields), alert());
        idleMainLooper();

        pick(R.id.maintenance_type_spinner, 0, "Maadi Motors");
        // The service no longer knows the rider.
        WebServiceServer.records("clients").remove(0);
        form.findViewById(R.id.sendBtn).performClick();
        // The wait needs both conditions: loading gone and the error alert shown. The list's
        // loading may show after the alert.
        AppFixture.waitFor(() -> !loading() && form.getString(R.string.error_occurred).equals(alert()));
        assertFalse(form.isFinishing());
        assertEquals(0, WebServiceServer.records("maintenance").size());
    }

    @Test
    public void anHttpErrorOrALostNetworkClosesTheFormsLoading() {
        AppFixture.signInSeededRider();
        AppFixture.webServiceAnswersNotFound();
        // The activity is built without an intent after sign-in. Here only the closing of its
        // loading spinner is checked.
        Robolectric.buildActivity(NewMaintenanceActivity.class).setup();
        AppFixture.waitFor(() -> !loading());

        AppFixture.webServiceUnreachable();
        // With the service unreachable, the form must close its loading and ask the rider to check
        // the network.
        form = Robolectric.buildActivity(NewMaintenanceActivity.class).setup().get();
        AppFixture.waitFor(() -> !loading());
        assertEquals(form.getString(R.string.network_verify), alert());
    }

    @Test
    public void bellTakesCountsOnlyWhileTheFormIsStarted() {
        openForm();
        ActionMenuItemView bell = form.findViewById(R.id.action_user);
        // While the form is stopped, a count of 2 is broadcast. It must leave the badge at 0.
        controller.pause().stop();
        LocalBroadcastManager.getInstance(form).sendBroadcast(new Intent(ChatNotificationService.notificationHint)
                .putExtra(ChatNotificationService.notificationSize, 2));
        idleMainLooper();
        // Badger.sett on the bell's menu item returns its badge, whose count is read here.
        assertEquals(0, Badger.sett(bell.getItemData(), null).getCount());

        // After start and resume, the broadcast count of 3 must reach the bell's badge.
        controller.start().resume();
        LocalBroadcastManager.getInstance(form).sendBroadcast(new Intent(ChatNotificationService.notificationHint)
                .putExtra(ChatNotificationService.notificationSize, 3));
        idleMainLooper();
        assertEquals(3, Badger.sett(bell.getItemData(), null).getCount());
    }

    @Test
    public void bellShowsTheUnreadCountAndOpensTheChat() {
        openForm();
        DBKeepingSessions kept = new DBKeepingSessions();
        kept.setSectionId("section1");
        kept.setSessionId("session1");
        // A kept session with these ids is what the unread message is matched against.
        RealmQueries.saveKeepingSession(kept, () -> { }, error -> { });
        idleMainLooper();
        // The device plays the notification sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The notification service is created and started so it listens for support messages.
        Robolectric.buildService(ChatNotificationService.class).create().startCommand(0, 1);
        // The support side answers in the kept session.
        FirebaseDatabase.getInstance().getReference("ChatSupport/section1/session1/chat").push()
                .setValue(Collections.singletonMap("status", "unDeliveredU"));

        ActionMenuItemView bell = form.findViewById(R.id.action_user);
        // The badge reaching 1 shows the pushed message was counted as unread.
        AppFixture.waitFor(() -> Badger.sett(bell.getItemData(), null).getCount() == 1);
        bell.performClick();
        Intent chat = shadowOf(form).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent must carry the kept section and session ids and the "notifyMessage"
        // origin.
        assertEquals("section1 session1 notifyMessage", chat.getStringExtra("chatSectionId") + " "
                + chat.getStringExtra("chatSessionId") + " " + chat.getStringExtra("typeOfComingSection"));
        // Opening the chat must reset the badge to 0.
        assertEquals(0, Badger.sett(bell.getItemData(), null).getCount());
    }

    @Test
    public void bellWithNothingUnreadOpensTheChatSections() {
        openForm();
        form.findViewById(R.id.action_user).performClick();
        // With no unread count, the bell opens the chat sections list instead of a conversation.
        assertEquals(ChatSectionsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
