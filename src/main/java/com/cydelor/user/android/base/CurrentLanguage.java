package com.cydelor.user.android.base;

/**
 * Has no members; the language check is in CurrentLanguage$$CC.
 */
public interface CurrentLanguage {

}
