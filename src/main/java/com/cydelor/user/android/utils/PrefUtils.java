/*
 * Reads and writes the app's settings by key in one private SharedPreferences file. Every write
 * uses apply, so memory updates at once and disk follows later, and objects are stored as Gson
 * JSON strings.
 */
package com.cydelor.user.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's settings in one SharedPreferences file.
 */
public class PrefUtils {
    private static final String PREFS_NAME = "cydelor_prefs";
    /**
     * The key that holds the web-service link; getWebServiceKeyPref gives null until something
     * saves a value under it.
     */
    private static final String WEB_SERVICE_KEY = "LIMO_WEBSERVICE_KEY";
    /** What getString gives for a key never saved; "lang" reads it as "use the device's language". */
    private static final String DEFAULT_STRING = "def";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getWebServiceKeyPref(Context context) {
        return prefs(context).getString(WEB_SERVICE_KEY, null);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, DEFAULT_STRING);
    }

    public static void saveInteger(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Null when the key was never saved.
     */
    public static Integer getInteger(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // contains is checked first because getInt needs a default value, and that default would
        // hide whether the key was ever saved.
        return prefs.contains(key) ? prefs.getInt(key, 0) : null;
    }

    /**
     * Removes the key whatever type its value has.
     */
    public static void removeInteger(String key, Context context) {
        prefs(context).edit().remove(key).apply();
    }

    public static void saveFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key) {
        // A float that was never saved reads as 0.
        return prefs(context).getFloat(key, 0f);
    }

    public static void saveObject(Context context, String key, Object value) {
        prefs(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * Null when the key was never saved.
     */
    public static <T> T getObject(Context context, String key, Class<T> type) {
        // Reads the stored JSON into the given class, so that class should be the one saved under
        // the key; a new Gson is built on each call.
        return new Gson().fromJson(prefs(context).getString(key, null), type);
    }

    public static void ClearDataCached(Context context) {
        // Wipes every key, the web-service link included.
        prefs(context).edit().clear().apply();
    }
}
