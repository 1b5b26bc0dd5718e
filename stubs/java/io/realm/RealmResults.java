// Stand-in for Realm Java (io.realm), which is not served: the rows a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Removes the row at this position from the store; the results keep their positions. */
    public void deleteFromRealm(int location) {
        realm.remove(rows.get(location));
    }
}
