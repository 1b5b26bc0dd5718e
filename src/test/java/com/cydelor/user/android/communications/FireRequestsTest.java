/*
 * Runs FireRequests against Firebase Realtime Database content the assertions expect to be
 * present. The first test asks for terms in "AR" and for About and Help in "english". It idles the
 * main looper so the listeners fill the lists, then checks their content. The second test writes
 * two help counters and reads the Trips node back through FireHelper.getHelp with a single-value
 * listener, which fills a two-slot array.
 */
package com.cydelor.user.android.communications;

import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.About.model.About;
import com.cydelor.user.android.features.Help.Model.HelpBasic;
import com.cydelor.user.android.features.conditionsandterms.Model.ConditionsAndTermsModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class FireRequestsTest {

    @Test
    public void readsTermsAboutAndHelpInTheAskedLanguage() {
        List<ConditionsAndTermsModel> terms = new ArrayList<>();
        List<About> about = new ArrayList<>();
        List<HelpBasic> help = new ArrayList<>();

        // Each list's addAll serves as the result callback. getTermsAndCondition takes the
        // callback before the language; getAbout and getHelp take the language first.
        FireRequests.getTermsAndCondition(terms::addAll, "AR");
        FireRequests.getAbout("english", about::addAll);
        FireRequests.getHelp("english", help::addAll);
        idleMainLooper();

        assertFalse(terms.isEmpty());
        assertFalse(terms.get(0).getTitle().isEmpty());
        // (?s) lets the dot match line breaks. U+0600 to U+06FF is the Arabic block, so the body
        // must hold at least one Arabic character anywhere.
        assertTrue(terms.get(0).getBody().matches("(?s).*[\\u0600-\\u06FF].*"));
        assertFalse(about.isEmpty());
        assertFalse(about.get(0).getDescription().isEmpty());
        // get() throws NoSuchElementException when no topic is named Trips, which fails the test.
        HelpBasic trips = help.stream().filter(h -> h.getTopic().equals("Trips")).findFirst().get();
        assertEquals(12, trips.getCount());
        assertFalse(trips.getHelpContent().get(0).getQuestion().isEmpty());
    }

    @Test
    public void writesTheHelpCountersItIsGiven() {
        // The tests expect the values to be stored as passed: 13 and 4 come back unchanged. The 2
        // in the next call is the question key read back from questions/2.
        FireRequests.incTopicHelpCount("english", "Trips", 13);
        FireRequests.incQuesHelpCount("english", 2, "Trips", 4);
        idleMainLooper();

        int[] counts = new int[2];
        FireHelper.getHelp("english").child("Trips").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                counts[0] = snapshot.child("count").getValue(Integer.class);
                counts[1] = snapshot.child("questions").child("2").child("count").getValue(Integer.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value listener also answers through the looper, so counts stay zero until
        // this idle.
        idleMainLooper();

        assertEquals(13, counts[0]);
        assertEquals(4, counts[1]);
    }
}
