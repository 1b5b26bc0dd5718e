package com.cydelor.user.android.base;

import java.util.Locale;

public abstract class CurrentLanguage$$CC {

    /**
     * Compares only the language code, so English in any region returns true.
     */
    public static boolean getCurrentLanguage$$STATIC$$() {
//      if true  will return english if false it's not english
        return  Locale.getDefault().getLanguage().contentEquals("en");
    }
}
