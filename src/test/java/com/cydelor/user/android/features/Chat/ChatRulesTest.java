/*
 * Robolectric tests for the chat screens, the chat adapter and the chat notification service, run
 * against the app's Firebase database through the shared fixtures. Most tests sign in the seeded
 * rider, then seed messages, send them or open a section. They use AppFixture.waitFor to let the
 * asynchronous listeners catch up before checking views, stored statuses or started activities.
 * The message helper builds plain ConversationModel values, and shown checks that a view and every
 * parent above it can actually be seen.
 */
package com.cydelor.user.android.features.Chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.Chat.model.ConversationModel;
import com.cydelor.user.android.features.Chat.serviceforchatnotifications.ChatNotificationService;
import com.cydelor.user.android.features.Chat.view.activities.ChatHistoryDetailActivity;
import com.cydelor.user.android.features.Chat.view.activities.ChatProblemsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ConversationActivity;
import com.cydelor.user.android.features.Chat.view.activities.HistoryChatActivity;
import com.cydelor.user.android.features.Chat.view.adapters.AdapterConversation;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.cydelor.user.android.features.Chat.ChatFixture.chat;
import static com.cydelor.user.android.features.Chat.ChatFixture.reply;
import static com.cydelor.user.android.features.main.RideFixture.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the chat jobs rest on: message types, the end marker, kept and notified sessions. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Test
    public void aReusedRowShowsTheBlockOfItsMessagesType() {
        // The holder needs a real parent with a layout manager so that onCreateViewHolder can
        // inflate the row as it does in a live list.
        RecyclerView parent = new RecyclerView(AppFixture.app());
        parent.setLayoutManager(new LinearLayoutManager(AppFixture.app()));
        AdapterConversation adapter = new AdapterConversation(AppFixture.app());
        // The four messages alternate between type "s" and type "c", and between an image (empty
        // text) and a text (empty media URL), so each bind has to change the block the previous
        // bind showed.
        adapter.updateChatList(new ArrayList<>(Arrays.asList(message("s", "", "file:///photo.png"), message("c", "Hi", ""),
                message("s", "Hello", ""), message("c", "", "file:///photo.png"))));
        // One holder is bound to all four positions in turn, as a recycled row would be, so every
        // bind must undo what the last bind showed or hid.
        AdapterConversation.ItemViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // The image width is read before any bind so the last bind can be checked to give the
        // layout's width back, after a text bind may have set it to 0.
        int imageSize = row.itemView.findViewById(R.id.image_datachat_sender).getLayoutParams().width;
        adapter.onBindViewHolder(row, 0);
        // Position 1 is a "c" text; the test expects it in the ChatTextView_sender block, with the
        // other text block hidden.
        adapter.onBindViewHolder(row, 1);
        assertTrue(shown(row.itemView.findViewById(R.id.ChatTextView_sender)));
        assertFalse(shown(row.itemView.findViewById(R.id.chattextviewrec)));
        // Position 2 is an "s" text, which the test expects in the chattextviewrec block.
        adapter.onBindViewHolder(row, 2);
        assertTrue(shown(row.itemView.findViewById(R.id.chattextviewrec)));
        assertEquals("Hello", ((TextView) row.itemView.findViewById(R.id.chattextviewrec)).getText().toString());
        assertFalse(shown(row.itemView.findViewById(R.id.ChatTextView_sender)));
        // Position 3 is a "c" image, drawn in the image_datachat_sender block at its first width.
        adapter.onBindViewHolder(row, 3);
        assertTrue(shown(row.itemView.findViewById(R.id.image_datachat_sender)));
        assertEquals(imageSize, row.itemView.findViewById(R.id.image_datachat_sender).getLayoutParams().width);
    }

    @Test
    public void bothSidesEndMarkersReadDoneAndOnlyTheSupportsMessagesAreMarkedDelivered() {
        AppFixture.signInSeededRider();
        // The history screen below reads this node from its section key "1" and its session key.
        String session = "ChatSupport/1/1500000000000seed-rider-uid";
        // The rider's own copy of the end marker "ECD2018" is stored as undelivered, to check that
        // opening the history does not mark it delivered.
        ConversationModel mine = message("c", "ECD2018", "");
        mine.setStatus("undelivered");
        FirebaseDatabase.getInstance().getReference(session).child("chat").push().setValue(mine);
        reply(session, "ECD2018", "unDeliveredU");
        Intent intent = new Intent(AppFixture.app(), ChatHistoryDetailActivity.class).putExtra(ConversationActivity.sectionKey, "1")
                .putExtra(ConversationActivity.sessionKey, "1500000000000seed-rider-uid").putExtra(ConversationActivity.sectionName, "Trips");
        ChatHistoryDetailActivity detail = Robolectric.buildActivity(ChatHistoryDetailActivity.class, intent).setup().get();
        RecyclerView messages = detail.findViewById(R.id.list_conversation_rv);
        // Two rows means both markers have loaded; 90 and 91 expect each to read as the done
        // string, one per side.
        AppFixture.waitFor(() -> messages.getChildCount() == 2);
        assertEquals(Arrays.asList(detail.getString(R.string.done)), ChatFixture.texts(messages, R.id.chattextviewrec));
        assertEquals(Arrays.asList(detail.getString(R.string.done)), ChatFixture.texts(messages, R.id.ChatTextView_sender));
        // Index 0 is the rider's marker and index 1 is the support's reply; only the reply is
        // expected to become delivered.
        assertEquals("undelivered", chat(session).get(0).get("status"));
        assertEquals("delivered", chat(session).get(1).get("status"));
    }

    @Test
    public void endingBeforeAnyReplyClosesWithoutTheMarkerOrRating() {
        AppFixture.signInSeededRider();
        Intent opened = ChatFixture.tapSection(0);
        // tapSection hands back the intent that opened the conversation, and its chatSessionId
        // extra names the session node under section 1.
        String session = "ChatSupport/1/" + opened.getStringExtra("chatSessionId");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        ChatFixture.send(chat, "Hello?");
        // The home menu item asks before leaving, and the dialog's cancel button ends the chat.
        shadowOf(chat).clickMenuItem(android.R.id.home);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.cancel_button).performClick();
        AppFixture.waitFor(chat::isFinishing);
        assertEquals("ENDED", read(session + "/status"));
        // A count of one means only the rider's "Hello?" is stored, with no end marker added,
        // because support never replied.
        assertEquals(1, chat(session).size());
        // No rating screen or other activity is started when the chat closes this way.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void aKeptProblemChatResumesUntilTheSupportsEndMarker() {
        AppFixture.signInSeededRider();
        Intent intent = new Intent(AppFixture.app(), ChatProblemsActivity.class).putExtra("sectionKey", "DifferentMac")
                .putExtra("sessionKey", "1500000000000seed-rider-uid");
        ActivityController<ChatProblemsActivity> first = Robolectric.buildActivity(ChatProblemsActivity.class, intent).setup();
        // The DifferentMac section is expected to title the screen with the macScreen string.
        assertEquals(first.get().getString(R.string.macScreen), first.get().getSupportActionBar().getTitle());
        ChatFixture.send(first.get(), "New phone");
        // Destroying the first screen after a message leaves the problem session kept.
        first.pause().stop().destroy();

        // The second screen asks for a different session key, yet the test expects the kept
        // 1500000000000 session to be resumed, shown by the earlier "New phone" message appearing.
        ChatProblemsActivity again = Robolectric.buildActivity(ChatProblemsActivity.class,
                new Intent(intent).putExtra("sessionKey", "1600000000000seed-rider-uid")).setup().get();
        RecyclerView list = again.findViewById(R.id.list_conversation_rv);
        AppFixture.waitFor(() -> ChatFixture.texts(list, R.id.ChatTextView_sender).contains("New phone"));
        // The support's end marker goes to the kept session's path, not to the 1600000000000 one
        // the intent named.
        reply("ChatProblem/Client/DifferentMac/1500000000000seed-rider-uid", "ECD2018", "unDeliveredU");
        AppFixture.waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // After the marker the kept problem session is cleared, so a later open starts fresh.
        assertNull(RealmQueries.getChatProblemSessions("DifferentMac"));
    }

    @Test
    public void theNotificationServiceStopsListeningWhenItEnds() {
        AppFixture.signInSeededRider();
        Intent opened = ChatFixture.tapSection(0);
        // keep leaves the conversation kept after sending "Hello" and returns the intent that
        // starts the notification service.
        Intent service = ChatFixture.keep(Robolectric.buildActivity(ConversationActivity.class, opened).setup().get(), "Hello");
        // Robolectric's media player shadow needs media info for any source the service plays, so
        // every source is given an empty MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ServiceController<ChatNotificationService> notifications = Robolectric.buildService(ChatNotificationService.class, service);
        notifications.create().startCommand(0, 1);
        AppFixture.waitFor(() -> true);
        notifications.destroy();
        // This reply reaches the session only after the service is destroyed.
        reply("ChatSupport/1/" + opened.getStringExtra("chatSessionId"), "Are you there?", "unDeliveredU");
        // The test expects destroying the service to leave no sessions stored for notifications.
        assertTrue(RealmQueries.getNotificationsSessionsChat().isEmpty());
    }

    @Test
    public void theNotificationServiceListensOnceToEachKeptSessionAndStopsForAll() {
        AppFixture.signInSeededRider();
        // Section 0 maps to node ChatSupport/1 and section 1 to ChatSupport/2, as the replies
        // below show.
        Intent trips = ChatFixture.tapSection(0), payment = ChatFixture.tapSection(1);
        ChatFixture.keep(Robolectric.buildActivity(ConversationActivity.class, trips).setup().get(), "Hello");
        Intent service = ChatFixture.keep(Robolectric.buildActivity(ConversationActivity.class, payment).setup().get(), "Hi");
        // A one-element array lets the anonymous receiver change the count, which a local int
        // could not be.
        int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(AppFixture.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter(ChatNotificationService.notificationHint));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ServiceController<ChatNotificationService> notifications = Robolectric.buildService(ChatNotificationService.class, service);
        // The second startCommand must not add a second listener to a session that is already
        // watched; otherwise one reply would give two broadcasts.
        notifications.create().startCommand(0, 1).startCommand(0, 2);
        reply("ChatSupport/1/" + trips.getStringExtra("chatSessionId"), "Are you there?", "unDeliveredU");
        // One reply on one session gives exactly one notificationHint broadcast.
        assertEquals(1, broadcasts[0]);
        notifications.destroy();
        reply("ChatSupport/1/" + trips.getStringExtra("chatSessionId"), "Hello?", "unDeliveredU");
        reply("ChatSupport/2/" + payment.getStringExtra("chatSessionId"), "Hello?", "unDeliveredU");
        // After destroy, replies on both sessions add no broadcast, so every session's listener
        // was removed.
        assertEquals(1, broadcasts[0]);
    }

    @Test
    public void aTapOnARowWhileItsListRefreshesIsIgnored() {
        AppFixture.signInSeededRider();
        // Seeding one session for user 1001 gives the history list below exactly one row.
        ChatFixture.set("ChatSupport/1/1500000000000seed-rider-uid", "userId", "1001", "date", 1500000000000L);
        ChatSectionsActivity sections = Robolectric.buildActivity(ChatSectionsActivity.class).setup().get();
        RecyclerView list = sections.findViewById(R.id.chat_sections_rv);
        AppFixture.waitFor(() -> list.getChildCount() == 3);
        // The click comes right after notifyDataSetChanged, before the list lays out again, and is
        // expected to start nothing.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).findViewById(R.id.chat_row).performClick();
        assertNull(shadowOf(sections).getNextStartedActivity());

        HistoryChatActivity history = Robolectric.buildActivity(HistoryChatActivity.class, new Intent(AppFixture.app(), HistoryChatActivity.class)
                .putExtra(ConversationActivity.sectionKey, "1").putExtra(ConversationActivity.sectionName, "Trips")).setup().get();
        RecyclerView sessions = history.findViewById(R.id.history_chat_rv);
        AppFixture.waitFor(() -> sessions.getChildCount() == 1);
        // The same pending refresh on the history list must also swallow a tap on its row.
        sessions.getAdapter().notifyDataSetChanged();
        sessions.getChildAt(0).findViewById(R.id.layout_chat_history).performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    /**
     * Every message shares an empty sender image and a fixed date, so only type, text and media
     * URL differ between them.
     */
    private static ConversationModel message(String type, String text, String mediaUrl) {
        ConversationModel message = new ConversationModel();
        message.setType(type);
        message.setText(text);
        message.setMediaUrl(mediaUrl);
        message.setSenderImage("");
        message.setDate(1500000000000L);
        return message;
    }

    /** Visible and not collapsed to nothing, nor inside a block that is. */
    private static boolean shown(View view) {
        // Walks from the view up through each parent that is a View; a child of a hidden or
        // zero-width block counts as not shown.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE || v.getLayoutParams() != null && v.getLayoutParams().width == 0) return false;
        }
        return true;
    }
}
