/*
 * Holds one shared key string so that writer and reader match exactly.
 */
package com.cydelor.user.android.base.constants;

public class NavConstants {
    public static final String BASIC_INFO_MODEL_KEY = "basic_info_model";
}
