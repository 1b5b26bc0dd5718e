/*
 * Name and schema version for the app's local Realm database file.
 */
package com.cydelor.user.android.localdatabase;

public class RealmConfig {
    public static final String NAME = "CydelorUser";
    public static final int VERSION = 0;
}
