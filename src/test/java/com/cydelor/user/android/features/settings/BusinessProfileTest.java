/*
 * Tests the business profile flow from the main screen's drawer. The email is checked on the
 * profile screen, and a valid one moves on to the card screen. The profile is saved with its
 * payment card once the card is added. stored() then reads the business profiles node back so the
 * test can check what was written, including how the card number and expiry were formatted.
 */
package com.cydelor.user.android.features.settings;

import android.app.Activity;
import android.widget.EditText;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.promotions.view.activities.AddCreditCardActivity;
import com.cydelor.user.android.features.settings.model.BusinessProfile;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.cydelor.user.android.features.settings.SettingsTest.click;
import static com.cydelor.user.android.features.settings.SettingsTest.fromDrawer;
import static com.cydelor.user.android.features.settings.SettingsTest.mainScreen;
import static com.cydelor.user.android.features.settings.SettingsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class BusinessProfileTest {

    /**
     * Reads the business profiles node once and turns each child into a BusinessProfile; if the
     * read is cancelled, the list stays empty.
     */
    private static List<BusinessProfile> stored() {
        List<BusinessProfile> profiles = new ArrayList<>();
        FireHelper.getBusinessProfilesNode().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) profiles.add(child.getValue(BusinessProfile.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Runs the listener's callback before returning, so the list holds the read's results.
        idleMainLooper();
        return profiles;
    }

    @Test
    public void addsAProfileWithItsCard() {
        Activity business = fromDrawer(mainScreen(), R.id.nav_business_profile);
        EditText email = business.findViewById(R.id.email_edit_text);

        click(business, R.id.next_button);
        // An empty email only gets a toast.
        assertEquals(business.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        email.setText("fleet@acme");
        click(business, R.id.next_button);
        // "fleet@acme" is refused as invalid.
        assertEquals(business.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        // Neither refusal starts another screen.
        assertNull(shadowOf(business).peekNextStartedActivity());

        email.setText("fleet@acme.com");
        click(business, R.id.next_button);
        Activity card = next(business);
        // A valid email moves on to the card screen.
        assertEquals(AddCreditCardActivity.class, card.getClass());
        ((EditText) card.findViewById(R.id.edit_text_credit_card)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.edit_text_expired_date)).setText("1227");
        ((EditText) card.findViewById(R.id.edit_text_cvv)).setText("123");
        click(card, R.id.button_add_credit);
        // Waits until the card screen finishes before reading what was stored.
        AppFixture.waitFor(card::isFinishing);

        List<BusinessProfile> profiles = stored();
        // Exactly one profile is stored after the first valid submission.
        assertEquals(1, profiles.size());
        assertEquals("fleet@acme.com", profiles.get(0).getEmail());
        // The sixteen typed digits are stored in groups of four, "4111-1111-1111-1111".
        assertEquals("4111-1111-1111-1111", profiles.get(0).getPayment().getCardNum());
        // The expiry "1227" is stored as "12/27".
        assertEquals("12/27", profiles.get(0).getPayment().getExpDate());
    }
}
