// Stand-in for Realm Java (io.realm), which is not served: a filter over one stored class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A field name is checked only when a find tests a row, so a wrong name passes over an empty
 * table; Realm rejects it in equalTo.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public E findFirst() {
        List<E> rows = matching();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matching());
    }

    private List<E> matching() {
        List<E> result = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            boolean match = true;
            for (Object[] condition : conditions)
                match &= Objects.equals(Realm.fieldValue(row, (String) condition[0]), condition[1]);
            if (match) result.add(row);
        }
        return result;
    }
}
