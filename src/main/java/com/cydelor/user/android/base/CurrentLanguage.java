package com.cydelor.user.android.base;

import java.util.Locale;

public interface CurrentLanguage {

    /**
     * Compares only the language code, so English in any region returns true.
     */
    static boolean getCurrentLanguage() {
//      if true  will return english if false it's not english
        return  Locale.getDefault().getLanguage().contentEquals("en");
    }
}
