/*
 * Robolectric tests for the help screen opened from the main screen's drawer. They check the order
 * of topics and questions, which answers are shown, and the "count" nodes that each opening raises
 * under the per-language help tree that FireHelper.getHelp returns. Rows are found and tapped by
 * their visible text. The main looper is idled after each tap so the click's effects land before
 * the next check. The Arabic test changes the default locale, and the @After method puts back the
 * locale taken when the test object was built.
 */
package com.cydelor.user.android.features.Help;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.cydelor.user.android.features.main.RideFixture.read;
import static com.cydelor.user.android.features.settings.SettingsTest.fromDrawer;
import static com.cydelor.user.android.features.settings.SettingsTest.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    /**
     * Captured when the test object is built, before any test changes the default locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void putTheLocaleBack() {
        Locale.setDefault(locale);
    }

    /** The texts of the list's rows' views with this id, top to bottom. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows the list has laid out as children are read, and views that are not shown are
        // skipped, so closed answers add nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Taps the view with this id in the list's row that shows the text. */
    private static void tap(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches if either its topic text or its question text equals the text, so the
            // same helper taps topics and questions.
            if (row.findViewById(R.id.topic_tv) instanceof TextView && ((TextView) row.findViewById(R.id.topic_tv)).getText().toString().equals(text)
                    || row.findViewById(R.id.ques_tv) instanceof TextView && ((TextView) row.findViewById(R.id.ques_tv)).getText().toString().equals(text)) {
                row.findViewById(id).performClick();
                // Idling runs the work posted by the click, such as the list expanding, before the
                // caller checks the rows.
                idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static Object count(String language, String path) {
        // Reads the "count" child under the path inside that language's help tree.
        return read(FireHelper.getHelp(language).child(path).child("count"));
    }

    private static RecyclerView helpList(MainActivity main) {
        Activity help = fromDrawer(main, R.id.nav_help);
        RecyclerView list = help.findViewById(R.id.help_list);
        // Waits until the help list has at least one row, since topics load asynchronously.
        AppFixture.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void listsTopicsByHowOftenTheyAreOpenedAndCountsTheOpenings() {
        RecyclerView list = helpList(mainScreen());
        // Trips is listed before Payment and Account; the order follows how often each topic has
        // been opened.
        assertEquals(Arrays.asList("Trips", "Payment", "Account"), texts(list, R.id.topic_tv));

        tap(list, "Account", R.id.parent_view_id);
        // Opening a topic lists its questions but opens none of their answers.
        assertEquals(Arrays.asList("How do I change my profile photo?", "I forgot my password. What do I do?"), texts(list, R.id.ques_tv));
        assertEquals(new ArrayList<String>(), texts(list, R.id.ans_tv));
        tap(list, "How do I change my profile photo?", R.id.ques_child_view);
        assertEquals(Arrays.asList("Open Settings, tap your photo and pick a new one from the gallery."), texts(list, R.id.ans_tv));

        // The checks after one opening of the topic and one of the question expect 5 and 2; 315
        // shows the English Account count as 4 when it is left untouched.
        assertEquals(5L, count("english", "Account"));
        assertEquals(2L, count("english", "Account/questions/1"));

        // The answer's row is reused for another topic's question, which shows closed.
        tap(list, "Account", R.id.parent_view_id);
        tap(list, "Trips", R.id.parent_view_id);
        assertEquals(new ArrayList<String>(), texts(list, R.id.ans_tv));
    }

    @Test
    public void countsArabicOpeningsOnceUnderTheArabicTopic() {
        MainActivity main = mainScreen();
        // The locale changes after the main screen is built but before the help screen opens, so
        // only the help screen sees Arabic.
        Locale.setDefault(new Locale("ar"));
        RecyclerView list = helpList(main);
        assertEquals(Arrays.asList("الرحلات", "الدفع", "الحساب"), texts(list, R.id.topic_tv));

        tap(list, "الحساب", R.id.parent_view_id);
        tap(list, "كيف أغير صورة ملفي الشخصي؟", R.id.ques_child_view);
        // This second tap closes the topic again; the counts below are read after it.
        tap(list, "الحساب", R.id.parent_view_id);

        // Arabic openings are counted under the English key "Account" in the arabic tree, not
        // under the Arabic topic name.
        assertEquals(5L, count("arabic", "Account"));
        assertEquals(2L, count("arabic", "Account/questions/1"));
        assertEquals(4L, count("english", "Account"));
        // The English tree gains no key named after the Arabic topic.
        assertFalse(((Map<?, ?>) read(FireHelper.getHelp("english"))).containsKey("الحساب"));
    }
}
