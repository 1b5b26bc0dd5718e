// Stand-in for the Firebase Realtime Database (com.google.firebase.database), a server: the JSON
// tree of the running application and its listeners. The tree is loaded from the seed
// (SeedFile's "database") at first use and again whenever the application object changes, so each
// Robolectric test starts from the seed. Nodes are never changed in place: a write builds new maps
// along its path, so a snapshot keeps the value it was taken with. A write posts, to the main
// looper, the events of every listener whose location's value it changed (the node, its ancestors
// and its descendants); a removed listener gets no further calls.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.SeedFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Tree {
    /** Children sort as Firebase sorts keys: 32-bit integer keys first, by number, then the rest as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asIndex(a), y = asIndex(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static boolean loaded;
    private static Application application;
    private static Object root;
    private static final List<Listening> listenings = new ArrayList<>();
    private static long lastPushTime, pushCount;

    private static final class Listening {
        final Query query;
        final Object listener;
        Object last;

        Listening(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private Tree() {
    }

    private static void load() {
        Application current = ActivityThread.currentApplication();
        if (loaded && current == application) return;
        loaded = true;
        application = current;
        listenings.clear();
        root = Mapper.toTree(SeedFile.read().get("database"));
    }

    static synchronized Task<Void> set(String path, Object value) {
        load();
        root = with(root, path.isEmpty() ? new String[0] : path.split("/"), 0, Mapper.toTree(value));
        for (Listening listening : new ArrayList<>(listenings)) {
            String at = listening.query.path;
            if (!at.isEmpty() && !path.isEmpty() && !at.equals(path) && !path.startsWith(at + "/") && !at.startsWith(path + "/")) continue;
            Object now = result(listening.query);
            if (Objects.equals(now, listening.last)) continue;
            Object before = listening.last;
            listening.last = now;
            deliver(listening, before, now);
        }
        TaskCompletionSource<Void> write = new TaskCompletionSource<>();
        write.setResult(null);
        return write.getTask();
    }

    private static Object with(Object node, String[] path, int depth, Object value) {
        if (depth == path.length) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        copy.putAll(children(node));
        Object child = with(copy.get(path[depth]), path, depth + 1, value);
        if (child == null) copy.remove(path[depth]);
        else copy.put(path[depth], child);
        return copy.isEmpty() ? null : copy;
    }

    static synchronized void listen(Query query, Object listener) {
        load();
        Listening listening = new Listening(query, listener);
        listening.last = result(query);
        listenings.add(listening);
        deliver(listening, null, listening.last);
    }

    static synchronized void once(Query query, ValueEventListener listener) {
        load();
        DataSnapshot snapshot = new DataSnapshot(query.path, result(query));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    static synchronized void unlisten(Query query, Object listener) {
        listenings.removeIf(listening -> listening.listener == listener && listening.query.path.equals(query.path));
    }

    private static synchronized boolean active(Listening listening) {
        return listenings.contains(listening);
    }

    private static void deliver(Listening listening, Object before, Object now) {
        String path = listening.query.path;
        if (listening.listener instanceof ValueEventListener) {
            DataSnapshot snapshot = new DataSnapshot(path, now);
            post(listening, () -> ((ValueEventListener) listening.listener).onDataChange(snapshot));
            return;
        }
        ChildEventListener listener = (ChildEventListener) listening.listener;
        Map<String, Object> old = children(before), current = children(now);
        for (Map.Entry<String, Object> child : old.entrySet()) {
            if (current.containsKey(child.getKey())) continue;
            DataSnapshot snapshot = new DataSnapshot(join(path, child.getKey()), child.getValue());
            post(listening, () -> listener.onChildRemoved(snapshot));
        }
        String previous = null;
        for (Map.Entry<String, Object> child : current.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(join(path, child.getKey()), child.getValue());
            String previousKey = previous;
            if (!old.containsKey(child.getKey())) post(listening, () -> listener.onChildAdded(snapshot, previousKey));
            else if (!old.get(child.getKey()).equals(child.getValue())) post(listening, () -> listener.onChildChanged(snapshot, previousKey));
            previous = child.getKey();
        }
    }

    private static void post(Listening listening, Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (active(listening)) call.run();
        });
    }

    /** The query's value: the node, or for an ordered query its kept children in order (null when none). */
    private static Object result(Query query) {
        Object node = get(root, query.path);
        // A query given equalTo without orderByChild comes back whole, unfiltered, here, where the
        // library orders and filters such a query by priority.
        if (query.orderBy == null) return node;
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> child : children(node).entrySet()) {
            if (!query.filtered || compareValues(get(child.getValue(), query.orderBy), query.equalTo) == 0) kept.add(child);
        }
        Collections.sort(kept, (a, b) -> {
            int byValue = compareValues(get(a.getValue(), query.orderBy), get(b.getValue(), query.orderBy));
            return byValue != 0 ? byValue : KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : kept) ordered.put(child.getKey(), child.getValue());
        return ordered.isEmpty() ? null : ordered;
    }

    /** Firebase's order of child values: missing, false, true, numbers, strings, objects. */
    private static int compareValues(Object a, Object b) {
        int byType = Integer.compare(rank(a), rank(b));
        if (byType != 0) return byType;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        return value instanceof String ? 4 : 5;
    }

    static Object get(Object node, String path) {
        for (String segment : path.isEmpty() ? new String[0] : path.split("/")) node = children(node).get(segment);
        return node;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    /** 8 characters of time and 12 of a counter, from an alphabet in ASCII order, so keys sort by creation. */
    static synchronized String pushKey() {
        long time = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCount++;
        lastPushTime = time;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, time /= 64) key[i] = PUSH_CHARS.charAt((int) (time % 64));
        // The last 12 characters count the pushes made in this process, where the library draws
        // them at random and only increments them within one millisecond.
        long count = pushCount;
        for (int i = 19; i >= 8; i--, count /= 64) key[i] = PUSH_CHARS.charAt((int) (count % 64));
        return new String(key);
    }

    /**
     * Empty segments are dropped and no character is refused, where the library throws a
     * DatabaseException for a path containing ., #, $, [ or ].
     */
    static String normalize(String path) {
        StringBuilder normal = new StringBuilder();
        for (String segment : path.split("/")) if (!segment.isEmpty()) normal.append(normal.length() > 0 ? "/" : "").append(segment);
        return normal.toString();
    }

    static String join(String path, String child) {
        return path.isEmpty() ? child : child.isEmpty() ? path : path + "/" + child;
    }

    static String key(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    static Integer asIndex(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long number = Long.parseLong(key);
        return number == (int) number ? (int) number : null;
    }
}
