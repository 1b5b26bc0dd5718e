/*
 * Opens the terms screen the way a rider reaches it, from the registration form's licence link. It
 * compares the titles of the laid-out rows with the English text and, under the ar resource
 * qualifier, with the Arabic text. titles() builds fresh activities on each call, so both tests
 * start alike.
 */
package com.cydelor.user.android.features.conditionsandterms.Model;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.registration.view.activities.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConditionsAndTermsActivityTest {

    /** The terms' titles, opened from the registration form's link as a rider does. */
    private static List<String> titles() {
        AppFixture.grantPermissions();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        registration.findViewById(R.id.text_view_licence_link).performClick();
        // Robolectric starts nothing itself, so the terms activity is built from the intent that
        // the link click recorded.
        ConditionsAndTermsActivity terms = Robolectric.buildActivity(ConditionsAndTermsActivity.class,
                shadowOf(registration).getNextStartedActivity()).setup().get();
        RecyclerView list = terms.findViewById(R.id.recycler_view_conditions_and_terms);
        // Waits for at least one row. getChildCount counts only laid-out rows, so the result is
        // what the screen shows, in display order.
        AppFixture.waitFor(() -> list.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_term_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsTheTermsInEnglish() {
        assertEquals(Arrays.asList("Using the app", "Trips and fares", "Privacy"), titles());
    }

    @Test
    @Config(qualifiers = "ar")
    public void showsTheTermsInArabic() {
        assertEquals(Arrays.asList("استخدام التطبيق", "الرحلات والأجرة", "الخصوصية"), titles());
    }
}
