/*
 * Thin wrappers over Android's Log at debug and error level, using the app's fixed tag unless the
 * caller gives one.
 */
package com.cydelor.user.android.utils;

import android.util.Log;

public class LoggerUtil {
    private static final String TAG = "Cydelor";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
