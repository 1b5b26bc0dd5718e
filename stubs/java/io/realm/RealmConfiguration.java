// Stand-in for Realm Java (io.realm), which is not served: a store's name, version and schema.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * deleteRealmIfMigrationNeeded does nothing here, unlike Realm, where it deletes the file when the
 * schema needs migrating; this in-memory store is never migrated.
 */
public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    /** The classes of the given modules; null when no module was given (every class is allowed). */
    final Set<Class<?>> schema;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.schema = builder.schema;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private Set<Class<?>> schema;

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            schema = new HashSet<>();
            addModule(baseModule);
            for (Object module : additionalModules) addModule(module);
            return this;
        }

        private void addModule(Object module) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null)
                throw new IllegalArgumentException(module.getClass() + " is not a RealmModule");
            schema.addAll(Arrays.asList(annotation.classes()));
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
