package com.cydelor.user.android.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font of the assets once and keeps it for the next view that asks.
 */
public class FontHelper {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public static Typeface get(String assetFontFile, Context context) {
        synchronized (cache) {
            Typeface typeface = cache.get(assetFontFile);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetFontFile);
                cache.put(assetFontFile, typeface);
            }
            return typeface;
        }
    }
}
