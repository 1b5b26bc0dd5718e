// Stand-in for GeoFire (com.firebase.geofire), which can't be resolved here: watches every location
// under the reference and, on each change, reports the keys that came within the radius (by
// great-circle distance), moved inside it, or left it or were removed; after the first report it
// says it is ready. A listener added later is first told the keys inside and that it is ready. All
// calls come on the main looper.
package com.firebase.geofire;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeoQuery {
    private final DatabaseReference reference;
    private final GeoLocation center;
    private final double radius;
    private final List<GeoQueryEventListener> listeners = new ArrayList<>();
    private Map<String, GeoLocation> inside = new LinkedHashMap<>();
    private boolean ready;

    private final ValueEventListener watcher = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            update(dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            for (GeoQueryEventListener listener : new ArrayList<>(listeners)) listener.onGeoQueryError(databaseError);
        }
    };

    GeoQuery(DatabaseReference reference, GeoLocation center, double radius) {
        this.reference = reference;
        this.center = center;
        this.radius = radius;
    }

    public synchronized void addGeoQueryEventListener(GeoQueryEventListener listener) {
        // A listener added twice is kept twice and hears each event twice, while the library
        // throws IllegalArgumentException for a listener already added.
        listeners.add(listener);
        if (listeners.size() == 1) {
            reference.addValueEventListener(watcher);
        } else if (ready) {
            Map<String, GeoLocation> now = new LinkedHashMap<>(inside);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Map.Entry<String, GeoLocation> entry : now.entrySet()) if (listening(listener)) listener.onKeyEntered(entry.getKey(), entry.getValue());
                if (listening(listener)) listener.onGeoQueryReady();
            });
        }
    }

    public synchronized void removeAllListeners() {
        listeners.clear();
        reference.removeEventListener(watcher);
        inside = new LinkedHashMap<>();
        ready = false;
    }

    private synchronized boolean listening(GeoQueryEventListener listener) {
        return listeners.contains(listener);
    }

    private void update(DataSnapshot locations) {
        Map<String, GeoLocation> now = new LinkedHashMap<>();
        for (DataSnapshot key : locations.getChildren()) {
            Object coordinates = key.child("l").getValue();
            if (!(coordinates instanceof List) || ((List<?>) coordinates).size() != 2) continue;
            GeoLocation location = new GeoLocation(((Number) ((List<?>) coordinates).get(0)).doubleValue(), ((Number) ((List<?>) coordinates).get(1)).doubleValue());
            if (distance(center, location) <= radius) now.put(key.getKey(), location);
        }
        Map<String, GeoLocation> before = inside;
        inside = now;
        for (GeoQueryEventListener listener : new ArrayList<>(listeners)) {
            for (String key : before.keySet()) if (!now.containsKey(key) && listening(listener)) listener.onKeyExited(key);
            for (Map.Entry<String, GeoLocation> entry : now.entrySet()) {
                GeoLocation was = before.get(entry.getKey()), is = entry.getValue();
                if (was == null && listening(listener)) listener.onKeyEntered(entry.getKey(), is);
                else if (was != null && (was.latitude != is.latitude || was.longitude != is.longitude) && listening(listener)) listener.onKeyMoved(entry.getKey(), is);
            }
        }
        if (!ready) {
            ready = true;
            for (GeoQueryEventListener listener : new ArrayList<>(listeners)) if (listening(listener)) listener.onGeoQueryReady();
        }
    }

    /** Haversine distance in kilometres. */
    private static double distance(GeoLocation a, GeoLocation b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }
}
