package com.cydelor.user.android.base;

/**
 * Has no members; the date helpers are in DateConverterFromServer$$CC.
 */
public interface DateConverterFromServer {
}
