/*
 * Opens About from the main screen's drawer and checks its topics and bodies in English. It then
 * switches the default Locale to Arabic and opens About again from the same main screen. The
 * @After puts the Locale back because Locale.setDefault changes it for the whole JVM, and the
 * change would otherwise reach later tests.
 */
package com.cydelor.user.android.features.About;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.cydelor.user.android.features.Help.HelpTest.texts;
import static com.cydelor.user.android.features.settings.SettingsTest.fromDrawer;
import static com.cydelor.user.android.features.settings.SettingsTest.mainScreen;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Captured when JUnit builds the test instance, before the test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void putTheLocaleBack() {
        Locale.setDefault(locale);
    }

    /**
     * Each call opens a new About screen from the drawer. It waits until the list has laid out at
     * least one row, so the texts read from it are bound.
     */
    private static RecyclerView aboutList(MainActivity main) {
        Activity about = fromDrawer(main, R.id.nav_about);
        RecyclerView list = about.findViewById(R.id.about_list);
        AppFixture.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void showsTheTopicsInTheAppsLanguage() {
        MainActivity main = mainScreen();

        RecyclerView list = aboutList(main);
        assertEquals(Arrays.asList("Address", "History", "Our Mission", "Our Vision"), texts(list, R.id.topic_about_tv));
        assertEquals("12 Nile Street, Cairo, Egypt", texts(list, R.id.about_tv).get(0));

        // Only the default Locale changes between the two checks. The main screen is reused, so
        // the Arabic texts must come from reopening About.
        Locale.setDefault(new Locale("ar"));
        list = aboutList(main);
        assertEquals(Arrays.asList("العنوان", "التاريخ", "رؤيتنا", "مهمتنا"), texts(list, R.id.topic_about_tv));
        List<String> about = texts(list, R.id.about_tv);
        assertEquals("12 شارع النيل، القاهرة، مصر", about.get(0));
        assertEquals("رحلات آمنة ومريحة للجميع بسعر عادل.", about.get(2));
    }
}
