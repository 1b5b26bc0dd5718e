// Stand-in for Realm Java (io.realm), which is not served: the handle of a transaction.
package io.realm;

public class RealmAsyncTask {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
