// Stand-in for the Firebase Realtime Database (com.google.firebase.database), a server: the value of
// a location (or of a query) at one moment.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return Tree.key(path);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public DataSnapshot child(String path) {
        String relative = Tree.normalize(path);
        return new DataSnapshot(Tree.join(this.path, relative), Tree.get(value, relative));
    }

    /** The children in the tree's key order, or in the query's order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> child : Tree.children(value).entrySet()) {
            children.add(new DataSnapshot(Tree.join(path, child.getKey()), child.getValue()));
        }
        return children;
    }

    public long getChildrenCount() {
        return Tree.children(value).size();
    }

    /** A String, Boolean, Long, Double, HashMap or ArrayList, as Firebase gives them. */
    public Object getValue() {
        return Mapper.plain(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Mapper.fromTree(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
