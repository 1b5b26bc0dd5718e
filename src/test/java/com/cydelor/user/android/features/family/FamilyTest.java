/*
 * Exercises the family screen of the seeded signed-in rider. This covers its three lists (members,
 * requests sent, requests received), adding by a typed or picked phone number, approving,
 * declining, deleting, balance transfers and failure handling. The @Before sign-in opens the
 * screen through the drawer and waits for the members list. The tests act through row icons and
 * dialogs, then read results from the lists, from the texts of the latest dialog, from preferences
 * and, through Retrofit services, from the server. Contacts supplies fixed device contacts to the
 * contact picker.
 */
package com.cydelor.user.android.features.family;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.family.view.activities.ContactsActivity;
import com.cydelor.user.android.features.family.view.activities.FamilyActivity;
import com.cydelor.user.android.features.family.view.fragment.FamilyFragment;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.BaseService;
import com.cydelor.user.android.networkpackage.backendservices.FamilyService;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyMember;
import com.cydelor.user.android.utils.PrefUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.cydelor.user.android.AppFixture.app;
import static com.cydelor.user.android.AppFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FamilyTest {
    private MainActivity main;
    /**
     * Reassigned when approvesDeclinesCancelsAndDeletes reopens the screen; add, addDialog and
     * transferToMona all act on this field.
     */
    private Activity family;

    @Before
    public void signIn() {
        main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
        family = openFamily(main);
    }

    /** Opens the family screen from the main screen's drawer and waits for its lists. */
    public static Activity openFamily(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        waitFor(() -> drawer.getMenu().findItem(R.id.nav_family).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_family, 0);
        // The drawer action only records the intent, so the family activity is built from it by
        // hand.
        Activity family = Robolectric.buildActivity(FamilyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The screen counts as ready once the members list shows at least one name.
        waitFor(() -> !names(family, R.id.family_members_recycler_view).isEmpty());
        return family;
    }

    /** The names shown in a list, once the screen has drawn its next frame. */
    public static List<String> names(Activity activity, int list) {
        // Idles the main looper for 20 ms first, so posted layout and adapter updates apply before
        // rows are read. A hidden list gives an empty result, as does one with no laid-out rows.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        List<String> names = new ArrayList<>();
        RecyclerView recycler = activity.findViewById(list);
        if (recycler.isShown())
            for (int i = 0; i < recycler.getChildCount(); i++)
                names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.text_view_member_name)).getText().toString());
        return names;
    }

    /** Taps an icon in the row of the named person. */
    public static void tap(Activity activity, int list, String name, int icon) {
        RecyclerView recycler = activity.findViewById(list);
        // Every row whose name matches is clicked, so a name shown twice is tapped twice, and no
        // match clicks nothing.
        for (int i = 0; i < recycler.getChildCount(); i++)
            if (((TextView) recycler.getChildAt(i).findViewById(R.id.text_view_member_name)).getText().toString().equals(name))
                recycler.getChildAt(i).findViewById(icon).performClick();
    }

    /** The texts of the dialog shown last. */
    static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog has been shown or the last one is closed, so contains() checks stay
        // false until a message is showing.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * Walks the view tree depth-first and appends each visible TextView's text plus a newline.
     * EditText is a TextView, so typed input is included too.
     */
    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.isShown()) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(texts(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    public static void waitForMessage(Activity activity, int message) {
        waitFor(() -> shownMessage().contains(activity.getString(message)));
        // Dismissed so the next wait does not match the same dialog again.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private Dialog addDialog() {
        shadowOf(family).clickMenuItem(R.id.action_user);
        // The add dialog is told apart from other dialogs by its mobile_edit_txt field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mobile_edit_txt) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void add(String phone) {
        Dialog dialog = addDialog();
        ((EditText) dialog.findViewById(R.id.mobile_edit_txt)).setText(phone);
        dialog.findViewById(R.id.button_add).performClick();
    }

    public static <T> T service(Class<T> type) {
        // Builds a fresh Retrofit client on the stored web-service key for each call, so a test
        // can read the server directly or act as another user.
        return NetworkModule.provideRetrofit(app(), PrefUtils.getWebServiceKeyPref(app())).create(type);
    }

    @Test
    public void showsMembersRequestsSentAndRequestsReceived() {
        // Seeded data gives one name per list; the member row's second text holds the phone
        // number.
        assertEquals(Arrays.asList("Mona Hassan"), names(family, R.id.family_members_recycler_view));
        assertEquals(Arrays.asList("Laila Samir"), names(family, R.id.my_requests_rv));
        assertEquals(Arrays.asList("Karim Adel"), names(family, R.id.your_requests_rv));
        RecyclerView members = family.findViewById(R.id.family_members_recycler_view);
        assertEquals("01098765432", ((TextView) members.getChildAt(0).findViewById(R.id.text_view_member_email)).getText().toString());

        // A row showing a photo, bound again to a member without one, shows the placeholder.
        FamilyFragment fragment = (FamilyFragment) ((FragmentActivity) family).getSupportFragmentManager().getFragments().get(0);
        // Parsed with only an id and a name, so the member carries no photo.
        List<FamilyMember> noPhoto = Collections.singletonList(new Gson().fromJson("{\"memberId\": 1009, \"name\": \"Nour Ali\"}", FamilyMember.class));
        int[] lists = {R.id.family_members_recycler_view, R.id.my_requests_rv, R.id.your_requests_rv};
        // A bitmap goes into the first row of each list, so the rebind below must actively replace
        // it with the placeholder.
        for (int list : lists) photo(family, list).setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        fragment.bindFamilyMember(noPhoto);
        fragment.bindFamilyMyRequest(noPhoto);
        fragment.bindFamilyYourRequest(noPhoto);
        for (int list : lists) {
            assertEquals(Arrays.asList("Nour Ali"), names(family, list));
            // Drawables from the same resource share a ConstantState, which is how the placeholder
            // is recognised.
            assertEquals(family.getDrawable(R.drawable.user_image_placeholder).getConstantState(), photo(family, list).getDrawable().getConstantState());
        }
    }

    private static ImageView photo(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(0).findViewById(R.id.member_image_view);
    }

    @Test
    public void addsAMemberByPhoneTypedOrPickedFromContacts() {
        // A number with an account gets a request: the sent message shows, then the person's name
        // appears in the sent list.
        add("01555666777");
        waitForMessage(family, R.string.family_request_send);
        waitFor(() -> names(family, R.id.my_requests_rv).contains("Youssef Nabil"));

        // Two contact rows, Karim and Mona, registered under the contacts authority so the picker
        // reads them.
        Contacts phone = new Contacts("Karim", "01122233344", "Mona", "01098765432");
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, phone);
        Dialog dialog = addDialog();
        dialog.findViewById(R.id.get_contacts_iv).performClick();
        // The cursor that Contacts.query returned must already be closed by the click's contacts
        // read.
        assertTrue(phone.cursor.isClosed());
        ShadowActivity.IntentForResult pick = shadowOf(family).getNextStartedActivityForResult();
        Activity contacts = Robolectric.buildActivity(ContactsActivity.class, pick.intent).setup().get();
        ((EditText) contacts.findViewById(R.id.search_et)).setText("mon");
        RecyclerView list = contacts.findViewById(R.id.contacts_list);
        // The search "mon" must leave only Mona, so matching ignores case. The wait needs both one
        // adapter item and one laid-out row.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The picker's result is delivered back to the family screen by hand, carrying the
        // picker's own result code and intent.
        shadowOf(family).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("01098765432", ((EditText) dialog.findViewById(R.id.mobile_edit_txt)).getText().toString());
        dialog.findViewById(R.id.button_add).performClick();
        // Mona is already a member, so adding her number gives member_added_before.
        waitForMessage(family, R.string.member_added_before);
    }

    @Test
    public void approvesDeclinesCancelsAndDeletes() throws Exception {
        // Youssef (1005) asks the rider from his own app.
        service(FamilyService.class).addFamilyRequest("01012345678", 1005).execute();
        // Reopened so the screen loads the new received request.
        family = openFamily(main);

        // Accepting Karim moves him to members and leaves Youssef as the only received request.
        tap(family, R.id.your_requests_rv, "Karim Adel", R.id.accept_member_image_view);
        waitFor(() -> names(family, R.id.family_members_recycler_view).contains("Karim Adel"));
        assertEquals(Arrays.asList("Youssef Nabil"), names(family, R.id.your_requests_rv));

        // Declining removes the request without making Youssef a member.
        tap(family, R.id.your_requests_rv, "Youssef Nabil", R.id.delete_member_image_view);
        waitFor(() -> names(family, R.id.your_requests_rv).isEmpty());
        assertFalse(names(family, R.id.family_members_recycler_view).contains("Youssef Nabil"));

        tap(family, R.id.my_requests_rv, "Laila Samir", R.id.delete_member_image_view);
        waitFor(() -> names(family, R.id.my_requests_rv).isEmpty());

        tap(family, R.id.family_members_recycler_view, "Mona Hassan", R.id.delete_member_image_view);
        waitFor(() -> names(family, R.id.family_members_recycler_view).equals(Arrays.asList("Karim Adel")));
        // The server's list for 1001 agrees: one member, matching the single name left on screen.
        assertEquals(1, service(FamilyService.class).getFamilyMember(1001).execute().body().getFamilyMemberRequestList().getFamilyMemberList().size());
    }

    @Test
    public void transfersBalanceToAMember() throws Exception {
        // Sending 30 leaves 120 in the stored user_balance, so it was 150 before; Mona (1002) has
        // 110 on the server.
        transferToMona("30");
        waitForMessage(family, R.string.success_transfer);
        assertEquals(120f, PrefUtils.getFloat(family, "user_balance"), 0);
        assertEquals(110.0, service(BaseService.class).getBasicClientData(1002, 0, null).execute().body().getBasicContentInfo().getBalance(), 0);

        // 121 is more than the 120 left, so the transfer is refused and the balance stays 120.
        transferToMona("121");
        waitForMessage(family, R.string.no_balance);
        assertEquals(120f, PrefUtils.getFloat(family, "user_balance"), 0);

        // The service takes whole amounts: 20.5 sends 20, and the balance kept here drops by 20.
        transferToMona("20.5");
        waitForMessage(family, R.string.success_transfer);
        assertEquals(100f, PrefUtils.getFloat(family, "user_balance"), 0);
    }

    private void transferToMona(String amount) {
        // Always targets Mona's row, and takes the latest dialog, which is the transfer dialog the
        // tap opens.
        tap(family, R.id.family_members_recycler_view, "Mona Hassan", R.id.transfer_money_image_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_promo)).setText(amount);
        dialog.findViewById(R.id.dialog_ok_btn).performClick();
    }

    @Test
    public void aFailingServiceClosesTheLoadingAndSaysSo() throws Exception {
        // Fetched while the service still answers. Karim is the first received request and the
        // subject of every failing call below.
        FamilyMember karim = service(FamilyService.class).getFamilyMember(1001).execute().body().getFamilyMemberRequestList().getFamilyYourRequestList().get(0);
        for (int said : new int[]{R.string.network_verify, R.string.error_occurred}) {
            // The first round cuts the network; the second answers every call with 404.
            if (said == R.string.network_verify) AppFixture.webServiceUnreachable();
            else AppFixture.webServiceAnswersNotFound();
            String text = app().getString(said);
            // The lists' loads answered 404 just close the loading, as their other refusals do.
            String lists = said == R.string.network_verify ? text : null;
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_family, 0);
            // A new screen each round, so its list loads run under the current failure.
            FragmentActivity screen = Robolectric.buildActivity(FamilyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            FamilyFragment fragment = (FamilyFragment) screen.getSupportFragmentManager().getFragments().get(0);
            // On a lost network the lists, approve and cancel show network_verify; on 404 they
            // show nothing (lists is null), and only the loading gif must be gone.
            saysAndStopsLoading(screen, lists);
            fragment.onYourRequestApproveClicked(karim);
            saysAndStopsLoading(screen, lists);
            fragment.onYourRequestCancelClicked(karim);
            saysAndStopsLoading(screen, lists);
            fragment.onAddListener("01555666777");
            // Adding shows the round's message in both rounds.
            saysAndStopsLoading(screen, text);
            // Opens the transfer dialog for Karim, then sends 10.
            fragment.onTransferClicked(karim);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_promo)).setText("10");
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
            // A transfer's answer without success says "Error", as a refused transfer does.
            saysAndStopsLoading(screen, said == R.string.network_verify ? text : "Error");
        }
    }

    private static void saysAndStopsLoading(Activity screen, String text) {
        // With no text expected, the wait is for the loading gif to be GONE; otherwise it is for
        // the message, which is then dismissed. Either way the gif must end GONE and no dialog may
        // still be showing.
        waitFor(() -> text == null ? screen.findViewById(R.id.family_gif).getVisibility() == View.GONE : shownMessage().contains(text));
        if (text != null) ShadowDialog.getLatestDialog().dismiss();
        assertEquals(View.GONE, screen.findViewById(R.id.family_gif).getVisibility());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void addingAnAskedOrUnknownNumberOrNoneShowsWhy() {
        Dialog dialog = addDialog();
        dialog.findViewById(R.id.button_add).performClick();
        // An empty number shows required on the phone field.
        assertEquals(family.getString(R.string.required), ((TextInputLayout) dialog.findViewById(R.id.phone_input_layout)).getError().toString());

        // The first two numbers answer waiting_for_friendship and the last answers user_not_found;
        // each message is dismissed before the next add.
        add("01122233344");
        waitForMessage(family, R.string.waiting_for_friendship);
        add("01234567890");
        waitForMessage(family, R.string.waiting_for_friendship);
        add("01099999999");
        waitForMessage(family, R.string.user_not_found);
    }

    /** The device's contacts: one phone row for each name and number given. */
    static class Contacts extends ContentProvider {
        /**
         * Flat pairs (name, number, name, number, and so on), so the count must be even for query
         * to read rows[i + 1].
         */
        private final String[] rows;
        /**
         * The cursor returned by the last query, kept so a caller can check that it was closed;
         * null before the first query.
         */
        Cursor cursor;

        Contacts(String... rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection and every row supplies two values, so the
            // projection must name exactly two columns. MatrixCursor.addRow throws otherwise.
            // Selection and sort order are ignored, so each query returns every row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.length; i += 2) cursor.addRow(new Object[]{rows[i], rows[i + 1]});
            return this.cursor = cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
