// Stand-in for Realm Java (io.realm), which is not served: the base of every stored class.
package io.realm;

public abstract class RealmObject {

    /** Removes this object from the store it was copied into. */
    public void deleteFromRealm() {
        Realm.getDefaultInstance().remove(this);
    }
}
