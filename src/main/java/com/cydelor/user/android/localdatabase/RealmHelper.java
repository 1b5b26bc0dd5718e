/*
 * Thin wrappers over Realm setup: they initialise the library, build a configuration and install
 * it as the default that Realm.getDefaultInstance uses.
 */
package com.cydelor.user.android.localdatabase;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmHelper {

    public static void initRealm(Context context) {
        Realm.init(context);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        Realm.setDefaultConfiguration(configuration);
    }

    public static RealmConfiguration getRealmConfiguration(String name, int version, Object baseRealmModule, Object... baseRealmModules) {
        // Any schema version mismatch deletes the stored database instead of migrating it.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .name(name)
                .schemaVersion(version);
        // A null first module skips modules(), which leaves Realm's default schema in place.
        if (baseRealmModule != null)
            builder.modules(baseRealmModule, baseRealmModules);

        return builder.build();
    }

}
