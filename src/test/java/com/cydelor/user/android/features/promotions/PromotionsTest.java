/*
 * Covers the promotions screens for the seeded rider: the coupon and card lists, the add-promo
 * dialog, the add-card form with its live formatting, and the payment picker whose choice goes
 * with the next ride request. Each test signs in and builds the main screen first. Other screens
 * are then built from the intent that its drawer or another screen started. The tests wait on list
 * sizes or spinners because data comes back from Firebase and the web service asynchronously.
 * Results are checked on screen and, where they must persist, in the database nodes the app
 * writes.
 */
package com.cydelor.user.android.features.promotions;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.promotions.model.CreditCard;
import com.cydelor.user.android.features.promotions.view.activities.AddCreditCardActivity;
import com.cydelor.user.android.features.promotions.view.activities.PromotionsActivity;
import com.cydelor.user.android.features.promotions.view.activities.TripPaymentActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import static com.cydelor.user.android.features.main.RideFixture.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    private MainActivity main;

    @Before
    public void signIn() {
        // Runs before each test, so every test starts from a freshly signed-in main screen.
        main = Robolectric.buildActivity(MainActivity.class, AppFixture.signInSeededRider()).setup().get();
    }

    private void openDrawerItem(int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    private PromotionsActivity openPromotions() {
        openDrawerItem(R.id.nav_promotions);
        PromotionsActivity promotions = Robolectric.buildActivity(PromotionsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The drawer item only starts an intent and the screen is built from it. This wait relies
        // on the rider having at least one coupon.
        AppFixture.waitFor(() -> ((RecyclerView) promotions.findViewById(R.id.recycler_view_coupons)).getAdapter().getItemCount() > 0);
        return promotions;
    }

    private static String text(Activity activity, int list, int row, int id) {
        RecyclerView recycler = activity.findViewById(list);
        return ((TextView) recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** Types into the promo dialog, presses add and gives the error it shows, if any. */
    private static CharSequence addPromo(AlertDialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.input_promo)).setText(code);
        dialog.findViewById(R.id.button_add).performClick();
        // The spinner leaving marks the server's answer. The error is read after that and is null
        // when the code was accepted.
        AppFixture.waitFor(() -> dialog.findViewById(R.id.progress_bar_promo).getVisibility() != View.VISIBLE);
        return ((TextInputLayout) dialog.findViewById(R.id.promo_input_layout)).getError();
    }

    /**
     * Appends one character at a time, so the fields' text watchers react as they would to typing;
     * setText acts like a paste instead.
     */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) field.append(String.valueOf(key));
    }

    @Test
    public void promotionsListTheRidersCouponsAndCardsAndAddAValidCode() {
        // Written before the screen opens, so the card list has one entry to load.
        FireHelper.getCreditCardsNode().push().setValue(new CreditCard("4111-1111-1111-1111", "12/30", "123"));
        PromotionsActivity promotions = openPromotions();
        AppFixture.waitFor(() -> rows(promotions, R.id.recycler_view_credit_cards) == 1);

        assertEquals("4111-1111-1111-1111", text(promotions, R.id.recycler_view_credit_cards, 0, R.id.text_view_credit_num));
        assertEquals("12/30", text(promotions, R.id.recycler_view_credit_cards, 0, R.id.text_view_exp_date));
        assertEquals(1, rows(promotions, R.id.recycler_view_coupons));
        // The seeded coupon, with a 10% rate and a 20 L.E cap.
        assertEquals("1010", text(promotions, R.id.recycler_view_coupons, 0, R.id.text_view_coupon_code));
        assertEquals("10% off", text(promotions, R.id.recycler_view_coupons, 0, R.id.text_view_coupon_percentage));
        assertEquals("Up to 20 L.E", text(promotions, R.id.recycler_view_coupons, 0, R.id.text_view_coupon_max_value));

        promotions.findViewById(R.id.button_add_promo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty code is refused with "Required".
        assertEquals("Required", addPromo(dialog, ""));
        // An unknown code and a twenty-digit code are both refused as not valid.
        assertEquals(promotions.getString(R.string.promo_not_valid), addPromo(dialog, "9999"));
        assertEquals(promotions.getString(R.string.promo_not_valid), addPromo(dialog, "12345678901234567890"));
        // 2525 is a coupon the rider can take, and the dialog closes on success.
        addPromo(dialog, "2525");
        AppFixture.waitFor(() -> rows(promotions, R.id.recycler_view_coupons) == 2);
        assertFalse(dialog.isShowing());
        // Exactly one success dialog with the added message was shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof SweetAlertDialog
                && promotions.getString(R.string.promo_added).equals(((SweetAlertDialog) shown).getContentText())).count());
        // The new coupon is listed first, ahead of the seeded one, with its own 51 L.E cap.
        assertEquals("2525", text(promotions, R.id.recycler_view_coupons, 0, R.id.text_view_coupon_code));
        assertEquals("Up to 51 L.E", text(promotions, R.id.recycler_view_coupons, 0, R.id.text_view_coupon_max_value));
    }

    @Test
    public void couponLookupMatchesTheWholeStoredNumberOnly() {
        PromotionsActivity promotions = openPromotions();
        promotions.findViewById(R.id.button_add_promo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // 252 is a prefix of 2525 and is refused.
        assertEquals(promotions.getString(R.string.promo_not_valid), addPromo(dialog, "252"));
        // 02525 is the same number as 2525 and is accepted, so the match is on the whole number,
        // not on the text.
        addPromo(dialog, "02525");
        assertFalse(dialog.isShowing());
        AppFixture.waitFor(() -> rows(promotions, R.id.recycler_view_coupons) == 2);
        // Sorting the consumers' keys gives a fixed string. The rider now appears next to the
        // other rider already listed as a consumer of this coupon.
        assertEquals("{other-rider-uid=true, seed-rider-uid=true}",
                new TreeMap<>((Map<?, ?>) read("coupons/summer25/consumers")).toString());
    }

    @Test
    public void anAddedCardIsFormattedAsTypedStoredListedAndTheScreenCloses() {
        PromotionsActivity promotions = openPromotions();
        promotions.findViewById(R.id.button_add_credit).performClick();
        Intent intent = shadowOf(promotions).getNextStartedActivity();
        // The form is built from the intent the promotions screen started, so it runs as if opened
        // from there.
        AddCreditCardActivity add = Robolectric.buildActivity(AddCreditCardActivity.class, intent).setup().get();

        EditText number = add.findViewById(R.id.edit_text_credit_card), expiry = add.findViewById(R.id.edit_text_expired_date),
                cvv = add.findViewById(R.id.edit_text_cvv);
        type(number, "5500000000000004");
        type(expiry, "0729");
        type(cvv, "321");
        // Sixteen digits typed bare come out as four dash-separated groups, and 0729 becomes
        // 07/29.
        assertEquals("5500-0000-0000-0004", number.getText().toString());
        assertEquals("07/29", expiry.getText().toString());
        add.findViewById(R.id.button_add_credit).performClick();
        // The form closes itself after saving.
        AppFixture.waitFor(add::isFinishing);

        // The promotions screen is still open and picks up the stored card.
        AppFixture.waitFor(() -> rows(promotions, R.id.recycler_view_credit_cards) == 1);
        assertEquals("5500-0000-0000-0004", text(promotions, R.id.recycler_view_credit_cards, 0, R.id.text_view_credit_num));
        assertEquals("07/29", text(promotions, R.id.recycler_view_credit_cards, 0, R.id.text_view_exp_date));
    }

    @Test
    public void cardFieldsKeepTheirFormWhateverIsTypedOrPasted() {
        AddCreditCardActivity add = Robolectric.buildActivity(AddCreditCardActivity.class, AddCreditCardActivity.getLaunchIntent(AppFixture.app())).setup().get();
        EditText number = add.findViewById(R.id.edit_text_credit_card), expiry = add.findViewById(R.id.edit_text_expired_date),
                cvv = add.findViewById(R.id.edit_text_cvv);

        // A pasted number with spaces and two extra digits keeps only sixteen digits, regrouped
        // with dashes.
        number.setText("4111 1111 1111 1111 99");
        type(expiry, "123");
        type(cvv, "12345");
        assertEquals("4111-1111-1111-1111", number.getText().toString());
        // Three expiry digits become 12/3, and the CVV keeps three of the five digits typed.
        assertEquals("12/3", expiry.getText().toString());
        assertEquals("123", cvv.getText().toString());
        // Characters 14 to 18 are the last dash and its group, so the number drops to three
        // groups.
        number.getText().delete(14, 19);
        assertEquals("4111-1111-1111", number.getText().toString());
        // Typing again puts a dash back before the new digits.
        type(number, "22");
        assertEquals("4111-1111-1111-22", number.getText().toString());
    }

    @Test
    public void theChosenPaymentComesBackToTheMainScreenAndGoesWithTheNextRide() {
        FireHelper.getCreditCardsNode().push().setValue(new CreditCard("4111-1111-1111-1111", "12/30", "123"));
        openDrawerItem(R.id.nav_payment);
        // The payment screen is started for a result, and the request is kept so the answer can be
        // returned.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        TripPaymentActivity payment = Robolectric.buildActivity(TripPaymentActivity.class, forResult.intent).setup().get();
        RecyclerView cards = payment.findViewById(R.id.recycler_view_credit_cards);
        AppFixture.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("4111-1111-1111-1111", text(payment, R.id.recycler_view_credit_cards, 0, R.id.text_view_credit_num));
        // Cash is offered next to the card.
        assertTrue(payment.findViewById(R.id.layout_cash).isShown());

        // Tapping a card picks it and closes the screen.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(payment.isFinishing());
        // The two activities were built separately, so the payment screen's result is handed to
        // the main screen by hand.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        // A car position written at this node makes the main screen show its nearest-driver panel
        // before the request is sent.
        FirebaseDatabase.getInstance().getReference("availableCars/2/501/l").setValue(Arrays.asList(30.0450, 31.2360));
        AppFixture.waitFor(() -> main.findViewById(R.id.layout_nearest_driver).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.button_request).performClick();
        // The request the main screen wrote for this rider must carry the chosen card and its
        // payment type.
        Object request = read("newRequest/501/" + AppFixture.RIDER_SQL_ID);
        assertTrue(request.toString(), request.toString().contains("paymentType=1"));
        assertTrue(request.toString(), request.toString().contains("creditNum=4111-1111-1111-1111"));
    }
}
