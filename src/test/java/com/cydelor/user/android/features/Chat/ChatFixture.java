package com.cydelor.user.android.features.Chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.main.RideFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.utils.PrefUtils;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The support side's part (its writes to the chat nodes) and the rider's steps that the chat tests share. */
final class ChatFixture {
    private ChatFixture() {
    }

    /** The main screen of the signed-in seeded rider, once it has read the function flags. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
        AppFixture.waitFor(() -> PrefUtils.getObject(main, "FUNCTIONS_ENABLES", FunctionEnables.class) != null);
        return main;
    }

    /** A session's messages in the order they were pushed. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> chat(String session) {
        return new ArrayList<>(new TreeMap<>((Map<String, Map<String, Object>>) RideFixture.read(session + "/chat")).values());
    }

    /** Writes children of a node as the support side does, e.g. a session's status. */
    static void set(String path, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            FirebaseDatabase.getInstance().getReference(path).child((String) keysAndValues[i]).setValue(keysAndValues[i + 1]);
        }
        AppFixture.waitFor(() -> true);
    }

    /** The support side's reply to a session; gives its key. */
    static String reply(String session, String text, String status) {
        Map<String, Object> message = new HashMap<>();
        message.put("type", "s");
        message.put("text", text);
        message.put("mediaUrl", "");
        message.put("senderImage", "");
        message.put("date", System.currentTimeMillis());
        message.put("status", status);
        String key = FirebaseDatabase.getInstance().getReference(session).child("chat").push().getKey();
        FirebaseDatabase.getInstance().getReference(session).child("chat").child(key).setValue(message);
        AppFixture.waitFor(() -> true);
        return key;
    }

    /** The texts of a list's rows that are shown, in the view with the given id. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text.isShown() && text.getLayoutParams().width != 0) texts.add(text.getText().toString());
        }
        return texts;
    }

    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** Lets time pass, for the image loader's batches. */
    static void later() {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** The intent the sections screen starts a conversation with when a row is tapped. */
    static Intent tapSection(int row) {
        ChatSectionsActivity sections = Robolectric.buildActivity(ChatSectionsActivity.class).setup().get();
        RecyclerView list = sections.findViewById(R.id.chat_sections_rv);
        AppFixture.waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(row).findViewById(R.id.chat_row).performClick();
        return shadowOf(sections).getNextStartedActivity();
    }

    /** Types a message and sends it, waiting until the screen has cleared its input. */
    static void send(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.chat_text_edt);
        input.setText(text);
        AppFixture.waitFor(() -> true);
        chat.findViewById(R.id.image_send_btn).performClick();
        AppFixture.waitFor(() -> input.length() == 0 && chat.findViewById(R.id.bar_chat).getVisibility() != View.VISIBLE);
    }

    /** Sends a first message and keeps the session; gives the intent that starts the notification service. */
    static Intent keep(Activity chat, String text) {
        send(chat, text);
        shadowOf(chat).clickMenuItem(android.R.id.home);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_button).performClick();
        AppFixture.waitFor(chat::isFinishing);
        return shadowOf(chat).getNextStartedService();
    }
}
