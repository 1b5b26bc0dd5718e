// Stand-in for GeoFire (com.firebase.geofire), which can't be resolved here, working on the database
// stand-in. Locations are kept as GeoFire keeps them: <ref>/<key> = {g: geohash, l: [lat, lng]}.
package com.firebase.geofire;

import com.google.firebase.database.DatabaseReference;

public class GeoFire {
    private final DatabaseReference reference;

    public GeoFire(DatabaseReference reference) {
        this.reference = reference;
    }

    /** The keys whose location lies within radius kilometres of center. */
    public GeoQuery queryAtLocation(GeoLocation center, double radius) {
        return new GeoQuery(reference, center, radius);
    }
}
