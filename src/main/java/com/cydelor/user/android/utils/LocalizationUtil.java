/*
 * Gives the locale of the app's current configuration; from Android N on, that is the first entry
 * of its locale list.
 */
package com.cydelor.user.android.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LocalizationUtil {

    public static Locale getCurrentLocale(Context context) {
        // Before N the configuration holds a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return context.getResources().getConfiguration().getLocales().get(0);
        return context.getResources().getConfiguration().locale;
    }
}
