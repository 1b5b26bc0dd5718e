/*
 * Each test signs in a rider, opens a chat screen the way the app does, and acts on it. The
 * support side's part is written through ChatFixture. Each test then checks the database nodes,
 * the tickets and clients WebServiceServer records, the Realm records of kept, notified and
 * problem sessions, and the intents the screens start. Support sessions live at
 * ChatSupport/<section>/<sessionId>, where section is the tapped row plus one. Problem sessions
 * live at ChatProblem/Client/<kind>/<sessionId>. start() chains the screens by building whatever
 * the previous one last started.
 */
package com.cydelor.user.android.features.Chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.Chat.presenter.presenterimplementation.ConversationPresenterImpl;
import com.cydelor.user.android.features.Chat.serviceforchatnotifications.ChatNotificationService;
import com.cydelor.user.android.features.Chat.view.activities.ChatHistoryDetailActivity;
import com.cydelor.user.android.features.Chat.view.activities.ChatProblemsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ConversationActivity;
import com.cydelor.user.android.features.Chat.view.activities.HistoryChatActivity;
import com.cydelor.user.android.features.Chat.view.activities.RateChatActivity;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.roadrequests.view.activities.RoadRequestsActivity;
import com.cydelor.user.android.features.splash.SplashActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.ChatService;
import com.cydelor.user.android.utils.PrefUtils;
import com.cydelor.webservice.WebServiceServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import berlin.volders.badger.Badger;
import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.cydelor.user.android.features.Chat.ChatFixture.chat;
import static com.cydelor.user.android.features.Chat.ChatFixture.reply;
import static com.cydelor.user.android.features.Chat.ChatFixture.set;
import static com.cydelor.user.android.features.main.RideFixture.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The support chat's jobs, from where the app starts them, with the support side played by writing its nodes. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Captured when JUnit builds the instance, before either Arabic test calls Locale.setDefault.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLanguage() {
        Locale.setDefault(locale);
    }

    @Test
    public void sectionsOpenFromTheDrawerAndTheBellInTheAppsLanguage() {
        MainActivity main = ChatFixture.home();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Checked after home() has waited for the stored function flags.
        assertTrue(drawer.getMenu().findItem(R.id.nav_support_chat).isVisible());
        // performIdentifierAction runs the item as a tap would, so main starts the sections screen
        // that start() builds next.
        drawer.getMenu().performIdentifierAction(R.id.nav_support_chat, 0);
        ChatSectionsActivity sections = start(ChatSectionsActivity.class, main);
        RecyclerView list = sections.findViewById(R.id.chat_sections_rv);
        AppFixture.waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Trips", "Payment", "Other"), ChatFixture.texts(list, R.id.chat_section_name_txt));
        assertEquals(sections.getString(R.string.chat_section_gide), ((TextView) sections.findViewById(R.id.chat_section_gide_txt)).getText().toString());

        // Row 1 is the second section, Payment, so the conversation gets section id "2". Its
        // session id must end with the rider's uid.
        list.getChildAt(1).findViewById(R.id.chat_row).performClick();
        Intent conversation = shadowOf(sections).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals("2", conversation.getStringExtra("chatSectionId"));
        assertEquals("sectionActivity", conversation.getStringExtra("typeOfComingSection"));
        assertTrue(conversation.getStringExtra("chatSessionId").endsWith("seed-rider-uid"));

        Locale.setDefault(new Locale("ar"));
        // A newly built sections screen reads the Arabic Locale. The rows keep the same three
        // sections in the same order.
        RecyclerView arabic = Robolectric.buildActivity(ChatSectionsActivity.class).setup().get().findViewById(R.id.chat_sections_rv);
        AppFixture.waitFor(() -> arabic.getChildCount() == 3);
        assertEquals(Arrays.asList("الرحلات", "الدفع", "أخرى"), ChatFixture.texts(arabic, R.id.chat_section_name_txt));

        // The bell screen is reached through its own launch intent. Its action_user item must also
        // lead to the sections screen.
        RoadRequestsActivity bellScreen = Robolectric.buildActivity(RoadRequestsActivity.class, RoadRequestsActivity.getLaunchIntent(main)).setup().get();
        bellScreen.findViewById(R.id.action_user).performClick();
        assertEquals(ChatSectionsActivity.class.getName(), shadowOf(bellScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConversationSendsTextAndImagesAndShowsReplies() {
        AppFixture.signInSeededRider();
        Intent opened = ChatFixture.tapSection(0);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        String session = "ChatSupport/1/" + opened.getStringExtra("chatSessionId");
        // Sending with an empty input shows the enterchatdat alert and writes nothing, so the
        // session node does not exist yet.
        chat.findViewById(R.id.image_send_btn).performClick();
        assertEquals(chat.getString(R.string.enterchatdat), ChatFixture.alertText());
        assertNull(read(session));

        // The first message creates the session node. ticketSqlID appears only after the ticket
        // request answers, so the test waits for it before reading status and userId.
        ChatFixture.send(chat, "My driver was late");
        AppFixture.waitFor(() -> read(session + "/ticketSqlID") != null);
        assertEquals("PENDING", read(session + "/status"));
        assertEquals("1001", read(session + "/userId"));
        // The web service recorded the ticket with the session id as ticketId. Its serial number
        // sn is what the session stores as ticketSqlID.
        JsonObject ticket = WebServiceServer.records("tickets").get(0).getAsJsonObject();
        assertEquals(opened.getStringExtra("chatSessionId"), ticket.get("ticketId").getAsString());
        assertEquals(ticket.get("sn").getAsLong(), read(session + "/ticketSqlID"));
        // The rider's own messages have type "c"; ChatFixture.reply writes support messages as
        // "s".
        assertEquals("c", chat(session).get(0).get("type"));
        // The ticket's answer alone closes the loading that the ticket's request opened.
        new ConversationPresenterImpl(chat, chat, NetworkModule.provideRetrofit(chat, PrefUtils.getWebServiceKeyPref(chat)).create(ChatService.class))
                .setNewChatSupportTicket(opened.getStringExtra("chatSessionId"), 1, 0, AppFixture.RIDER_SQL_ID, 0);
        AppFixture.waitFor(() -> chat.findViewById(R.id.bar_chat).getVisibility() == View.INVISIBLE);

        // The reply is written as unDeliveredU. The open conversation must turn it into
        // "delivered" once it shows it, as checked below.
        String replyKey = reply(session, "Sorry, we are checking", "unDeliveredU");
        RecyclerView list = chat.findViewById(R.id.list_conversation_rv);
        AppFixture.waitFor(() -> ChatFixture.texts(list, R.id.chattextviewrec).contains("Sorry, we are checking"));
        // The rider's text appears only in the sender view, and the reply only in chattextviewrec.
        assertEquals(Arrays.asList("My driver was late"), ChatFixture.texts(list, R.id.ChatTextView_sender));
        assertEquals("delivered", read(session + "/chat/" + replyKey + "/status"));

        // The shadow resolver serves this content Uri as the bytes of an 8x8 PNG. Confirming the
        // image dialog starts a picker, and its result hands that Uri back to the screen.
        Uri picked = Uri.parse("content://com.cydelor.test/photo.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(chat.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        chat.findViewById(R.id.selected_image_btn).performClick();
        AppFixture.waitFor(() -> true);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_button).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // With an image picked, an empty text is still sent. The image becomes the third message,
        // index 2, after the rider's text and the reply.
        ChatFixture.send(chat, "");
        String mediaUrl = (String) chat(session).get(2).get("mediaUrl");
        // The upload lands under the session's path in the storage. A file of the same byte count
        // as the PNG shows the picked bytes were stored whole.
        assertTrue(mediaUrl.contains("/firebase-storage/" + session + "/"));
        assertEquals(png.size(), new File(Uri.parse(mediaUrl).getPath()).length());
        // later() advances 300 ms inside every check, so the image loader's batches can deliver
        // the bitmap to the third row's sender image.
        AppFixture.waitFor(() -> {
            ChatFixture.later();
            return list.getChildCount() == 3 && ((ImageView) list.getChildAt(2).findViewById(R.id.image_datachat_sender)).getDrawable() != null;
        });
    }

    @Test
    public void keepingStartsTheNotificationsAndEndingAfterAReplyLeadsToRating() {
        AppFixture.signInSeededRider();
        Intent opened = ChatFixture.tapSection(0);
        String sessionId = opened.getStringExtra("chatSessionId"), session = "ChatSupport/1/" + sessionId;
        // keep() sends, presses Home and confirms the dialog. Keeping stores the session in Realm
        // under section "1" and returns the service intent the screen started.
        Intent service = ChatFixture.keep(Robolectric.buildActivity(ConversationActivity.class, opened).setup().get(), "Where is my receipt?");
        assertEquals(sessionId, RealmQueries.getKeepingSession("1").getSessionId());
        assertEquals(ChatNotificationService.class.getName(), service.getComponent().getClassName());

        // Tapping the same section again reopens the kept session instead of a new one, so the
        // earlier message is listed.
        ConversationActivity again = Robolectric.buildActivity(ConversationActivity.class, ChatFixture.tapSection(0)).setup().get();
        RecyclerView list = again.findViewById(R.id.list_conversation_rv);
        AppFixture.waitFor(() -> ChatFixture.texts(list, R.id.ChatTextView_sender).contains("Where is my receipt?"));
        reply(session, "It was sent by e-mail", "unDeliveredU");
        // Two rows: the rider's message and the support reply.
        AppFixture.waitFor(() -> list.getChildCount() == 2);
        // Cancelling the Home dialog ends the session, whereas confirming it in keep() kept it.
        shadowOf(again).clickMenuItem(android.R.id.home);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.cancel_button).performClick();
        AppFixture.waitFor(again::isFinishing);
        // Ending writes ENDED and appends a third message with the text ECD2018. That is the same
        // text that, sent as a support reply in the rating test, closes the conversation. Ending
        // also drops the Realm keep and starts the rating screen with the session id and section
        // name.
        assertEquals("ENDED", read(session + "/status"));
        assertEquals("ECD2018", chat(session).get(2).get("text"));
        assertNull(RealmQueries.getKeepingSession("1"));
        Intent rating = shadowOf(again).getNextStartedActivity();
        assertEquals(RateChatActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(sessionId, rating.getStringExtra(ConversationActivity.sessionKey));
        assertEquals("Trips", rating.getStringExtra(ConversationActivity.sectionName));
    }

    @Test
    public void aReplyToAKeptSessionRingsAndBadgesTheBellWhichOpensIt() {
        MainActivity main = ChatFixture.home();
        // Row 2 is the third section, so the session lives under ChatSupport/3.
        Intent opened = ChatFixture.tapSection(2);
        String session = "ChatSupport/3/" + opened.getStringExtra("chatSessionId");
        Intent service = ChatFixture.keep(Robolectric.buildActivity(ConversationActivity.class, opened).setup().get(), "Hello");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Giving every data source an empty MediaInfo lets ShadowMediaPlayer prepare and start
        // without real audio. The create listener collects each player's shadow so the ring can be
        // checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Starts the service with the intent keep() returned, as Android would, using flags 0 and
        // start id 1.
        Robolectric.buildService(ChatNotificationService.class, service).create().startCommand(0, 1);
        RoadRequestsActivity bellScreen = Robolectric.buildActivity(RoadRequestsActivity.class, RoadRequestsActivity.getLaunchIntent(main)).setup().get();
        ActionMenuItemView bell = bellScreen.findViewById(R.id.action_user);

        reply(session, "We have an answer", "unDeliveredU");
        // Waits until Realm holds one notified session. By then the first player must have
        // started, and the bell's badge must count one.
        AppFixture.waitFor(() -> RealmQueries.getNotificationsSessionsChat().size() == 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(1, Badger.sett(bell.getItemData(), null).getCount());

        // The bell opens the notified session with typeOfComingSection "notifyMessage". Showing
        // the reply there empties Realm's notified sessions.
        bell.performClick();
        Intent notified = shadowOf(bellScreen).getNextStartedActivity();
        assertEquals(opened.getStringExtra("chatSessionId"), notified.getStringExtra("chatSessionId"));
        assertEquals("notifyMessage", notified.getStringExtra("typeOfComingSection"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, notified).setup().get();
        RecyclerView list = chat.findViewById(R.id.list_conversation_rv);
        AppFixture.waitFor(() -> ChatFixture.texts(list, R.id.chattextviewrec).contains("We have an answer"));
        assertTrue(RealmQueries.getNotificationsSessionsChat().isEmpty());
    }

    @Test
    public void historyListsTheRidersSessionsOfTheSectionAndShowsOne() {
        AppFixture.signInSeededRider();
        Intent opened = ChatFixture.tapSection(0);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        ChatFixture.send(chat, "Lost my bag");
        String session = "ChatSupport/1/" + opened.getStringExtra("chatSessionId");
        reply(session, "We found it", "unDeliveredU");
        set("ChatSupport/1/1500000000000mona-uid", "userId", "1002", "date", 1500000000000L);
        shadowOf(chat).clickMenuItem(R.id.hist_chat);
        HistoryChatActivity history = start(HistoryChatActivity.class, chat);
        RecyclerView sessions = history.findViewById(R.id.history_chat_rv);
        AppFixture.waitFor(() -> sessions.getChildCount() > 0);
        // The row shows the session's stored date with a 12-hour clock and an AM/PM marker.
        String date = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a").format(read(session + "/date"));
        assertEquals(Arrays.asList(date), ChatFixture.texts(sessions, R.id.chathisttexthist));

        sessions.getChildAt(0).findViewById(R.id.layout_chat_history).performClick();
        ChatHistoryDetailActivity detail = start(ChatHistoryDetailActivity.class, history);
        RecyclerView messages = detail.findViewById(R.id.list_conversation_rv);
        // The detail screen lists both messages, split between the sender and receiver views.
        AppFixture.waitFor(() -> messages.getChildCount() == 2);
        assertEquals(Arrays.asList("Lost my bag"), ChatFixture.texts(messages, R.id.ChatTextView_sender));
        assertEquals(Arrays.asList("We found it"), ChatFixture.texts(messages, R.id.chattextviewrec));
    }

    @Test
    public void theRatingReachesTheTicketAndReturnsToTheSections() {
        AppFixture.signInSeededRider();
        Intent opened = ChatFixture.tapSection(1);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        ChatFixture.send(chat, "Card refused");
        String session = "ChatSupport/2/" + opened.getStringExtra("chatSessionId");
        AppFixture.waitFor(() -> read(session + "/ticketSqlID") != null);
        // A support reply with the text ECD2018 finishes the conversation, and the screen then
        // starts the rating screen.
        reply(session, "ECD2018", "unDeliveredU");
        AppFixture.waitFor(chat::isFinishing);
        RateChatActivity rate = start(RateChatActivity.class, chat);
        // The send button stays disabled until the rating screen is ready.
        AppFixture.waitFor(() -> rate.findViewById(R.id.button_send_rate).isEnabled());
        ((RatingBar) rate.findViewById(R.id.rating_bar_chat)).setRating(4);
        ((EditText) rate.findViewById(R.id.comment_chat_edt)).setText("Quick answer");
        rate.findViewById(R.id.button_send_rate).performClick();
        Intent[] next = new Intent[1];
        // The intent is kept in next[0] inside the condition, because getNextStartedActivity
        // consumes it. A later call would return the next intent or null.
        AppFixture.waitFor(() -> (next[0] = shadowOf(rate).getNextStartedActivity()) != null);
        assertEquals(ChatSectionsActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject ticket = WebServiceServer.records("tickets").get(0).getAsJsonObject();
        // The rating reached the ticket whose sn is the session's ticketSqlID, with the given
        // stars and comment.
        assertEquals(read(session + "/ticketSqlID"), ticket.get("sn").getAsLong());
        assertEquals(4, ticket.get("rat").getAsInt());
        assertEquals("Quick answer", ticket.get("comment").getAsString());
    }

    @Test
    public void anErrorStatusFromTheServiceClosesTheTicketsAndTheRatingsLoadingAndSaysSo() {
        AppFixture.signInSeededRider();
        // From here the web service answers not found. The ticket request fails, so the
        // error_occurred alert shows and bar_chat is hidden again.
        AppFixture.webServiceAnswersNotFound();
        Intent opened = ChatFixture.tapSection(0);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        ChatFixture.send(chat, "Hello");
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null && chat.getString(R.string.error_occurred).equals(ChatFixture.alertText()));
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.bar_chat).getVisibility());

        set("ChatSupport/1/" + opened.getStringExtra("chatSessionId"), "ticketSqlID", 7);
        // Built by hand with section key "1", matching the ChatSupport/1 path the session and its
        // ticketSqlID of 7 were written under.
        Intent rating = new Intent(chat, RateChatActivity.class).putExtra(ConversationActivity.sectionKey, "1")
                .putExtra(ConversationActivity.sessionKey, opened.getStringExtra("chatSessionId")).putExtra(ConversationActivity.sectionName, "Trips");
        RateChatActivity rate = Robolectric.buildActivity(RateChatActivity.class, rating).setup().get();
        AppFixture.waitFor(() -> rate.findViewById(R.id.button_send_rate).isEnabled());
        ((RatingBar) rate.findViewById(R.id.rating_bar_chat)).setRating(4);
        // Keeps the current dialog so the wait can tell when a new one appears. The error must
        // show, the loading must hide, and no further screen may start.
        Dialog before = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.button_send_rate).performClick();
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals(rate.getString(R.string.error_occurred), ChatFixture.alertText());
        assertEquals(View.INVISIBLE, rate.findViewById(R.id.bar_chat).getVisibility());
        assertNull(shadowOf(rate).getNextStartedActivity());
    }

    @Test
    public void aBlockedRiderChatsWithSupportUntilItEndsTheChat() {
        // The blocked account's main screen shows user_blocked_message. Confirming it starts the
        // problem chat titled BlockScreen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppFixture.signIn("blocked@example.com", "secret123")).setup().get();
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && main.getString(R.string.user_blocked_message).equals(ChatFixture.alertText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        ChatProblemsActivity chat = start(ChatProblemsActivity.class, main);
        assertEquals(main.getString(R.string.BlockScreen), chat.getSupportActionBar().getTitle());
        chat.findViewById(R.id.image_send_btn).performClick();
        assertEquals(chat.getString(R.string.enterchatdat), ChatFixture.alertText());

        ChatFixture.send(chat, "Why am I blocked?");
        // The problem session's id is kept in Realm under "Block" and gives the node path.
        String session = "ChatProblem/Client/Block/" + RealmQueries.getChatProblemSessions("Block").getSessionId();
        assertEquals("PENDING", read(session + "/status"));
        reply(session, "Your account is under review", "unDeliveredU");
        RecyclerView list = chat.findViewById(R.id.list_conversation_rv);
        AppFixture.waitFor(() -> ChatFixture.texts(list, R.id.chattextviewrec).contains("Your account is under review"));
        assertEquals(Arrays.asList("Why am I blocked?"), ChatFixture.texts(list, R.id.ChatTextView_sender));

        set(session, "status", "ENDED");
        // Support writing ENDED finishes the chat, sends the rider home with from_chat_problem set
        // to "problem_solved", and clears the Realm record.
        AppFixture.waitFor(chat::isFinishing);
        Intent home = shadowOf(chat).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("problem_solved", home.getStringExtra("from_chat_problem"));
        assertNull(RealmQueries.getChatProblemSessions("Block"));
    }

    @Test
    public void aPhotoTheMediaStoreDoesNotKeepLeavesBothChatsWithoutAnImage() {
        AppFixture.signInSeededRider();
        // The problem chat is opened directly with sectionKey "Block" and a sessionKey extra, not
        // through a blocked sign-in.
        Intent intent = new Intent(AppFixture.app(), ChatProblemsActivity.class).putExtra("sectionKey", "Block")
                .putExtra("sessionKey", "1500000000000seed-rider-uid");
        Activity problem = Robolectric.buildActivity(ChatProblemsActivity.class, intent).setup().get();
        Activity conversation = Robolectric.buildActivity(ConversationActivity.class, ChatFixture.tapSection(0)).setup().get();
        // The media store refuses the photo, as a full storage does.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // Each chat takes the camera path: cancel_button on the image dialog starts the camera,
        // whose result carries an 8x8 bitmap in the "data" extra. With no image kept, sending with
        // an empty text must still show enterchatdat.
        for (Activity chat : new Activity[]{problem, conversation}) {
            AppFixture.allowClicks();
            chat.findViewById(R.id.selected_image_btn).performClick();
            ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.cancel_button).performClick();
            Intent camera = shadowOf(chat).getNextStartedActivity();
            shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            AppFixture.waitFor(() -> true);
            chat.findViewById(R.id.image_send_btn).performClick();
            assertEquals(chat.getString(R.string.enterchatdat), ChatFixture.alertText());
        }
    }

    @Test
    public void aRiderOnAnotherDeviceIsSentToTheProblemChat() {
        TelephonyManager phone = (TelephonyManager) AppFixture.app().getSystemService(Context.TELEPHONY_SERVICE);
        // The device's IMEI differs from the "mac" that the loop below writes into the rider's
        // client record.
        shadowOf(phone).setImei("358240052222220");
        AppFixture.signInSeededRider();
        // The account was first bound to the rider's other phone.
        for (JsonElement client : WebServiceServer.records("clients"))
            if (client.getAsJsonObject().get("sqlClient").getAsInt() == AppFixture.RIDER_SQL_ID)
                client.getAsJsonObject().addProperty("mac", "358240051111110");

        // The splash stores the balance once its data has loaded. Five more seconds let it start
        // MainActivity, which shows different_mac_message. Confirming that alert starts the
        // problem chat titled macScreen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppFixture.waitFor(() -> PrefUtils.getFloat(splash, "user_balance") > 0);
        idleMainLooper(5, TimeUnit.SECONDS);
        MainActivity main = start(MainActivity.class, splash);
        AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null && main.getString(R.string.different_mac_message).equals(ChatFixture.alertText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        ChatProblemsActivity chat = start(ChatProblemsActivity.class, main);
        assertEquals(main.getString(R.string.macScreen), chat.getSupportActionBar().getTitle());
    }

    /** The screen that the given one started last, set up as the app would. */
    static <T extends Activity> T start(Class<T> screen, Activity from) {
        // Consumes the intent, so calling this twice for one screen looks at the next started one.
        // A wrong or missing screen fails here rather than later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
