// Stand-in for Realm Java (io.realm), which is not served. A working in-memory object store: one
// table per class, rows replaced by their @PrimaryKey, objects linked from a stored object stored
// with it, and only the classes of the configuration's modules allowed. The store lives as long as
// the application: Realm.init starts it empty. Transactions run at once on the calling thread, and
// their success or error callback follows them.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * getDefaultInstance gives every thread the same shared instance until init or
 * setDefaultConfiguration drops it. Realm instead keeps a reference-counted instance per thread,
 * and each one must be closed.
 */
public class Realm {
    private static Realm defaultInstance;
    private static boolean initialised;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        initialised = true;
        defaultConfiguration = new RealmConfiguration.Builder().build();
        defaultInstance = null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (!initialised)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        defaultConfiguration = configuration;
        defaultInstance = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialised)
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        if (defaultInstance == null)
            defaultInstance = new Realm(defaultConfiguration);
        return defaultInstance;
    }

    /**
     * Realm cancels the write when execute throws, which undoes its changes; here any rows stored
     * before the throw stay.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (this) {
            transaction.execute(this);
        }
    }

    /**
     * The task is created here and returned only after its callback has run, so cancel never stops
     * a callback, unlike Realm's pending async transaction.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                  Transaction.OnError onError) {
        RealmAsyncTask task = new RealmAsyncTask();
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (onError != null && !task.isCancelled()) onError.onError(e);
            return task;
        }
        if (onSuccess != null && !task.isCancelled()) onSuccess.onSuccess();
        return task;
    }

    /**
     * Realm requires a write transaction and returns a managed copy; this stub needs no
     * transaction and keeps the caller's own object, so later changes to that object show in the
     * store.
     */
    public synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        store(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    synchronized <E> List<E> rows(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (Object row : table(clazz)) rows.add(clazz.cast(row));
        return rows;
    }

    synchronized void remove(Object object) {
        table(object.getClass()).remove(object);
    }

    private void store(Object object) {
        Class<?> clazz = object.getClass();
        checkSchema(clazz);
        List<Object> table = table(clazz);
        Field key = primaryKey(clazz);
        if (key == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        Object id = fieldValue(object, key.getName());
        for (int i = 0; i < table.size(); i++) {
            if (Objects.equals(fieldValue(table.get(i), key.getName()), id)) {
                table.remove(i);
                break;
            }
        }
        table.add(object);
        for (Field field : fields(clazz)) {
            Object linked = fieldValue(object, field.getName());
            if (linked instanceof RealmObject) store(linked);
        }
    }

    private void checkSchema(Class<?> clazz) {
        if (configuration.schema != null && !configuration.schema.contains(clazz))
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
    }

    private List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz))
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass())
            for (Field field : c.getDeclaredFields())
                if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
        return fields;
    }

    static Object fieldValue(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                try {
                    field.setAccessible(true);
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }
}
