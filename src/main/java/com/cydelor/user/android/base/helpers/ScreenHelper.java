/*
 * Two small screen helpers: a long toast that joins a title and a message, and a jump to the
 * system's location-source settings.
 */
package com.cydelor.user.android.base.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

public class ScreenHelper {

    /**
     * A long toast with the title, when there is one, above the message.
     */
    public static void showCustomToast(String title, String message, Activity activity) {
        // For example, title "Error" and message "No network" show two lines, while a null or
        // empty title shows the message alone.
        String text = TextUtils.isEmpty(title) ? message : title + "\n" + message;
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public static void launchSettingForLocation(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
