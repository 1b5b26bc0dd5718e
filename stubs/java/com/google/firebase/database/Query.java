// Stand-in for the Firebase Realtime Database (com.google.firebase.database), a server: a location
// of the tree, or its children ordered by one child's value and optionally kept only where that
// value equals a given one.
package com.google.firebase.database;

public class Query {
    final String path;
    final String orderBy;
    final boolean filtered;
    final Object equalTo;

    Query(String path, String orderBy, boolean filtered, Object equalTo) {
        this.path = path;
        this.orderBy = orderBy;
        this.filtered = filtered;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(this.path, Tree.normalize(path), false, null);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, true, value);
    }

    public Query equalTo(double value) {
        return new Query(path, orderBy, true, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Tree.listen(this, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Tree.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Tree.once(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        Tree.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Tree.unlisten(this, listener);
    }
}
